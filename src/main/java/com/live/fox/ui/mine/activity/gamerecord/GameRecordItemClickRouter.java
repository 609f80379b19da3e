/*
 * Passes BaseQuickAdapter item clicks on to ConsumeRecordFragment.toggleItemSelection, with the
 * adapter, view and position unchanged, so the selection logic stays in that fragment rather than
 * here.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 转发列表项点击事件
 */
public final class GameRecordItemClickRouter implements BaseQuickAdapter.OnItemClickListener {
    private final ConsumeRecordFragment target;

    public GameRecordItemClickRouter(ConsumeRecordFragment owner) {
        target = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.toggleItemSelection(adapter, view, position);
    }
}
