package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh callback and its layout argument to KjFragment2.onRefresh.
 */
public final class KjFragment2RefreshListener implements d {
    private final KjFragment2 target;

    public KjFragment2RefreshListener(KjFragment2 target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
