package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Forwards the load-more callback to the dialog, which advances one page.
 */
public final class OrderLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final FeedbackOrderDialog owner;

    public OrderLoadMoreListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        owner.onLoadMore(refreshLayout);
    }
}
