/*
 * Forwards child-view clicks from the anchor list to SearchAllFragment.onFollowClick with the
 * adapter, view and position unchanged; the fragment checks which view was tapped.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FollowChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final SearchAllFragment fragment;

    public FollowChildClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onFollowClick(baseQuickAdapter, view, i);
    }
}
