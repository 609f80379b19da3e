package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the load-more callback and its layout argument to BetOrderFragment.onLoadMore.
 */
public final class BetOrderLoadMoreListener implements b {
    private final BetOrderFragment target;

    public BetOrderLoadMoreListener(BetOrderFragment target) {
        this.target = target;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
