/*
 * Adapter child-click listener that passes each click, with its adapter, view and position
 * unchanged, to the BetDialog2 given at construction, which it holds for its whole life.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards child clicks of a BaseQuickAdapter to a BetDialog2 instance.
 */
public final class ChildClickDelegate implements BaseQuickAdapter.OnItemChildClickListener {
    private final BetDialog2 delegate;

    public ChildClickDelegate(BetDialog2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        delegate.onItemChildClick(adapter, view, position);
    }
}
