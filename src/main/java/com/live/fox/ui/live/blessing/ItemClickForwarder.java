/*
 * Forwards the adapter's item-click callback to the picker fragment, passing each tapped row's
 * adapter, view and position unchanged to onItemSelected on the fragment given at construction.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {

    private final LiveBlessingUtilsFragment fragment;

    public ItemClickForwarder(LiveBlessingUtilsFragment liveBlessingUtilsFragment) {
        this.fragment = liveBlessingUtilsFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemSelected(baseQuickAdapter, view, i);
    }
}
