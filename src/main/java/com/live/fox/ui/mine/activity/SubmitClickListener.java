/*
 * SubmitButton click listener that forwards the clicked view to onTransferClick on the
 * BalanceCenterActivity held from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.rxcommon.widget.SubmitButton;

public final class SubmitClickListener implements SubmitButton.OnSubmitClickListener {
    public SubmitClickListener(BalanceCenterActivity activity) {
        this.activity = activity;
    }

    private final BalanceCenterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onTransferClick(view);
    }
}
