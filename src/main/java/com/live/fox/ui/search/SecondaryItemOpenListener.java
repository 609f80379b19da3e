/*
 * Forwards row clicks to onAnchorClick on a SearchSelectionCallbacks instance, not to the
 * onLiveClick handler that SecondaryItemClickListener calls.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SecondaryItemOpenListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchSelectionCallbacks callbacks;

    public SecondaryItemOpenListener(SearchSelectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.callbacks.onAnchorItemClick(baseQuickAdapter, view, i);
    }
}
