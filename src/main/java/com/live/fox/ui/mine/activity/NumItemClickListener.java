/*
 * BaseQuickAdapter row-click listener that calls BalanceCenterActivity.onNumItemClick. It passes
 * the raw List fixed at construction first, then the adapter, view and position.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class NumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public NumItemClickListener(BalanceCenterActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    private final BalanceCenterActivity activity;
    private final List list;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onNumItemClick(list, adapter, view, position);
    }
}
