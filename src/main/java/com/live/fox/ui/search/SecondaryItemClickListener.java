/*
 * Forwards row clicks to onLiveClick on a SearchSelectionCallbacks instance, so an adapter can
 * route live-room taps without holding a fragment reference.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SecondaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchSelectionCallbacks callbacks;

    public SecondaryItemClickListener(SearchSelectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.callbacks.onLiveItemClick(baseQuickAdapter, view, i);
    }
}
