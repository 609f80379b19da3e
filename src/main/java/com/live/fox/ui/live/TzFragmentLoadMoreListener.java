package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the load-more callback to TzFragment.onLoadMore.
 */
public final class TzFragmentLoadMoreListener implements b {
    private final TzFragment target;

    public TzFragmentLoadMoreListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
