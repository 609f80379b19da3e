/*
 * Runnable whose run calls PlayLiveActivity.runScheduledTask on the activity held here.
 */
package com.live.fox.ui.live;

public final class PlayLiveScheduledTaskRunnable implements java.lang.Runnable {
    private final PlayLiveActivity target;

    public PlayLiveScheduledTaskRunnable(PlayLiveActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runScheduledTask();
    }
}
