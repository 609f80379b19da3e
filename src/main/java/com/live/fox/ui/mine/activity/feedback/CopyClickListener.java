/*
 * Sends clicks on the order-number line to FeedBackDetailActivity.onCopyClick, which copies the
 * order number and shows a toast.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

public final class CopyClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    public CopyClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View l) {
        this.activity.onCopyClick(l);
    }
}
