/*
 * Runnable that starts playback of the first video in the list by calling
 * VideoFragment.playFirstVideo.
 */
package com.live.fox.ui.home;

public final class PlayFirstVideoTask implements Runnable {
    private final VideoFragment fragment;

    public PlayFirstVideoTask(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void run() {
        this.fragment.playFirstVideo();
    }
}
