package com.live.fox.ui.mine.activity.moneyout;

/**
 * Runs showBindUsdtResult later with the validate and voice flag fixed when it was built.
 */
public final class BindUsdtForgetPostRunnable implements Runnable {
    private final BindUsdtActivity.BindUsdtResultCallback callback;
    private final String message;
    private final boolean flag;

    public BindUsdtForgetPostRunnable(BindUsdtActivity.BindUsdtResultCallback callback, String message, boolean flag) {
        this.callback = callback;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.showBindUsdtResult(message, flag);
    }
}
