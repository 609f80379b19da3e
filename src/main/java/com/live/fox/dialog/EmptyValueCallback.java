/*
 * String ValueCallback that ignores every value; the dialog passed in is not kept.
 */
package com.live.fox.dialog;

import android.webkit.ValueCallback;

class EmptyValueCallback implements ValueCallback<String> {
    EmptyValueCallback(GameWebDialog dialog) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
