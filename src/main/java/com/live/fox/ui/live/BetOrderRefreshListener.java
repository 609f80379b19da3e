package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh callback and its layout argument to BetOrderFragment.onRefresh.
 */
public final class BetOrderRefreshListener implements d {
    private final BetOrderFragment target;

    public BetOrderRefreshListener(BetOrderFragment target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
