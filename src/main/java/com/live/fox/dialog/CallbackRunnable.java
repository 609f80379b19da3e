package com.live.fox.dialog;

/**
 * Runnable whose run calls showQrFailed on the RechargeUsdtDialog passed in at construction.
 */
public final class CallbackRunnable implements Runnable {

    private final RechargeUsdtDialog owner;

    public CallbackRunnable(RechargeUsdtDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.showQrFailed();
    }
}
