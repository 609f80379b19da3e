/*
 * Hands refresh events from the refresh layout to PromoteListFragment.onRefresh, passing the
 * triggering layout along.
 */
package com.live.fox.ui.home;

public final class PromoteListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final PromoteListFragment fragment;

    public PromoteListRefreshListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
