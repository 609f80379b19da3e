/*
 * Click listener that forwards the clicked view to GameFullWebViewActivity.onCloseClick, keeping
 * the close handling in the activity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewCloseClickListener implements View.OnClickListener {
    private final GameFullWebViewActivity activity;

    public GameFullWebViewCloseClickListener(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseClick(view);
    }
}
