package com.live.fox.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the upload timeout message of ImageUploader to its handleTimeout.
 */
public final class TimeoutChecker implements Handler.Callback {

    private final ImageUploader uploader;

    public TimeoutChecker(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return uploader.handleTimeout(msg);
    }
}
