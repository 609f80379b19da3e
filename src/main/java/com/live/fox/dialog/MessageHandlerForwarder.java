/*
 * Handler callback that hands every message to LuckyAirshipDialog.handleMessage and returns its
 * result, which tells the Handler whether the message was fully handled.
 */
package com.live.fox.dialog;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MessageHandlerForwarder implements Handler.Callback {
    @NonNull
    private final LuckyAirshipDialog target;

    public MessageHandlerForwarder(@NonNull LuckyAirshipDialog target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        return target.handleMessage(msg);
    }
}
