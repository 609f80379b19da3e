/*
 * Stands in for the app's backend server, which can't be had: a small working replacement that
 * serves the HTTP endpoints the app calls, the live-room socket and the image upload, all on one
 * port of 127.0.0.1, from in-memory state that the app's calls change.
 */
package com.live.fox.server;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts and stops the replacement server. Tests start it in-process and point the app at
 * {@link #url()} through the system property fox.server.url; main runs it on its own.
 */
public final class FoxServer {

    /** Kept so the quieter log level holds (java.util.logging keeps loggers weakly). */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer web = new MockWebServer();
    private final State state = new State();

    private FoxServer() {
    }

    /**
     * Starts a server on the given port of 127.0.0.1 (0 picks a free one).
     */
    public static FoxServer start(int port) throws IOException {
        FoxServer server = new FoxServer();
        server.web.setDispatcher(new FoxDispatcher(server.state));
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        server.state.baseUrl = server.url();
        server.state.seed();
        LOG.setLevel(Level.WARNING);
        Thread drain = new Thread(server::drainRecorded, "fox-server-drain");
        drain.setDaemon(true);
        drain.start();
        return server;
    }

    /**
     * MockWebServer records every request; a long-running server drops them so memory stays flat.
     */
    private void drainRecorded() {
        try {
            while (true) {
                web.takeRequest();
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    /**
     * The verification code last sent to a phone number or e-mail, as a user would read it from
     * the message (null when none was sent).
     */
    public String codeFor(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /**
     * Moves the game clock on to ten seconds into a round, so that what a test bets falls well
     * inside one round, before any draw or closing time.
     */
    public void startRound() {
        synchronized (state) {
            long into = Math.floorMod(state.now(), GameHandlers.ROUND_MS);
            state.clockShift += Math.floorMod(10_000L - into, GameHandlers.ROUND_MS);
        }
    }

    /** Moves the game clock on by one round, so that the round running now is drawn. */
    public void nextRound() {
        synchronized (state) {
            state.clockShift += GameHandlers.ROUND_MS;
        }
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        FoxServer server = start(port);
        System.out.println("fox server listening on " + server.url());
        new CountDownLatch(1).await();
    }
}
