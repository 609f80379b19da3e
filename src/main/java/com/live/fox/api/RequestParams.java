package com.live.fox.api;

import android.text.TextUtils;

import com.live.fox.cache.AppConfig;
import com.live.fox.AppConfig3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SignUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request params and signed headers of the api classes. The params map carries the
 * timestamp (a Long) that the caller hands back to getHeaders, so body and headers share one
 * value; the headers sign the device id with that timestamp, the same rule as
 * HttpCommonInterceptor, and carry the user's token when one is stored.
 */
public class RequestParams {

    public static HashMap<String, Object> getBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis());
        params.put("os", AppConfig3.OS_TYPE + "");
        params.put("udid", DeviceUtils.getAndroidId(CommonApp.getInstance()));
        params.put("appVersion", AppUtils.getVersionName());
        params.put("language", LocaleUtils.getLanguageCode());
        return params;
    }

    /**
     * The fields of an entity the caller filled (phone, code, password ...), added to the common
     * params.
     */
    protected static HashMap<String, Object> params(Object entity) {
        HashMap<String, Object> params = getBaseParams();
        Gson gson = new Gson();
        Map<String, Object> fields = gson.fromJson(gson.toJson(entity), new TypeToken<Map<String, Object>>() {
        }.getType());
        if (fields != null) {
            params.putAll(fields);
        }
        return params;
    }

    public static HttpHeaders getHeaders(long timestamp) {
        String udid = DeviceUtils.getAndroidId(CommonApp.getInstance());
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-UDID", udid);
        headers.put("X-Timestamp", "" + timestamp);
        headers.put("os", "" + AppConfig3.OS_TYPE);
        headers.put("X-Language", LocaleUtils.getLanguageCode());
        headers.put("appVersion", AppUtils.getVersionName());
        headers.put("X-Sign", SignUtils.sign(udid + "YOUR_SIGN_SALT" + timestamp));
        String token = AppConfig.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "HSBox " + token);
            headers.put("userId", UserManager.getUser() != null ? "" + UserManager.getUser().getUid() : "");
        }
        return headers;
    }

    /**
     * Posts params as JSON to the server path, signed with the params' own timestamp.
     */
    protected static <T> void send(String path, HashMap<String, Object> params, ResultCallback<T> callback) {
        HttpCacheManager.getInstance().postJson("", AppConfig.getBaseUrl() + path,
                getHeaders(Long.parseLong(params.get("timestamp").toString())), new Gson().toJson(params)).execute(callback);
    }

    /**
     * GET of the server path (with its query), signed with a fresh timestamp.
     */
    protected static <T> void sendGet(String cacheKey, String pathAndQuery, ResultCallback<T> callback) {
        HttpCacheManager.getInstance().get(cacheKey, AppConfig.getBaseUrl() + pathAndQuery,
                getHeaders(System.currentTimeMillis())).execute(callback);
    }
}
