/*
 * Runnable that calls reloadData on the RechargeActivity held from construction.
 */
package com.live.fox.ui.mine.activity;

public final class RechargeRefreshTask2 implements Runnable {
    public RechargeRefreshTask2(RechargeActivity activity) {
        this.activity = activity;
    }

    private final RechargeActivity activity;

    @Override
    public final void run() {
        activity.reloadData();
    }
}
