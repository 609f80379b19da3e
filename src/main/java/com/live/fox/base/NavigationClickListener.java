/*
 * Sends a toolbar navigation click to the owning BaseHeadActivity's onBackClick, holding that
 * activity for the listener's lifetime.
 */
package com.live.fox.base;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.activity.onBackClick(v);
    }

    public NavigationClickListener(BaseHeadActivity activity) {

        this.activity = activity;
    }

    private final BaseHeadActivity activity;

}
