/*
 * Holds a USDT bind result message and flag from construction so that, whenever this runnable
 * runs, they reach the callback's showBindUsdtResult exactly as given.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class BindUsdtPostRunnable implements Runnable {
    private final BindUsdtActivity.BindUsdtResultCallback callback;
    private final String message;
    private final boolean flag;
    public BindUsdtPostRunnable(BindUsdtActivity.BindUsdtResultCallback callback, String message, boolean flag) {
        this.callback = callback;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.showBindUsdtResult(message, flag);
    }
}
