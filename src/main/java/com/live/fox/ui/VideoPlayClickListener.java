/*
 * Forwards a view click to VidoPlayActivity.onCloseClicked, passing the clicked view along, so the
 * activity handles it.
 */
package com.live.fox.ui;

import android.view.View;

public final class VideoPlayClickListener implements View.OnClickListener {
    private final VidoPlayActivity activity;

    public VideoPlayClickListener(VidoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCloseClicked(view);
    }
}
