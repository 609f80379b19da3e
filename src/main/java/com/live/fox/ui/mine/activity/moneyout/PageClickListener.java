/*
 * Forwards every click on the view it is attached to into MoneyOutRecordFragment.onRetryClick,
 * passing the clicked view through unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    private final MoneyOutRecordFragment owner;

    public PageClickListener(MoneyOutRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onRetryClick(v);
    }
}
