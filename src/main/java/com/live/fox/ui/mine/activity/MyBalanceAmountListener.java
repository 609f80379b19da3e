/*
 * GameCoinChangeDialog balance listener that reports each new amount to
 * MyBalanceNewActivity.onTransferDone. It pairs the amount with the index fixed at construction.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.GameCoinChangeDialog;

public final class MyBalanceAmountListener implements GameCoinChangeDialog.BalanceChangeListener {
    public MyBalanceAmountListener(MyBalanceNewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    private final MyBalanceNewActivity activity;
    private final int index;

    @Override
    public final void onBalanceChanged(double amount) {
        activity.onTransferDone(index, amount);
    }
}
