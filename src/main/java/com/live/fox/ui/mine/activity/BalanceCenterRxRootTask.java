/*
 * Runnable that captures a BalanceCenterActivity.ResponseObserver and an RxRoot. When executed, it
 * calls handleResponse on the observer with that root.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.rxcommon.http.RxRoot;

public final class BalanceCenterRxRootTask implements Runnable {
    public BalanceCenterRxRootTask(BalanceCenterActivity.ResponseObserver observer, RxRoot root) {
        this.observer = observer;
        this.root = root;
    }

    private final BalanceCenterActivity.ResponseObserver observer;
    private final RxRoot root;

    @Override
    public final void run() {
        observer.handleResponse(root);
    }
}
