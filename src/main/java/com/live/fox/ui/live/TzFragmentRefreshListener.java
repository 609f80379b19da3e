package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh callback to TzFragment.onRefresh.
 */
public final class TzFragmentRefreshListener implements d {
    private final TzFragment target;

    public TzFragmentRefreshListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
