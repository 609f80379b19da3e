package com.live.fox.rxcommon.http.cache;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache key of a request: the MD5 of its URL (and POST body), as hex.
 */
public class CacheKeyCreater {

    public static String creat(String wholeUrl) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(wholeUrl.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            return wholeUrl;
        }
    }
}
