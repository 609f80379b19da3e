/*
 * Listens for connectivity broadcasts through one static receiver and passes each change to a
 * single static listener as Wi-Fi connected, mobile connected, or disconnected. register stores
 * the listener, registers the receiver on the application context and sets the registered flag.
 * unregister drops the listener first, then removes the receiver only while that flag is set.
 * Because the listener is static, calling register again replaces the earlier listener.
 */
package com.live.fox.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkMonitor {

    /**
     * Null after unregister; every callback site checks it, so a broadcast arriving with no
     * listener is ignored.
     */
    private static NetworkStateListener listener;
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network means there is no connection at all.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (listener != null) {
                            listener.onWifiConnected();
                        }
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (listener != null) {
                            listener.onMobileConnected();
                        }
                    } else {
                        if (listener != null) {
                            listener.onNetworkDisconnected();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onNetworkDisconnected();
                    }
                }
            }
        }
    };
    /**
     * Guards unregisterReceiver, so calling unregister twice, or without register, does nothing
     * beyond clearing the listener.
     */
    private static boolean registered;

    public static void unregister(Context context) {
        try {
            listener = null;
            if (registered) {
                // Cleared before the call, so if unregisterReceiver throws the flag is already
                // false and the error is only logged.
                registered = false;
                context.getApplicationContext().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Log.e("NetworkChange", "网络注册监听——解除监听报错" + e.toString());
        }
    }

    public static void register(Context context, NetworkStateListener listener) {
        NetworkMonitor.listener = listener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on the application context matches the context unregister uses and keeps the
        // receiver apart from the caller's lifecycle.
        context.getApplicationContext().registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * Registered without a Handler, the receiver delivers these callbacks on the main thread.
     */
    public interface NetworkStateListener {
        void onWifiConnected();

        void onMobileConnected();

        void onNetworkDisconnected();
    }

}
