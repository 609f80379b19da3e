/*
 * Routes clicks on the detail screen's back button to FeedBackDetailActivity.onBackClick, which
 * finishes the activity.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    public BackClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View l) {
        this.activity.onBackClick(l);
    }
}
