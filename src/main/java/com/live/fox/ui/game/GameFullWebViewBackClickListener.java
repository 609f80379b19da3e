/*
 * Click listener that forwards the clicked view to GameFullWebViewActivity.onBackClick, keeping
 * the back handling in the activity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewBackClickListener implements View.OnClickListener {
    private final GameFullWebViewActivity activity;

    public GameFullWebViewBackClickListener(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
