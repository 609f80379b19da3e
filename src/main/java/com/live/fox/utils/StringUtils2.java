package com.live.fox.utils;

/**
 * Makes the message ids of the live socket: the MD5 hex of the given text.
 */
public class StringUtils2 {

    public static String encode(String text) {
        return StringUtils.toFileName(text);
    }
}
