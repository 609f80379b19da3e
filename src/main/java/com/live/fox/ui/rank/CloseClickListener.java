package com.live.fox.ui.rank;

import android.view.View;

/**
 * The close button of the anchor's rank page.
 */
final class CloseClickListener implements View.OnClickListener {
    private final AnchorRankActivity activity;

    CloseClickListener(AnchorRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick(view);
    }
}
