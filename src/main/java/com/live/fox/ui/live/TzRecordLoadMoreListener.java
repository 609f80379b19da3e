/*
 * Passes each load-more request to TzRecordFragment.onLoadMore, which increments pageIndex and
 * fetches the next page of records.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TzRecordLoadMoreListener implements OnLoadMoreListener {
    private final TzRecordFragment target;

    public TzRecordLoadMoreListener(TzRecordFragment target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        target.onLoadMore(refreshLayout);
    }
}
