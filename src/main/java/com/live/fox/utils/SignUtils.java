package com.live.fox.utils;

/**
 * The request signature: the lower-case MD5 hex of the signed text (device id, key, timestamp).
 */
public class SignUtils {

    public static String sign(String text) {
        return StringUtils.toFileName(text);
    }
}
