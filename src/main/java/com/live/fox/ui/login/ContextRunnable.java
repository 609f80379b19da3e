/*
 * Pairs a LoginHelper with a Context so that runWithContext(context) can be posted and run later
 * as a Runnable.
 */
package com.live.fox.ui.login;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    private final LoginHelper target;
    private final Context context;

    public ContextRunnable( LoginHelper target,  Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        this.target.runWithContext( context);
    }
}
