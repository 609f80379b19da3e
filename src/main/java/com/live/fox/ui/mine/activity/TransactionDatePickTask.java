/*
 * Runnable that captures a TransactionActivity and a TextView. When run, it calls
 * updateDialogPosition with that TextView.
 */
package com.live.fox.ui.mine.activity;

import android.widget.TextView;

public final class TransactionDatePickTask implements Runnable {
    public TransactionDatePickTask(TransactionActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    private final TransactionActivity activity;
    private final TextView textView;

    @Override
    public final void run() {
        activity.updateDialogPosition(textView);
    }
}
