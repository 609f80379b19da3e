/*
 * Forwards whole-row clicks in the anchor list to SearchAllFragment.onAnchorClick with the same
 * arguments, where the row opens that anchor's detail screen.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AnchorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchAllFragment fragment;

    public AnchorItemClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onAnchorClick(baseQuickAdapter, view, i);
    }
}
