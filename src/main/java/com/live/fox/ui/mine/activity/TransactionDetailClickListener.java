/*
 * Forwards each click, along with the clicked view, to onDetailClick on the
 * TransactionDetailActivity held from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionDetailClickListener implements View.OnClickListener {
    public TransactionDetailClickListener(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    private final TransactionDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onHelpClick(view);
    }
}
