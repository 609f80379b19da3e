package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Implements d for LotteryHistoryDialog3. Each call to a passes its argument unchanged to
 * target.onRefresh.
 */
public final class RefreshForwarder2 implements d {
    private final LotteryHistoryDialog3 target;

    public RefreshForwarder2(LotteryHistoryDialog3 target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
