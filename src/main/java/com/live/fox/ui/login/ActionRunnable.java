/*
 * Holds a result callback together with a code, a message and an Activity so the call can be
 * posted as a Runnable; run() passes all three, unchanged, to handleResult.
 */
package com.live.fox.ui.login;

import android.app.Activity;

public final class ActionRunnable implements Runnable {
    private final LoginHelper.LoginResultCallback target;
    private final int code;
    private final String message;
    private final Activity activity;

    public ActionRunnable(LoginHelper.LoginResultCallback target, int code, String message, Activity activity) {
        this.target = target;
        this.code = code;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.target.handleResult( code, message,  activity);
    }
}
