/*
 * Copies text to the system clipboard as a plain-text clip labelled "text". It goes through the
 * application instance, so callers need no Context. When the service is unavailable, nothing
 * happens; copyText makes the same call.
 */
package com.live.fox.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.live.fox.common.CommonApp;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) CommonApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyText(CharSequence text) {
        copyToClipboard(text);
    }
}
