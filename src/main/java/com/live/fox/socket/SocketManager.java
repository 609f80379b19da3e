package com.live.fox.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.live.fox.cache.AppConfig;
import com.live.fox.websocket.WebSocketClient;

/**
 * Opens the live socket for the signed-in user at ws://host:port/ws of the server setting. While
 * auto reconnect is on (HomeFragment turns it on for a signed-in user and off when the token has
 * expired), a socket that closes or fails is opened again after RECONNECT_DELAY_MS.
 */
public class SocketManager {
    static final long RECONNECT_DELAY_MS = 5000;
    private static final SocketManager INSTANCE = new SocketManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean autoReconnect;

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public boolean isClosed() {
        return WebSocketClient.getInstance().isClosed();
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        if (!autoReconnect) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void connect() {
        WebSocketClient.getInstance().connect(getSocketUrl());
    }

    /**
     * Called by WebSocketClient when the socket has closed or failed.
     */
    public void onDisconnected() {
        if (autoReconnect) {
            handler.postDelayed(() -> {
                if (autoReconnect && isClosed()) {
                    connect();
                }
            }, RECONNECT_DELAY_MS);
        }
    }

    /**
     * The server setting with its scheme switched to ws/wss and the path /ws, plus the token.
     */
    public static String getSocketUrl() {
        String base = AppConfig.getBaseUrl().replaceFirst("^http", "ws");
        String url = base + (base.endsWith("/") ? "" : "/") + "ws";
        String token = AppConfig.getToken();
        return TextUtils.isEmpty(token) ? url : url + "?token=" + token;
    }
}
