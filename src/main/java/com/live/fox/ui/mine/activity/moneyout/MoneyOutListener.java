package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

/**
 * The cash withdrawal list of the live profit screen, with its retry click.
 */
public interface MoneyOutListener {

    static CashRecordFragment newInstance() {
        return CashRecordFragment.newInstance(2);
    }

    void handleItemClick(View v);
}
