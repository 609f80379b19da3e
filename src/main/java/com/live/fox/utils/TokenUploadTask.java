/*
 * Runnable that, on the thread TokenCallback starts, passes that callback's media, offset and
 * listener, together with the received token, to uploadWithToken.
 */
package com.live.fox.utils;

import com.live.fox.entity.OssToken;

class TokenUploadTask implements Runnable {
    final TokenCallback callback;
    final OssToken token;

    TokenUploadTask(TokenCallback callback, OssToken token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        TokenCallback tokenCallback = callback;
        tokenCallback.uploader.uploadWithToken(tokenCallback.media, token, tokenCallback.offset, tokenCallback.listener);
    }
}
