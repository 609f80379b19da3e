/*
 * Holds the QR content, context, logo resource id and output path, all final and set once, and
 * when run passes them unchanged to the dialog fragment's onQrGenerated on the thread running it.
 */
package com.live.fox.ui.live;

import android.content.Context;

/**
 * Run on a worker thread: hands the QR content, logo and output file to
 * LiveShareDialogFragment.onQrGenerated.
 */
public final class LiveShareQrRunnable implements Runnable {
    private final LiveShareDialogFragment target;
    private final String content;
    private final Context context;
    private final int logoId;
    private final String filePath;

    public LiveShareQrRunnable(LiveShareDialogFragment target, String content, Context context, int logoId, String filePath) {
        this.target = target;
        this.content = content;
        this.context = context;
        this.logoId = logoId;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        // Repeated runs repeat the same call with the same arguments.
        target.onQrGenerated(content, context, logoId, filePath);
    }
}
