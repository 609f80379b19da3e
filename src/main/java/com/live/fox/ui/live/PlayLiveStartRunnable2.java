/*
 * Runnable that calls PlayLiveActivity.runDelayedTask when run, so that activity method can be
 * posted as a task.
 */
package com.live.fox.ui.live;

public final class PlayLiveStartRunnable2 implements Runnable {
    private final PlayLiveActivity activity;

    public PlayLiveStartRunnable2(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        this.activity.runDelayedTask();
    }
}
