/*
 * Forwards every click into MoneyOutListener.handleItemClick with the clicked view, so one
 * listener object can serve several views.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class MoneyOutItemClickListener implements View.OnClickListener {
    private final MoneyOutListener owner;

    public MoneyOutItemClickListener(MoneyOutListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.handleItemClick(v);
    }
}
