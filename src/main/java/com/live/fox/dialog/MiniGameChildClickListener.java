/*
 * Routes child-view clicks from the GameMiniDialogFragment list to that fragment's own
 * onItemChildClick with the same adapter, view and position. The owner is final, so one listener
 * always serves the fragment it was built for.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * GameMiniDialogFragment 列表的 item 子控件点击监听器。
 *
 * 委托给 GameMiniDialogFragment.onItemChildClick(adapter, view, position) 处理。
 */
public final class MiniGameChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final GameMiniDialogFragment owner;

    public MiniGameChildClickListener(GameMiniDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onItemChildClick(adapter, view, position);
    }
}
