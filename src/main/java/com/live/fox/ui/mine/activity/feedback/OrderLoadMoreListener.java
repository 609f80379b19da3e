/*
 * Forwards the list's load-more gesture to FeedbackOrderDialog.onLoadMore, which advances pageNum
 * and fetches the next page.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class OrderLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final FeedbackOrderDialog owner;

    public OrderLoadMoreListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        owner.onLoadMore(refreshLayout);
    }
}
