/*
 * Forwards row clicks in the live-room grid to SearchAllFragment.onLiveClick, which looks up the
 * row in its live adapter and opens the room or ad target.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchAllFragment fragment;

    public LiveItemClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onLiveClick(baseQuickAdapter, view, i);
    }
}
