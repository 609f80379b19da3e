/*
 * Wraps a VideoFragment.VideoRefreshTask so it can be posted or scheduled; each run calls its
 * refresh method.
 */
package com.live.fox.ui.home;

public final class VideoRefreshRunnable implements Runnable {
    private final VideoFragment.VideoRefreshTask task;

    public VideoRefreshRunnable(VideoFragment.VideoRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.refresh();
    }
}
