/*
 * Hands load-more events from the refresh layout to PromoteCenterActivity.onLoadMore, passing the
 * triggering layout along.
 */
package com.live.fox.ui.home;

public final class PromoteCenterLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final PromoteCenterActivity activity;

    public PromoteCenterLoadMoreListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onLoadMore(refreshLayout);
    }
}
