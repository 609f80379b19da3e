/*
 * Adapts the BaseQuickAdapter item-click callback to GameRecordFragment.handleItemClick, passing
 * the adapter, clicked view and position through unchanged so the fragment keeps all handling
 * logic.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GameRecordFragment target;

    public GameRecordItemClickListener(GameRecordFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.handleItemClick(adapter, view, position);
    }
}
