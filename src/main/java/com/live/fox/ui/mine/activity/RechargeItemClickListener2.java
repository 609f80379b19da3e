/*
 * BaseQuickAdapter row-click listener that forwards the adapter, view and position unchanged to
 * RechargeActivity.onRechargeItemClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RechargeItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public RechargeItemClickListener2(RechargeActivity activity) {
        this.activity = activity;
    }

    private final RechargeActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onRechargeItemClick(adapter, view, position);
    }
}
