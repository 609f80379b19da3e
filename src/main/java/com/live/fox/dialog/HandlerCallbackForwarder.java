/*
 * Lets a YnGameDialog serve as a Handler.Callback, so each message goes to the dialog, whose
 * return value says whether it was handled.
 */
package com.live.fox.dialog;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallbackForwarder implements Handler.Callback {

    private final YnGameDialog target;

    public HandlerCallbackForwarder(YnGameDialog target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return target.handleMessage(message);
    }
}
