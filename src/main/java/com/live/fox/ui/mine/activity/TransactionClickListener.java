/*
 * Forwards each click, along with the clicked view, to showTimeDialog on the TransactionActivity
 * held from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener {
    public TransactionClickListener(TransactionActivity activity) {
        this.activity = activity;
    }

    private final TransactionActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showTimeDialog(view);
    }
}
