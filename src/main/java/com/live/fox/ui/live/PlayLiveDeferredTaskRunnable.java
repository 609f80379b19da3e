/*
 * Runnable whose run calls PlayLiveActivity.runDeferredTask on the activity held here.
 */
package com.live.fox.ui.live;

public final class PlayLiveDeferredTaskRunnable implements java.lang.Runnable {
    private final PlayLiveActivity target;

    public PlayLiveDeferredTaskRunnable(PlayLiveActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runDeferredTask();
    }
}
