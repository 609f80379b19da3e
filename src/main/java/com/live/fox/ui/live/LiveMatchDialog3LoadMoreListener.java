package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the load-more callback and its layout argument to LiveMatchDialog3.onLoadMore.
 */
public final class LiveMatchDialog3LoadMoreListener implements b {
    private final LiveMatchDialog3 target;

    public LiveMatchDialog3LoadMoreListener(LiveMatchDialog3 target) {
        this.target = target;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
