/*
 * Forwards each click, along with the clicked view, to onServiceClick on the BalanceCenterActivity
 * held from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class RightImageClickListener implements View.OnClickListener {
    public RightImageClickListener(BalanceCenterActivity activity) {
        this.activity = activity;
    }

    private final BalanceCenterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onServiceClick(view);
    }
}
