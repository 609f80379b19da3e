/*
 * Click listener that forwards the clicked view to GameFullWebViewActivity.onShareClick, keeping
 * the share handling in the activity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewShareClickListener implements View.OnClickListener {
    private final GameFullWebViewActivity activity;

    public GameFullWebViewShareClickListener(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onShareClick(view);
    }
}
