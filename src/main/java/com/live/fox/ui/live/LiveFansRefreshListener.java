package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards refresh callbacks from the refresh layout to LiveFansListFragment.onRefresh.
 */
public final class LiveFansRefreshListener implements d {
    private final LiveFansListFragment fragment;

    public LiveFansRefreshListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void a(RefreshLayout refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
