/*
 * Runnable that calls refreshData on the RechargeActivity held from construction.
 */
package com.live.fox.ui.mine.activity;

public final class RechargeRefreshTask implements Runnable {
    public RechargeRefreshTask(RechargeActivity activity) {
        this.activity = activity;
    }
    
    private final RechargeActivity activity;
    
    @Override
    public final void run() {
        activity.refreshData();
    }
}
