/*
 * Builds OkHttp requests (JSON post, GET or form post) and wraps each in a Task tagged with its
 * cache key. On execute, a Task either answers from an in-memory map of bodies or enqueues the
 * call on one shared client. Answers arrive on OkHttp's threads and are posted to the main looper,
 * where the callback gets onSuccess or onError and then onFinish. The map is shared by every Task
 * and is written only from network answers. The manager is a single lazily created instance.
 */
package com.live.fox.utils.okgo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.live.fox.common.ResultCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the api requests with OkHttp and hands the answer to a ResultCallback on the main thread.
 * The first argument of every request is its cache key and tag: an empty one sends the request
 * every time; a non-empty one answers from the body stored under that key (kept after a code 0
 * answer) until remove(key) drops it, and cancelTag(key) cancels the calls still running.
 */
public class HttpCacheManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves every request, so cancelTag can find all calls through its dispatcher; it
     * allows 15 s to connect and 20 s per read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * A concurrent map, because OkHttp callback threads write to it while execute reads it on the
     * caller's thread.
     */
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation ensures only one is made across threads.
     */
    private static class InstanceHolder {
        private static final HttpCacheManager INSTANCE = new HttpCacheManager();
    }

    public static HttpCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Task postJson(String cacheKey, String url, HttpHeaders headers, String json) {
        // A null json string is sent as the empty object "{}".
        return new Task(cacheKey, build(url, headers).post(RequestBody.create(JSON, json == null ? "{}" : json)));
    }

    public Task get(String cacheKey, String url, HttpHeaders headers) {
        return new Task(cacheKey, build(url, headers).get());
    }

    public Task postForm(String cacheKey, String url, HttpHeaders headers, HttpParams params) {
        FormBody.Builder form = new FormBody.Builder();
        // Each value of a repeated key becomes its own form field, so a key with values a and b is
        // sent as two fields; params must not be null.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return new Task(cacheKey, build(url, headers).post(form.build()));
    }

    public void remove(String cacheKey) {
        cache.remove(cacheKey);
    }

    public void cancelTag(String tag) {
        // A call tagged with the key may be waiting or already running, so both lists are checked;
        // tag must not be null.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private Request.Builder build(String url, HttpHeaders headers) {
        Request.Builder builder = new Request.Builder().url(normalize(url));
        if (headers != null) {
            for (String name : headers.getNames()) {
                // header replaces any earlier value for the same name, so each name is sent with
                // the single value HttpHeaders.get returns.
                builder.header(name, headers.get(name));
            }
        }
        return builder;
    }

    /**
     * Base URL and path are joined as strings, so "http://host/" + "/path" collapses to one slash.
     */
    static String normalize(String url) {
        int scheme = url.indexOf("://");
        if (scheme < 0) return url.trim();
        String rest = url.substring(scheme + 3).trim();
        int query = rest.indexOf('?');
        String path = query < 0 ? rest : rest.substring(0, query);
        String tail = query < 0 ? "" : rest.substring(query);
        return url.substring(0, scheme + 3) + path.replaceAll("/{2,}", "/") + tail;
    }

    private static boolean isCodeZero(String body) {
        try {
            // A body that is not a JSON object, or has no code field, counts as not zero. Parse
            // failures are runtime exceptions, caught below. A code given as the string "0" or the
            // number 0 both match, because getAsString yields "0" for either.
            com.google.gson.JsonElement code = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("code");
            return code != null && code.isJsonPrimitive() && "0".equals(code.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * One prepared request; execute sends it.
     */
    public class Task {
        private final String cacheKey;
        private final Request request;

        Task(String cacheKey, Request.Builder builder) {
            // A null key is treated as empty, which turns caching off; the key also becomes the
            // request tag that cancelTag matches.
            this.cacheKey = cacheKey == null ? "" : cacheKey;
            this.request = builder.tag(this.cacheKey).build();
        }

        public <T> void execute(final ResultCallback<T> callback) {
            // onStart runs at once on the caller's thread, before any cached or network answer.
            callback.onStart();
            String cached = TextUtils.isEmpty(cacheKey) ? null : cache.get(cacheKey);
            if (cached != null) {
                // A cache hit still goes through deliver, so the callback always runs later on the
                // main thread. It passes true as the first flag and no call or raw response, where
                // network answers pass false.
                deliver(callback, Response.success(true, cached, null, null));
                return;
            }
            final Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    deliver(callback, Response.<String>error(false, c, null, e));
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    try {
                        String body = raw.body() == null ? "" : raw.body().string();
                        if (!raw.isSuccessful()) {
                            // A non-2xx status is reported as an error whose message reads like
                            // "HTTP 500 Internal Server Error", and the body is not cached.
                            deliver(callback, Response.<String>error(false, c, raw, new IOException("HTTP " + raw.code() + " " + raw.message())));
                            return;
                        }
                        // Only answers with code 0 are stored, so any other api answer is fetched
                        // again on the next execute.
                        if (!TextUtils.isEmpty(cacheKey) && isCodeZero(body)) {
                            cache.put(cacheKey, body);
                        }
                        deliver(callback, Response.success(false, body, c, raw));
                    } catch (IOException e) {
                        deliver(callback, Response.<String>error(false, c, raw, e));
                    } finally {
                        // Closing in finally releases the response on every path, including when
                        // reading the body throws.
                        raw.close();
                    }
                }
            });
        }

        private <T> void deliver(final ResultCallback<T> callback, final Response<String> response) {
            mainHandler.post(() -> {
                // Success or error is chosen by whether the response carries an exception;
                // onFinish follows either.
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            });
        }
    }
}
