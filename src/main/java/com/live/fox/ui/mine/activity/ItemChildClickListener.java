/*
 * Handles clicks on child views inside a BaseQuickAdapter row. It forwards the adapter, view and
 * position unchanged to BalanceCenterActivity.onRefreshClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public ItemChildClickListener(BalanceCenterActivity activity) {
        this.activity = activity;
    }

    private final BalanceCenterActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onRefreshClick(adapter, view, position);
    }
}
