package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Implements OnRefreshListener for LotteryHistoryDialog3. Each call to onRefresh passes its argument unchanged to
 * target.onRefresh.
 */
public final class RefreshForwarder2 implements OnRefreshListener {
    private final LotteryHistoryDialog3 target;

    public RefreshForwarder2(LotteryHistoryDialog3 target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
