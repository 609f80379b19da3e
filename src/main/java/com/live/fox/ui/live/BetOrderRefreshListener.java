/*
 * Passes each pull-to-refresh event from a SmartRefresh layout to BetOrderFragment.onRefresh with
 * the same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class BetOrderRefreshListener implements OnRefreshListener {
    private final BetOrderFragment target;

    public BetOrderRefreshListener(BetOrderFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
