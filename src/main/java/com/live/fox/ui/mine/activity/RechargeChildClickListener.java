/*
 * Handles clicks on child views inside a BaseQuickAdapter row. It forwards the adapter, view and
 * position unchanged to RechargeActivity.onRechargeItemChildClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RechargeChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public RechargeChildClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    private final RechargeActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onRechargeItemChildClick(adapter, view, position);
    }
}
