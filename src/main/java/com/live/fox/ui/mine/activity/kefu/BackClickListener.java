/*
 * Click listener that forwards each click, with the clicked view, to the onBackClick method of the
 * ServicesActivity it was built with.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final ServicesActivity activity;

    public BackClickListener(ServicesActivity servicesActivity) {
        this.activity = servicesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
