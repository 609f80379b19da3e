/*
 * Part of the stand-in for the app's backend server: routes each call by its path to the handler
 * of its area, wraps the answer in the envelope the app parses ({"code":0,"msg":..,"data":..}),
 * upgrades socket requests to the live socket and keeps uploaded objects.
 */
package com.live.fox.server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class FoxDispatcher extends Dispatcher {

    /** One endpoint: returns the data of a successful answer or throws ApiError. */
    interface Handler {
        Object handle(Req r);
    }

    /** A successful answer under another code than 0 (some calls are answered with 200) or another message. */
    static final class Coded {
        final int code;
        final String msg;
        final Object data;

        Coded(int code, Object data) {
            this(code, "success", data);
        }

        Coded(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths that end in variables (".../{uid}"), longest prefix first. */
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    FoxDispatcher(State state) {
        this.state = state;
        AccountHandlers.register(this);
        LiveHandlers.register(this);
        WalletHandlers.register(this);
        GameHandlers.register(this);
        SocialHandlers.register(this);
        ConfigHandlers.register(this);
        PromotionHandlers.register(this);
        RecordHandlers.register(this);
    }

    void on(String path, Handler h) {
        routes.put(normalize(path), h);
    }

    void onPrefix(String path, Handler h) {
        prefixes.put(normalize(path) + "/", h);
    }

    /** "/a//b/ " and "a/b" are the same path. */
    static String normalize(String path) {
        String p = path;
        try {
            p = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
            // keep it encoded
        }
        p = p.trim().replaceAll("/+", "/").replaceAll("\\s+$", "");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/") || p.endsWith(" ")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = normalize(request.getRequestUrl().encodedPath());
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new LiveSocket(state, request.getRequestUrl()));
        }
        synchronized (state) {
            Req req = new Req(request, path, state);
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                return objects(req);
            }
            try {
                Object data = h.handle(req);
                if (data instanceof Coded) {
                    return json(J.obj("code", ((Coded) data).code, "msg", ((Coded) data).msg, "data", ((Coded) data).data));
                }
                return json(J.obj("code", 0, "msg", "success", "data", data));
            } catch (ApiError e) {
                return json(J.obj("code", e.code, "msg", e.getMessage(), "data", null));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return json(J.obj("code", 500, "msg", "server error: " + e, "data", null));
            }
        }
    }

    /**
     * The object store the upload SDK writes to: PUT keeps the bytes under the path, GET serves
     * them back; the seeded media (Media) and the app's web pages. Anything else is not found.
     */
    private MockResponse objects(Req req) {
        if ("PUT".equals(req.method)) {
            state.objects.put(req.path, req.body);
            return new MockResponse().setResponseCode(200)
                    .setHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(req.body)) + "\"")
                    .setHeader("x-oss-request-id", String.valueOf(state.nextId()));
        }
        byte[] bytes = state.objects.get(req.path);
        if (bytes != null && ("GET".equals(req.method) || "HEAD".equals(req.method))) {
            return new MockResponse().setResponseCode(200).setBody(new Buffer().write(bytes));
        }
        String name = req.path.substring(req.path.indexOf('/') + 1);
        if (req.path.startsWith("media/") && state.mediaNames.contains(name) && ("GET".equals(req.method) || "HEAD".equals(req.method))) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", Media.contentType(name))
                    .setBody(new Buffer().write(Media.bytes(name)));
        }
        if ("GET".equals(req.method) && (req.path.endsWith(".html") || req.path.matches("(task|faq|activity|share|help|rule|kefu|join|game|minigame|ludan)(/.*)?"))) {
            // The app's web pages (help, rules, activities, customer service, invites, joining, games, mini
            // games, draw trends): a plain page.
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html;charset=UTF-8")
                    .setBody("<html><head><title>" + req.path + "</title></head><body><h1>" + req.path + "</h1></body></html>");
        }
        JsonObject none = J.obj("code", 404, "msg", "no such endpoint: " + req.path, "data", null);
        return json(none).setResponseCode(404);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(J.GSON.toJson(body));
    }
}
