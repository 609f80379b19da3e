/*
 * Forwards each click, along with the clicked view, to onBackClick on the TransactionActivity held
 * from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionViewClickListener implements View.OnClickListener {
    public TransactionViewClickListener(TransactionActivity activity) {
        this.activity = activity;
    }

    private final TransactionActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
