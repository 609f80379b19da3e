/*
 * Passes each load-more request from a SmartRefresh layout straight to LiveMatchDialog3.onLoadMore
 * with the same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LiveMatchDialog3LoadMoreListener implements OnLoadMoreListener {
    private final LiveMatchDialog3 target;

    public LiveMatchDialog3LoadMoreListener(LiveMatchDialog3 target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
