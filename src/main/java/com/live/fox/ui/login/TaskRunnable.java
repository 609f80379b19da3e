/*
 * Runnable that calls runTask() on the stored LoginDialogController when executed, so that call
 * can be posted for later.
 */
package com.live.fox.ui.login;

public final class TaskRunnable implements Runnable {
    private final LoginDialogController observableOfActivityResult;

    public TaskRunnable( LoginDialogController observableOfActivityResult) {
        this.observableOfActivityResult = observableOfActivityResult;
    }

    @Override
    public final void run() {
        this.observableOfActivityResult.runTask();
    }
}
