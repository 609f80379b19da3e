/*
 * Runnable that, when run, passes the RxRoot it was built with to HttpObserver.showMessageDialog.
 */
package com.live.fox.rxcommon.http;

public final class RxRootRunnable implements Runnable {
    private final RxRoot root;

    public RxRootRunnable(RxRoot root) {
        this.root = root;
    }

    @Override
    public final void run() {
        HttpObserver.showMessageDialog(root);
    }
}
