/*
 * Adapts BaseQuickAdapter's item-click callback to LiveFinishFragment. Every tap is forwarded with
 * the same adapter, view and position to the onItemClick method of the fragment held since
 * construction.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveFinishItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveFinishFragment fragment;

    public LiveFinishItemClickListener(LiveFinishFragment liveFinishFragment) {
        this.fragment = liveFinishFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemClick(baseQuickAdapter, view, i);
    }
}
