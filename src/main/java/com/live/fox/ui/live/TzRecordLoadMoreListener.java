package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the load-more callback and its layout argument to TzRecordFragment.onLoadMore.
 */
public final class TzRecordLoadMoreListener implements b {
    private final TzRecordFragment target;

    public TzRecordLoadMoreListener(TzRecordFragment target) {
        this.target = target;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
