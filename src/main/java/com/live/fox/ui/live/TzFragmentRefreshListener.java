/*
 * Passes each pull-to-refresh event to TzFragment.onRefresh, unlike TzFragmentPullListener, which
 * calls onRefreshData.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TzFragmentRefreshListener implements OnRefreshListener {
    private final TzFragment target;

    public TzFragmentRefreshListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
