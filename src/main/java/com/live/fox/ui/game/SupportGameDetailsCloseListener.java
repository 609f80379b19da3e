/*
 * Click listener for the close icon, installed by SupportGameDetailsActivity.initViews, that
 * forwards to onBackClick and so ends in exitActivity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class SupportGameDetailsCloseListener implements View.OnClickListener {
    private final SupportGameDetailsActivity activity;

    public SupportGameDetailsCloseListener(SupportGameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
