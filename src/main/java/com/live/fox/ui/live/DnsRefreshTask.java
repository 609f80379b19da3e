package com.live.fox.ui.live;

/**
 * Runs off the main thread: looks for a reachable spare line and switches the room's stream to it.
 */
public final class DnsRefreshTask implements Runnable {
    private final LiveVideoFragment fragment;

    public DnsRefreshTask(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchLineUrl();
    }
}
