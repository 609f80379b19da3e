package com.live.fox.dialog;

/**
 * Refreshes ResultFragment's coin balance and bet grid once a bet from its confirmation is placed.
 */
public class BetCallback implements BetDialog.BetCallback {
    private final ResultFragment host;

    public BetCallback(ResultFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        host.refreshGoldCoin();
        host.refreshBetList();
    }

    @Override
    public void onDismiss() {
    }
}
