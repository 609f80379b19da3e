/*
 * Part of the stand-in for the app's backend server: the live socket. Each message is a JSON
 * envelope {"protocol": n, "messageId": "..", "data": "<JSON text>"}; the app sends room enter,
 * leave, heartbeat and room-info requests, and the server pushes room events (entering users,
 * room info, chat, gifts, balances, price changes, list changes, letters) to the sockets concerned.
 */
package com.live.fox.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class LiveSocket extends WebSocketListener {

    // requests the app sends (WsEntity's BUSINESS_* protocols)
    static final int ENTER_ROOM_REQ = 2010;
    static final int EXIT_ROOM_REQ = 2011;
    static final int ROOM_INFO_REQ = 2012;
    static final int HEART_REQ = 2013;

    // events the server pushes (the protocols HomeFragment and the room handle)
    static final int BALANCE = 12;
    static final int GAME_BALANCE = 27;
    static final int ENTER_ROOM = 2010;
    static final int ROOM_INFO = 2012;
    static final int CONFIG_CHANGED = 10009;
    static final int LETTER = 10010;
    static final int LIST_CHANGED = 10011;
    static final int PRICE_CHANGED = 10013;
    static final int LIVE_STARTED = 20002;
    static final int RECHARGE_GIFT = 20003;
    static final int RECHARGED = 10030;
    static final int CHAT = 2014;
    static final int GIFT = 2016;
    static final int BROADCAST = 2018;
    static final int MUTED = 2020;
    static final int KICKED = 2024;
    static final int LIVE_CLOSED = 2026;

    private final State state;
    private final String token;

    LiveSocket(State state, HttpUrl url) {
        this.state = state;
        this.token = url.queryParameter("token");
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        synchronized (state) {
            State.Account a = token == null ? null : state.byToken(token);
            state.sockets.put(socket, new long[]{a == null ? 0 : a.uid, 0});
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        synchronized (state) {
            long[] who = state.sockets.get(socket);
            if (who == null) {
                return;
            }
            JsonObject msg;
            JsonObject data;
            try {
                msg = JsonParser.parseString(text).getAsJsonObject();
                JsonElement d = msg.get("data");
                data = d == null || d.isJsonNull() ? new JsonObject()
                        : d.isJsonObject() ? d.getAsJsonObject() : JsonParser.parseString(d.getAsString()).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            int protocol = msg.has("protocol") ? msg.get("protocol").getAsInt() : 0;
            long liveId = data.has("liveId") ? data.get("liveId").getAsLong() : 0;
            State.Room room = state.rooms.get(liveId);
            State.Account a = state.accounts.get(who[0]);
            switch (protocol) {
                case ENTER_ROOM_REQ:
                    if (room != null) {
                        who[1] = liveId;
                        if (a != null) {
                            room.viewers.add(a.uid);
                            toRoom(state, liveId, ENTER_ROOM, J.obj("liveId", liveId, "uid", a.uid,
                                    "nickname", a.nickname, "avatar", a.avatar, "userLevel", a.userLevel,
                                    "sex", a.sex, "carId", a.carId, "isActivityRoulette", room.turntable ? 1 : 0,
                                    "contactFlag", J.str(state.account(room.anchorId).extra, "contactFlag")));
                        }
                        roomInfo(state, room);
                    }
                    break;
                case EXIT_ROOM_REQ:
                    who[1] = 0;
                    if (room != null && a != null) {
                        room.viewers.remove(a.uid);
                        roomInfo(state, room);
                    }
                    break;
                case ROOM_INFO_REQ:
                    if (room != null) {
                        send(socket, ROOM_INFO, info(room));
                    }
                    break;
                default:
                    // heartbeats (HEART_REQ) and the rest need no answer
                    break;
            }
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
        onClosed(socket, code, reason);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (state) {
            state.sockets.remove(socket);
        }
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        onClosed(socket, 1006, String.valueOf(t));
    }

    private static JsonObject info(State.Room room) {
        return J.obj("liveId", room.liveId, "anchorId", room.anchorId, "rq", room.hot + room.viewers.size(),
                "watchCount", room.viewers.size(), "onlineNum", room.viewers.size(), "type", room.type,
                "roomPrice", room.price, "toy", room.toy, "liveStatus", room.live ? 1 : 0);
    }

    static void roomInfo(State s, State.Room room) {
        toRoom(s, room.liveId, ROOM_INFO, info(room));
    }

    private static void send(WebSocket socket, int protocol, Object data) {
        socket.send(J.GSON.toJson(J.obj("protocol", protocol, "messageId", String.valueOf(System.nanoTime()),
                "data", data == null ? "" : J.GSON.toJson(data))));
    }

    /** Pushes an event to every socket in the room. */
    static void toRoom(State s, long liveId, int protocol, Object data) {
        for (Map.Entry<WebSocket, long[]> e : new ArrayList<>(s.sockets.entrySet())) {
            if (e.getValue()[1] == liveId) {
                send(e.getKey(), protocol, data);
            }
        }
    }

    /** Pushes an event to the sockets of one user. */
    static void toUser(State s, long uid, int protocol, Object data) {
        for (Map.Entry<WebSocket, long[]> e : new ArrayList<>(s.sockets.entrySet())) {
            if (e.getValue()[0] == uid) {
                send(e.getKey(), protocol, data);
            }
        }
    }

    /** Pushes an event to every open socket. */
    static void toAll(State s, int protocol, Object data) {
        List<WebSocket> all = new ArrayList<>(s.sockets.keySet());
        for (WebSocket socket : all) {
            send(socket, protocol, data);
        }
    }
}
