/*
 * Runnable that calls OneMinuteGameDialog.trackGameHide when run, so the call can be scheduled.
 */
package com.live.fox.dialog;

import androidx.annotation.NonNull;

public final class TaskRunner implements Runnable {
    @NonNull
    private final OneMinuteGameDialog target;

    public TaskRunner(@NonNull OneMinuteGameDialog target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.trackGameHide();
    }
}
