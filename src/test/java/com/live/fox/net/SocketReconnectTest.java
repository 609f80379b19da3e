/*
 * Checks SocketManager's delayed reconnect on the main looper. After onDisconnected with
 * auto-reconnect on, the socket is still closed after 4.9 s of idle time and open after 5 s. With
 * it off, it stays closed after 10 s. The After step turns reconnect off and closes the client, so
 * a reopened socket does not carry into the next test.
 */
package com.live.fox.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.fox.Jobs;
import com.live.fox.socket.SocketManager;
import com.live.fox.websocket.WebSocketClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The live socket is opened again 5 s after a close while auto-reconnect is on, and only then. */
@RunWith(RobolectricTestRunner.class)
public class SocketReconnectTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @After
    public void closeSocket() throws Exception {
        SocketManager.getInstance().setAutoReconnect(false);
        WebSocketClient.getInstance().close();
        // Closing finishes asynchronously: this polls up to 50 times at 100 ms, about 5 s, and
        // then goes on whether or not the socket closed.
        for (int i = 0; i < 50 && !SocketManager.getInstance().isClosed(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void aClosedSocketReconnectsFiveSecondsLaterWhileAutoReconnectIsOn() {
        SocketManager manager = SocketManager.getInstance();
        manager.setAutoReconnect(true);
        manager.onDisconnected();
        // idleFor moves Robolectric's main-looper clock on and runs only the posts due by then, so
        // the reconnect has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(manager.isClosed());
        // 4900 + 100 = 5000 ms, the full delay, so the posted reconnect runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(manager.isClosed());
    }

    @Test
    public void noReconnectWhenAutoReconnectIsOff() {
        SocketManager manager = SocketManager.getInstance();
        manager.setAutoReconnect(false);
        manager.onDisconnected();
        // Twice the delay passes, and still nothing reopens the socket.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(manager.isClosed());
    }
}
