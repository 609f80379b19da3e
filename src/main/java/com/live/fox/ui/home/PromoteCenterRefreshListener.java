/*
 * Hands pull-to-refresh events from the refresh layout to PromoteCenterActivity.onRefresh, passing
 * the triggering layout along.
 */
package com.live.fox.ui.home;

public final class PromoteCenterRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final PromoteCenterActivity activity;

    public PromoteCenterRefreshListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
