/*
 * Balance-change callback for GameCoinChangeDialog that hands the new balance, as a double,
 * straight to GameFullWebViewActivity.onBalanceChanged.
 */
package com.live.fox.ui.game;

import com.live.fox.dialog.GameCoinChangeDialog;

public final class GameFullWebViewAmountListener implements GameCoinChangeDialog.BalanceChangeListener {
    private final GameFullWebViewActivity activity;

    public GameFullWebViewAmountListener(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBalanceChanged(double balance) {
        activity.onBalanceChanged(balance);
    }
}
