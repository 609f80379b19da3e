/*
 * Stateless singleton OSS upload progress callback. It passes each report, with the request cast
 * to PutObjectRequest and the current and total byte counts, to the static
 * LoginHelper.onUploadProgress.
 */
package com.live.fox.ui.login;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class ProgressCallback implements OSSProgressCallback {
    public static final  ProgressCallback INSTANCE = new ProgressCallback();

    private ProgressCallback() {
    }

    @Override
    public final void onProgress( Object obj, long currentSize, long totalSize) {
        LoginHelper.onUploadProgress( (PutObjectRequest) obj, currentSize, totalSize);
    }
}
