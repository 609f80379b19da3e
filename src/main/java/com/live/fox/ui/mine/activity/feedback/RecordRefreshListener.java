/*
 * Registered with the refresh layout in FeedBackRecordActivity; its a callback passes its argument
 * to onRefresh, which reloads the record list.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RecordRefreshListener implements OnRefreshListener {
    private final FeedBackRecordActivity activity;

    public RecordRefreshListener(FeedBackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
