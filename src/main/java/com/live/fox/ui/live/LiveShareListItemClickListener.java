/*
 * Forwards each item tap in a BaseQuickAdapter list to LiveShareListFragment.onItemClick with the
 * same adapter, view and position.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveShareListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveShareListFragment target;

    public LiveShareListItemClickListener(LiveShareListFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
