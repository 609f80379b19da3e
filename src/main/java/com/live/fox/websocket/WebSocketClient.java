/*
 * One shared client holds at most one socket: connect creates it, OkHttp's listener thread reports
 * opening, messages and closing, and disconnected clears it. socket and open are guarded by the
 * instance lock, so isClosed, isOpen and send can be called from any thread. A new connect takes
 * effect only after disconnected has cleared the previous socket.
 */
package com.live.fox.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.live.fox.ActivityStack;
import com.live.fox.JsonDispatchTask;
import com.live.fox.event.crowdfunding.NameHolder;
import com.live.fox.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live socket on OkHttp's WebSocket. Each text message is posted on EventBus as a NameHolder
 * (HomeFragment.refreshWs reads its protocol) and handed to ActivityStack on the main thread
 * through JsonDispatchTask; a closed or failed socket is reported to
 * SocketManager, which decides on reconnecting.
 */
public class WebSocketClient {
    private static final String TAG = "WebSocketClient";
    private static final WebSocketClient INSTANCE = new WebSocketClient();

    /**
     * OkHttp sends a ping every 30 s; a ping left unanswered fails the socket, which ends in
     * onFailure and a report to SocketManager.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private WebSocket socket;
    private boolean open;

    public static WebSocketClient getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(String url) {
        if (socket != null) {
            // While a socket is open or still opening, further calls do nothing.
            return;
        }
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (WebSocketClient.this) {
                    open = true;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Posted before parsing, so a text that is not JSON still reaches EventBus
                // subscribers.
                EventBus.getDefault().post(new NameHolder(text));
                try {
                    // Listener callbacks run on OkHttp's thread; the dispatch is moved onto the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new JsonDispatchTask(ActivityStack.getInstance(), new JSONObject(text), TAG));
                } catch (JSONException e) {
                    Log.e(TAG, "not a JSON message: " + text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with a normal close (1000), after which onClosed
                // follows.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                disconnected(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "socket failure: " + t);
                disconnected(webSocket);
            }
        });
    }

    private void disconnected(WebSocket webSocket) {
        synchronized (this) {
            // A callback from a socket that has already been replaced is ignored, so it cannot
            // clear or report the current one.
            if (socket != webSocket) {
                return;
            }
            socket = null;
            open = false;
        }
        // Called after the lock is released.
        SocketManager.getInstance().onDisconnected();
    }

    /**
     * True while no socket is open or opening.
     */
    public synchronized boolean isClosed() {
        return socket == null;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized boolean send(String text) {
        // False until onOpen has run, so nothing is queued on a socket still opening.
        return open && socket.send(text);
    }

    public synchronized void close() {
        if (socket != null) {
            // Only starts the close: socket stays set, and isClosed false, until onClosed or
            // onFailure runs disconnected.
            socket.close(1000, null);
        }
    }
}
