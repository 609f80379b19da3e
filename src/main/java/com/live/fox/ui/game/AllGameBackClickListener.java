/*
 * Click listener that hands the clicked view to AllGameActivity.onBackClick, keeping the back
 * handling inside the activity.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class AllGameBackClickListener implements View.OnClickListener {
    private final AllGameActivity activity;

    public AllGameBackClickListener(AllGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
