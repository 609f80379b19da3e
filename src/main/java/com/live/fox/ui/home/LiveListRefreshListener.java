/*
 * Stateless shared refresh handler; each refresh calls LiveListHelper.refreshLiveList with the
 * triggering layout and a null second argument.
 */
package com.live.fox.ui.home;

public final class LiveListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public static final LiveListRefreshListener instance = new LiveListRefreshListener();

    private LiveListRefreshListener() {
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        com.live.fox.livelist.LiveListHelper.refreshLiveList(refreshLayout, null);
    }
}
