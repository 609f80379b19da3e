package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Forwards the refresh callback to the dialog, which resets to page 0 and reloads.
 */
public final class OrderRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final FeedbackOrderDialog owner;

    public OrderRefreshListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        owner.onRefresh(refreshLayout);
    }
}
