/*
 * Adapter item-click listener that passes the adapter, clicked view and position to
 * HotFragment.onLiveItemClick. It is a thin forwarder, so the click handling lives in the
 * fragment.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotItemClickListener(HotFragment hotFragment) {
        this.fragment = hotFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onLiveItemClick(baseQuickAdapter, view, i);
    }
}
