/*
 * Runnable whose run calls LiveShareDialogFragment.onQrFailed on the fragment held here.
 */
package com.live.fox.ui.live;

public final class LiveShareDialogQrFailedRunnable implements java.lang.Runnable {
    private final LiveShareDialogFragment target;

    public LiveShareDialogQrFailedRunnable(LiveShareDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.onQrFailed();
    }
}
