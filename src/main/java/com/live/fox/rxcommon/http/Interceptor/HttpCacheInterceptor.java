/*
 * OkHttp interceptor that answers requests from a local JSON cache. The cache key is built from
 * the request URL plus, for POST, the body text. intercept returns a 200 response built from an
 * unexpired entry without calling the network. Otherwise it forwards the request, falls back to
 * any stored entry if the call throws, and saves the body when the server's JSON asks for caching.
 * Each entry keeps the JSON, a lifetime in seconds and its save time in epoch seconds.
 */
package com.live.fox.rxcommon.http.Interceptor;

import android.util.Log;

import com.live.fox.rxcommon.http.cache.CacheDBUtils;
import com.live.fox.rxcommon.http.cache.CacheEntity;
import com.live.fox.rxcommon.http.cache.CacheKeyCreater;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络缓存拦截器
 */
public class HttpCacheInterceptor implements Interceptor {
    /**
     * Builds a network-free response: status 200, message OK, HTTP/1.1, and the cached JSON bytes
     * as an application/json body, attached to the given request (the parameter named chain).
     */
    private Response buildResponse(CacheEntity saveCache, Request chain) {
        return new Response.Builder().message("OK").request(chain).body(ResponseBody.create(MediaType.parse("application/json"), saveCache.getJson().getBytes())).protocol(Protocol.HTTP_1_1).code(200).build();
    }

    /**
     * Repeats the lookup by key; null means nothing is stored, and the caller then rethrows the
     * network error.
     */
    private Response getLocalResponse(String wholeUrl, Request chain) {
        CacheEntity cache = CacheDBUtils.findCacheInfo(CacheKeyCreater.creat(wholeUrl));
        if (cache != null) {
            return buildResponse(cache, chain);
        }
        return null;
    }

    /**
     * For GET and other methods the key material is the URL alone; for POST the serialized body is
     * appended, so same-URL POSTs with different bodies get separate entries.
     */
    private String getWholeUrl(Request request) {
        String url = request.url().toString();
        RequestBody requestBody = request.body();
        Charset charset = Charset.forName("UTF-8");
        String params = "";
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (request.method().equals("POST")) {
            // A POST is assumed to carry a body; its charset comes from the content type and
            // defaults to UTF-8.
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            Buffer buffer = new Buffer();
            try {
                // If writing the body fails, the error is only printed and whatever reached the
                // buffer is still used as the key text.
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            params = buffer.readString(charset);
            sb.append(params);
            buffer.close();
        }
        return sb.toString();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Charset UTF8 = Charset.forName("UTF-8");
        String wholeUrl = getWholeUrl(request);
        Log.e("okhttp", "WholeUrl:" + wholeUrl);
        String key = CacheKeyCreater.creat(wholeUrl);
        CacheEntity cache = CacheDBUtils.findCacheInfo(key);
        if (cache != null) {
            // 缓存过期则删除，否则直接返回本地缓存
            if (cache.getTime() + cache.getSaveTime() <= System.currentTimeMillis() / 1000) {
                cache.delete();
            } else {
                Log.e("okhttp", "走本地！！！！");
                Log.e("okhttp", cache.getJson());
                return buildResponse(cache, request);
            }
        }
        Response response3;
        try {
            response3 = chain.proceed(request);
        } catch (Exception e2) {
            e2.printStackTrace();
            // 网络请求失败时尝试使用本地缓存
            Response localResponse = getLocalResponse(wholeUrl, request);
            if (localResponse != null) {
                return localResponse;
            }
            throw e2;
        }
        ResponseBody responseBody = response3.body();
        MediaType mediaType = responseBody.contentType();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes buffers the whole body. Reading from a clone leaves the
        // original buffer untouched, so the returned response can still be read by the caller.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = mediaType != null ? mediaType.charset(UTF8) : UTF8;
        String jsonStr = buffer.clone().readString(charset);
        Log.e("okhttp", "走网络！！！！");
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If iscache is present, cachetime and code must be too, or the JSONException is
            // caught and nothing is saved; a body that is not JSON also ends here. The checked
            // code is the JSON field, not the HTTP status.
            if (jsonObject.has("iscache")) {
                int isCache = jsonObject.getInt("iscache");
                int time = jsonObject.getInt("cachetime");
                int code = jsonObject.getInt("code");
                if (isCache > 0 && code == 200) {
                    CacheEntity cacheInfo = new CacheEntity(key, jsonStr, time, System.currentTimeMillis() / 1000);
                    CacheDBUtils.saveCacheInfo(cacheInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response3;
    }
}
