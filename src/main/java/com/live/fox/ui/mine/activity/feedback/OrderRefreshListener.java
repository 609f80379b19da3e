/*
 * Forwards the pull-to-refresh gesture to FeedbackOrderDialog.onRefresh, which resets pageNum to 0
 * and reloads the first page.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class OrderRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final FeedbackOrderDialog owner;

    public OrderRefreshListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        owner.onRefresh(refreshLayout);
    }
}
