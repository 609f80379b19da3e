package com.live.fox.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes a click on the gift count list to GiftPanelView2.onCountItemClick, with adapter, view
 * and position unchanged.
 */
public final class GiftCountClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GiftPanelView2 target;

    public GiftCountClickListener(GiftPanelView2 target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onCountItemClick(adapter, view, position);
    }
}
