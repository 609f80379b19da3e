package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh callback and its layout argument to TzRecordFragment.onRefresh.
 */
public final class TzRecordRefreshListener implements d {
    private final TzRecordFragment target;

    public TzRecordRefreshListener(TzRecordFragment target) {
        this.target = target;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
