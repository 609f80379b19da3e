/*
 * Hands each refresh event from the refresh layout to ActivityListFragment.onRefresh, which
 * reloads the activity list.
 */
package com.live.fox.ui.home;

public final class ActivityListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final ActivityListFragment fragment;

    public ActivityListRefreshListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
