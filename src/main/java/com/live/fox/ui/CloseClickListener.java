package com.live.fox.ui;

import android.view.View;

/**
 * Forwards the close button of the video screen to VidoPlayActivity.onCloseClicked.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final VidoPlayActivity activity;

    public CloseClickListener(VidoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClicked(view);
    }
}
