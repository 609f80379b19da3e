/*
 * Load-more listener that passes the refresh layout to VideoFragment.onLoadMore, which appends the
 * next batch of videos.
 */
package com.live.fox.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class VideoLoadMoreListener implements OnLoadMoreListener {
    private final VideoFragment fragment;

    public VideoLoadMoreListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.onLoadMore(refreshLayout);
    }
}
