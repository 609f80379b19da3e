/*
 * Adapts Handler.Callback by passing every message to the given ImageUploader's handleTimeout. Its
 * boolean tells the Handler whether the message was consumed.
 */
package com.live.fox.utils;

import android.os.Handler;
import android.os.Message;

public final class CallbackDelegate implements Handler.Callback {
    private final ImageUploader messageHandler;

    public CallbackDelegate(ImageUploader messageHandler) {
        
        this.messageHandler = messageHandler;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return messageHandler.handleTimeout(msg);
    }
}
