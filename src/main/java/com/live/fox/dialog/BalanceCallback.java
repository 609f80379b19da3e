/*
 * Passes each balance change reported through GameCoinChangeDialog's listener to
 * YnGameDialog.setGoldCoin, unchanged as a double.
 */
package com.live.fox.dialog;

public final  class BalanceCallback implements GameCoinChangeDialog.BalanceChangeListener {
    private final YnGameDialog owner;

    public BalanceCallback(YnGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onBalanceChanged(double gameCoin) {
        owner.setGoldCoin(gameCoin);
    }
}
