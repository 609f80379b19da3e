package com.live.fox.utils;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sets up the https connections of the resource downloads with the platform's default TLS
 * context and its trusted certificates.
 */
public class SslUtils {

    public static void init() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (Exception e) {
            LogUtils.log("SslUtils: " + e);
        }
    }
}
