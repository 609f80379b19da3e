/*
 * Registered with the refresh layout in FeedBackRecordActivity; its a callback passes its argument
 * to onRefresh, which reloads the record list.
 */
package com.live.fox.ui.mine.activity.feedback;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

public final class RecordRefreshListener implements d {
    private final FeedBackRecordActivity activity;

    public RecordRefreshListener(FeedBackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
