/*
 * Captures an OSS token callback, an OssToken and a Context so that handleToken(token, context)
 * can be posted and run later as a Runnable.
 */
package com.live.fox.ui.login;

import android.content.Context;

import com.live.fox.entity.OssToken;

public final class OssTokenRunnable implements Runnable {
    private final LoginHelper.OssTokenCallback target;
    private final OssToken token;
    private final Context context;

    public OssTokenRunnable(LoginHelper.OssTokenCallback target, OssToken token, Context context) {
        this.target = target;
        this.token = token;
        this.context = context;
    }

    @Override
    public final void run() {
        target.handleToken(token, context);
    }
}
