/*
 * Runnable that calls removeEmptyBalances on the BalanceCenterActivity held from construction
 * whenever it is run.
 */
package com.live.fox.ui.mine.activity;

public final class RefreshRunnable implements Runnable {
    public RefreshRunnable(BalanceCenterActivity activity) {
        this.activity = activity;
    }

    private final BalanceCenterActivity activity;

    @Override
    public final void run() {
        activity.removeEmptyBalances();
    }
}
