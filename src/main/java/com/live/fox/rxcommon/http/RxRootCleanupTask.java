/*
 * Runnable that, when run, passes its stored RxRoot to HttpObserver.showUpdateDialog.
 */
package com.live.fox.rxcommon.http;

public final class RxRootCleanupTask implements Runnable {
    private final RxRoot root;

    public RxRootCleanupTask(RxRoot root) {
        this.root = root;
    }

    @Override
    public final void run() {
        HttpObserver.showUpdateDialog(root);
    }
}
