/*
 * Part of the stand-in for the app's backend server: small JSON helpers on Gson's tree model.
 */
package com.live.fox.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class J {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private J() {
    }

    /** An object from name/value pairs: obj("uid", 1, "nickname", "a"). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], tree(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    /** A copy of the object with the given pairs set on it. */
    static JsonObject with(JsonObject base, Object... pairs) {
        JsonObject o = base.deepCopy();
        JsonObject extra = obj(pairs);
        for (String k : extra.keySet()) {
            o.add(k, extra.get(k));
        }
        return o;
    }

    /** A page of a list: page counts from 1 (0 is read as 1). */
    static JsonArray page(Collection<?> items, int page, int size) {
        JsonArray all = arr(items);
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Cents as the app reads an amount of gold: a whole amount as a whole number, else with its decimals (two at most). */
    static Number money(long cents) {
        return cents % 100 == 0 ? (Number) (cents / 100) : java.math.BigDecimal.valueOf(cents, 2).stripTrailingZeros();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
