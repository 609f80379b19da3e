/*
 * Holds a bind-card result message and flag from construction so that, whenever this runnable
 * runs, they reach the callback's showBindResult exactly as given.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class BindCardPostRunnable implements Runnable {
    private final BindCardActivity.BindCardResultCallback callback;
    private final String message;
    private final boolean flag;
    public BindCardPostRunnable(BindCardActivity.BindCardResultCallback callback, String message, boolean flag) {
        this.callback = callback;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.showBindResult(message, flag);
    }
}
