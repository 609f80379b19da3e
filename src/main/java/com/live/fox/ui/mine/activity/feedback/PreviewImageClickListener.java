package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

/**
 * Passes every click on the view it is attached to on to the activity's onBackClick.
 */
public final class PreviewImageClickListener implements View.OnClickListener {
    private final PreviewImageActivity activity;

    public PreviewImageClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
