/*
 * Forwards child-view clicks to onFollowClick on a SearchSelectionCallbacks instance, passing
 * adapter, view and position through so the receiver can check which child was tapped.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SecondaryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final SearchSelectionCallbacks callbacks;

    public SecondaryChildClickListener(SearchSelectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.callbacks.onAnchorChildClick(baseQuickAdapter, view, i);
    }
}
