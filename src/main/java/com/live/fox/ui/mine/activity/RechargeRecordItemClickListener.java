/*
 * BaseQuickAdapter row-click listener that forwards the adapter, view and position unchanged to
 * RechargeActivity.onRecordItemClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RechargeRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public RechargeRecordItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    private final RechargeActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onRecordItemClick(adapter, view, position);
    }
}
