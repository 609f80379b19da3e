/*
 * Runnable whose run calls GameWebDialog.postMessageToJs, so that call can be queued on a Handler
 * or view.
 */
package com.live.fox.dialog;

import androidx.annotation.NonNull;

public final class RunHelperTask implements Runnable {
    @NonNull
    private final GameWebDialog helper;

    public RunHelperTask(@NonNull GameWebDialog helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.postMessageToJs();
    }
}
