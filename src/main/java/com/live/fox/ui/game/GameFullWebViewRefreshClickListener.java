/*
 * Click listener that forwards the clicked view to GameFullWebViewActivity.onRefreshClick, keeping
 * the refresh handling in the activity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewRefreshClickListener implements View.OnClickListener {
    private final GameFullWebViewActivity activity;

    public GameFullWebViewRefreshClickListener(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRefreshClick(view);
    }
}
