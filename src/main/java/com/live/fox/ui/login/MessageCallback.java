/*
 * Handler.Callback that delegates each Message to LoginHelper.handleMessage; returning true stops
 * the Handler's own handleMessage from running.
 */
package com.live.fox.ui.login;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    private final LoginHelper target;

    public MessageCallback( LoginHelper target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage( Message message) {
        return target.handleMessage( message);
    }
}
