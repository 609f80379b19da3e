/*
 * Runnable that holds an HttpObserver and a list. When run, it passes that list to the observer's
 * showAccountStopDialog.
 */
package com.live.fox.rxcommon.http;

import java.util.List;

public final class ListDispatchTask implements Runnable {
    private final HttpObserver observer;
    private final List items;

    public ListDispatchTask(HttpObserver obs, List items) {
        this.observer = obs;
        this.items = items;
    }

    @Override
    public final void run() {
        this.observer.showAccountStopDialog(this.items);
    }
}
