/*
 * Hands refresh events from the refresh layout to VideoFragment.onRefresh, passing the triggering
 * layout along.
 */
package com.live.fox.ui.home;

public final class VideoRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
