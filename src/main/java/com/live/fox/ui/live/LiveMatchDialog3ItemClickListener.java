/*
 * Forwards each item tap in a BaseQuickAdapter list to LiveMatchDialog3.onMatchItemClick with the
 * same adapter, view and position.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveMatchDialog3ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveMatchDialog3 target;

    public LiveMatchDialog3ItemClickListener(LiveMatchDialog3 target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onMatchItemClick(adapter, view, position);
    }
}
