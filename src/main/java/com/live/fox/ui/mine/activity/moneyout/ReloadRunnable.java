/*
 * Wraps CashRecordFragment.reload() in a Runnable, so the reload can be passed anywhere a Runnable
 * task is accepted.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class ReloadRunnable implements Runnable {
    private final CashRecordFragment owner;

    public ReloadRunnable(CashRecordFragment cashRecordFragment) {
        this.owner = cashRecordFragment;
    }

    @Override
    public final void run() {
        owner.reload();
    }
}
