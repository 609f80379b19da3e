/*
 * Receives the OSS token reply and either starts the upload or ends the attempt. A reply with code
 * 0 and a token whose key, secret and token are all non-empty starts a new thread running
 * TokenUploadTask, which carries the media, offset and listener stored here. Any other reply shows
 * a toast and hides the loading dialog without calling the listener.
 */
package com.live.fox.utils;

import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.OssToken;
import com.luck.picture.lib.entity.LocalMedia;

class TokenCallback extends ResultCallback<OssToken> {
    final ImageUploader uploader;
    final LocalMedia media;
    final int offset;
    final ProgressCallback listener;

    TokenCallback(ImageUploader uploader, LocalMedia media, int offset, ProgressCallback listener) {
        this.uploader = uploader;
        this.media = media;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, final OssToken ossToken) {
        if (ossToken != null) LogUtils.log(ossToken.toString());
        // Non-zero codes get the service toast; a null or incomplete token at code 0 gets the
        // configuration toast.
        if (code == 0) {
            if (ossToken != null) {
                if (TextUtils.isEmpty(ossToken.getKey()) || TextUtils.isEmpty(ossToken.getSecret()) || TextUtils.isEmpty(ossToken.getToken())) {
                    if (ImageUploader.activity != null)
                        ImageUploader.activity.showToast(false, ImageUploader.activity.getString(R.string.configurationInformation));
                    uploader.hideLoading();
                    return;
                }
                // Each usable token gets a fresh thread, so the upload setup runs off the thread
                // that delivers this result.
                new Thread(new TokenUploadTask(TokenCallback.this, ossToken)).start();
            } else {
                if (ImageUploader.activity != null)
                    ImageUploader.activity.showToast(false, ImageUploader.activity.getString(R.string.configurationInformation));
                uploader.hideLoading();
            }
        } else {
            if (ImageUploader.activity != null)
                ImageUploader.activity.showToast(false, ImageUploader.activity.getString(R.string.fuwuInformation));
            uploader.hideLoading();
        }
    }
}
