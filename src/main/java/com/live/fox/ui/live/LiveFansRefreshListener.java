/*
 * Adapts SmartRefreshLayout's OnRefreshListener to LiveFansListFragment. Each pull-to-refresh
 * event is passed unchanged, layout included, to the onRefresh method of the fragment held since
 * construction.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class LiveFansRefreshListener implements OnRefreshListener {
    private final LiveFansListFragment fragment;

    public LiveFansRefreshListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
