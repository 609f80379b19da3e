/*
 * Runs performAction on the ShareDialog held from construction whenever this Runnable is run.
 */
package com.live.fox.dialog;

public final /* synthetic */ class RunnableForwarder implements Runnable {
    private final ShareDialog target;

    public /* synthetic */ RunnableForwarder(ShareDialog target) {
        this.target = target;
    }

    public final void run() {
        this.target.performAction();
    }
}
