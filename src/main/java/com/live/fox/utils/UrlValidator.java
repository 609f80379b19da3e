package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks a stream address before the player gets it: it must be an rtmp, http(s), webrtc or trtc
 * address with a host.
 */
public class UrlValidator {

    public static boolean isValidStreamUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.US);
        String[] schemes = {"rtmp://", "http://", "https://", "webrtc://", "trtc://"};
        for (String scheme : schemes) {
            if (lower.startsWith(scheme)) {
                return lower.length() > scheme.length();
            }
        }
        return false;
    }

    public static boolean isValid(String url, Context context) {
        return isValidStreamUrl(url, context);
    }
}
