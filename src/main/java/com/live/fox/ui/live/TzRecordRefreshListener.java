/*
 * Passes each pull-to-refresh event to TzRecordFragment.onRefresh, which resets pageIndex to 0 and
 * reloads the first page.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TzRecordRefreshListener implements OnRefreshListener {
    private final TzRecordFragment target;

    public TzRecordRefreshListener(TzRecordFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
