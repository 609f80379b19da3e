package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh callback and its layout argument to LiveMatchDialog3.onRefresh.
 */
public final class LiveMatchDialog3RefreshListener implements d {
    private final LiveMatchDialog3 target;

    public LiveMatchDialog3RefreshListener(LiveMatchDialog3 target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
