/*
 * Forwards every click on the view it is attached to into BindCardActivity.handleBindClick,
 * passing the clicked view through unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class BindCardClickListener implements View.OnClickListener {
    private final BindCardActivity activity;

    public BindCardClickListener(BindCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.handleBindClick(v);
    }
}
