/*
 * A WebChromeClient subclass whose handleResult method receives the host activity's
 * onActivityResult arguments.
 */
package com.live.fox.ui.h5;

import android.content.Intent;
import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
    public void handleResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }
}
