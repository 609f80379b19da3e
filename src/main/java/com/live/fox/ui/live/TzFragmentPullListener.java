package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * A second refresh bridge for TzFragment; it calls onRefreshData, not onRefresh.
 */
public final class TzFragmentPullListener implements d {
    private final TzFragment target;

    public TzFragmentPullListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefreshData(refreshLayout);
    }
}
