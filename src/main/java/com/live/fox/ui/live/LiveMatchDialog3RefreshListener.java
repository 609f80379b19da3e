/*
 * Passes each pull-to-refresh event from a SmartRefresh layout straight to
 * LiveMatchDialog3.onRefresh with the same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class LiveMatchDialog3RefreshListener implements OnRefreshListener {
    private final LiveMatchDialog3 target;

    public LiveMatchDialog3RefreshListener(LiveMatchDialog3 target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
