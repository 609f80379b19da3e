/*
 * Hands refresh events from the refresh layout to HotFragment.onRefresh, passing the triggering
 * layout along.
 */
package com.live.fox.ui.home;

public final class HotRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final HotFragment fragment;

    public HotRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
