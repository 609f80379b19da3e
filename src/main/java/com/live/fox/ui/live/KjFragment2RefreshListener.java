/*
 * Passes each pull-to-refresh event from a SmartRefresh layout to KjFragment2.onRefresh with the
 * same layout.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class KjFragment2RefreshListener implements OnRefreshListener {
    private final KjFragment2 target;

    public KjFragment2RefreshListener(KjFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        target.onRefresh(refreshLayout);
    }
}
