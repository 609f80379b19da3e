package com.live.fox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.live.fox.common.CommonApp;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Whether the device is online, and whether a stream host answers.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CommonApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    /**
     * True when a TCP connection to the url's host and port opens within two seconds. Blocks, so
     * callers run it off the main thread.
     */
    public static boolean isHostReachable(String url) {
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            int port = uri.getPort();
            if (port < 0) {
                port = "https".equalsIgnoreCase(uri.getScheme()) || "rtmps".equalsIgnoreCase(uri.getScheme()) ? 443
                        : "rtmp".equalsIgnoreCase(uri.getScheme()) ? 1935 : 80;
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 2000);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
