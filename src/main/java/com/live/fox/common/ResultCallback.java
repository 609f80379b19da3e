package com.live.fox.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the api requests that HttpCacheManager sends. The server answers
 * {"code":0,"msg":"...","data":...}; data is parsed into the type argument T and handed to
 * onResult. A failed call (no connection, HTTP error, unreadable body) goes to onError, which by
 * default reports it to onResult with code -1, the error message and null data. onStart runs
 * before the request, onFinish after either outcome; all run on the main thread.
 */
public abstract class ResultCallback<T> {

    public void onStart() {
    }

    public abstract void onResult(int code, String msg, T data);

    public void onError(Response<String> response) {
        Throwable e = response == null ? null : response.getException();
        onResult(-1, e == null || e.getMessage() == null ? "network error" : e.getMessage(), null);
    }

    public void onFinish() {
    }

    /**
     * Parses the envelope of a successful HTTP answer and calls onResult; a body that is no
     * envelope goes to onError.
     */
    public void onSuccess(Response<String> response) {
        int code;
        String msg;
        T data;
        try {
            JsonObject root = JsonParser.parseString(response.body()).getAsJsonObject();
            code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : -1;
            msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : "";
            data = parseData(root.get("data"));
        } catch (RuntimeException e) {
            onError(Response.<String>error(false, null, null, e));
            return;
        }
        onResult(code, msg, data);
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Type type = dataType();
        if (type == String.class) {
            return (T) (element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return new Gson().fromJson(element, type);
    }

    /**
     * The type argument given where the callback is declared; for a raw callback the type of its
     * own onResult's data, else Object.
     */
    private Type dataType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != ResultCallback.class) {
            c = c.getSuperclass();
        }
        if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        // a raw callback names the type in the onResult it declares for it
        for (java.lang.reflect.Method m : getClass().getDeclaredMethods()) {
            if (m.getName().equals("onResult") && m.getParameterCount() == 3 && m.getParameterTypes()[2] != Object.class) {
                return m.getGenericParameterTypes()[2];
            }
        }
        return Object.class;
    }
}
