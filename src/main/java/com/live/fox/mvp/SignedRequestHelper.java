/*
 * Sends a map as a JSON body through HttpCacheManager, with a signature built from the map's
 * timestamp entry. The two methods differ only in which RequestParams signing routine they call.
 */
package com.live.fox.mvp;

import com.google.gson.Gson;
import com.live.fox.api.RequestParams;
import com.live.fox.utils.okgo.HttpCacheManager;

import java.util.Map;

/**
 * 提供带签名的请求方法。
 */
public abstract class SignedRequestHelper extends RequestParams {

    /** 使用 RequestParams.buildSign 的签名发送请求 */
    protected void postSigned(Map t, String url, com.live.fox.common.ResultCallback callback) {
        // The map must contain a timestamp entry whose toString parses as a long. A missing key
        // throws NullPointerException and a non-numeric value throws NumberFormatException, both
        // before any request is built.
        HttpCacheManager.getInstance().postJson("", url,
                RequestParams.getHeaders(Long.parseLong(t.get("timestamp").toString())),
                new Gson().toJson(t))
                .execute(callback);
    }

    /** 使用 RequestParams.buildSignAlt 的签名发送请求 */
    protected void postSignedAlt(Map t, String url, com.live.fox.common.ResultCallback callback) {
        HttpCacheManager.getInstance().postJson("", url,
                RequestParams.getHeaders(Long.parseLong(t.get("timestamp").toString())),
                new Gson().toJson(t))
                .execute(callback);
    }
}
