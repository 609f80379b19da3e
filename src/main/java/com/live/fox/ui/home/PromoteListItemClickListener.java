/*
 * Forwards item taps from a PromoteListFragment adapter to the fragment's onItemClick, passing
 * adapter, view and position through unchanged.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PromoteListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PromoteListFragment fragment;

    public PromoteListItemClickListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }
}
