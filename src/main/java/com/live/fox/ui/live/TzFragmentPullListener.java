/*
 * Passes each pull-to-refresh event to TzFragment.onRefreshData, unlike TzFragmentRefreshListener,
 * which calls TzFragment.onRefresh.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TzFragmentPullListener implements OnRefreshListener {
    private final TzFragment target;

    public TzFragmentPullListener(TzFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefreshData(refreshLayout);
    }
}
