/*
 * Part of the stand-in for the app's backend server: one call's parameters (query, form or JSON
 * body, merged) and the account its token signs in.
 */
package com.live.fox.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {

    final String method;
    final String path;
    final List<String> segments;
    final JsonObject params = new JsonObject();
    final byte[] body;
    final State state;
    private final String token;

    Req(RecordedRequest request, String path, State state) {
        this.method = request.getMethod();
        this.path = path;
        this.segments = java.util.Arrays.asList(path.split("/"));
        this.state = state;
        this.body = request.getBody().readByteArray();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.addProperty(name, url.queryParameter(name));
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = request.getHeader("Content-Type");
        if (text.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                for (String k : json.keySet()) {
                    params.add(k, json.get(k));
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the body stays unread as parameters
            }
        } else if (type != null && type.contains("form-urlencoded") && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.addProperty(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String t = request.getHeader("Authorization");
        if (t == null) {
            t = request.getHeader("token");
        }
        if (t == null) {
            t = request.getHeader("X-Token");
        }
        if (t == null) {
            t = str("token");
        }
        if (t != null && t.trim().contains(" ")) {
            // "HSBox <token>", "Bearer <token>"
            t = t.trim().substring(t.trim().lastIndexOf(' ') + 1);
        }
        this.token = t == null || t.isEmpty() ? null : t;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    /** A parameter the call can't do without; refused with a message when missing. */
    String need(String key) {
        if (!has(key)) {
            throw ApiError.bad("missing parameter " + key);
        }
        return str(key);
    }

    long lng(String key, long def) {
        return has(key) ? (long) num(key) : def;
    }

    int integer(String key, int def) {
        return has(key) ? (int) num(key) : def;
    }

    double dbl(String key, double def) {
        return has(key) ? num(key) : def;
    }

    private double num(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("bad number " + key);
        }
    }

    /** A positive amount; refused otherwise. */
    double amount(String key) {
        double v = dbl(key, 0);
        if (v <= 0) {
            throw ApiError.bad("amount must be above 0");
        }
        return v;
    }

    int page() {
        return integer("page", integer("pageNum", integer("current", 1)));
    }

    int size() {
        return integer("pageSize", integer("size", 20));
    }

    /** The signed-in account, or null. */
    State.Account user() {
        return token == null ? null : state.byToken(token);
    }

    /** The signed-in account; refused when there is none. */
    State.Account me() {
        if (token == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "Please Login");
        }
        State.Account a = state.byToken(token);
        if (a == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "Login expired, please log in again");
        }
        if (a.stopped) {
            throw new ApiError(ApiError.ACCOUNT_STOPPED, "Account stopped");
        }
        return a;
    }
}
