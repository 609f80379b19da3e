/*
 * Forwards every click on the view it is attached to into MoneyOutActivity.onServiceClick, passing
 * the clicked view through.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class MoneyOutClickListener implements View.OnClickListener {
    private final MoneyOutActivity owner;

    public MoneyOutClickListener(MoneyOutActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onServiceClick(v);
    }
}
