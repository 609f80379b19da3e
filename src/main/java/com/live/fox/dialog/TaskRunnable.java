/*
 * Runnable whose run calls reportEnd on the ResultFragment supplied at construction.
 */
package com.live.fox.dialog;

public final class TaskRunnable implements Runnable {

    private final ResultFragment owner;

    public TaskRunnable(ResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.reportEnd();
    }
}
