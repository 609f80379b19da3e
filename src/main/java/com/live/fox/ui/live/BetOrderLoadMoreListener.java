/*
 * Passes each load-more request from a SmartRefresh layout straight to BetOrderFragment.onLoadMore
 * with the same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class BetOrderLoadMoreListener implements OnLoadMoreListener {
    private final BetOrderFragment target;

    public BetOrderLoadMoreListener(BetOrderFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
