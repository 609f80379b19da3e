/*
 * Routes clicks on the record list's back button to FeedBackRecordActivity.onBackClick, which
 * finishes the activity.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class RecordBackClickListener implements View.OnClickListener {
    private final FeedBackRecordActivity activity;

    public RecordBackClickListener(FeedBackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View l) {
        this.activity.onBackClick(l);
    }
}
