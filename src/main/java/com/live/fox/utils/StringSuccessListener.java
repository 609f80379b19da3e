/*
 * Play Services task success listener that casts the result to String and passes it, with the
 * stored callback, to TranslateUtils.handleIdentifiedLanguage.
 */
package com.live.fox.utils;

import com.google.android.gms.tasks.OnSuccessListener;

public final class StringSuccessListener implements OnSuccessListener {
    private final ProgressCallback callback;

    public StringSuccessListener(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        TranslateUtils.handleIdentifiedLanguage(callback, (String) result);
    }
}
