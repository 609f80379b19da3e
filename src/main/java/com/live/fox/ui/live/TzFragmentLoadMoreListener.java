/*
 * Passes each load-more request from a SmartRefresh layout straight to TzFragment.onLoadMore with
 * the same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TzFragmentLoadMoreListener implements OnLoadMoreListener {
    private final TzFragment target;

    public TzFragmentLoadMoreListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
