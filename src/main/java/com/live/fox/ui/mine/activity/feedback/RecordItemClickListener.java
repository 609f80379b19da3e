/*
 * Hands row clicks in the feedback record list to FeedBackRecordActivity.onItemClick, which
 * remembers the position and opens the detail screen.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FeedBackRecordActivity activity;

    public RecordItemClickListener(FeedBackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onItemClick(adapter, view, i);
    }
}
