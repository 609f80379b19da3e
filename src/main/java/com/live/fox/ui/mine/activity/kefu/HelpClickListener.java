/*
 * Click listener that forwards each click, with the clicked view, to the onHelpClick method of the
 * ServicesActivity it was built with.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    private final ServicesActivity activity;

    public HelpClickListener(ServicesActivity servicesActivity) {
        this.activity = servicesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onHelpClick(view);
    }
}
