/*
 * Builds JSON request bodies for the HTTP service calls. getBody merges the caller's parameters
 * with shared device, app, language and session fields. It also adds two signatures, each made
 * from the Android ID, a fixed key and the same timestamp, then serialises the merged map with
 * Gson. convertJsonMediaBody wraps an already serialised string unchanged.
 */
package com.live.fox.rxcommon.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.api.RequestParams;
import com.live.fox.common.CommonApp;
import com.live.fox.cache.AppConfig;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.DeviceInfo;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {
    public static RequestBody convertJsonMediaBody(String json) {
        // Because the media type names no charset, OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static RequestBody getBody(Map<String, Object> params) {
        String jsonStr;
        // A null map is replaced with a fresh one, so the body still carries every common field.
        if (null == params) params = new HashMap<>();

        Map<String, Object> defParams = RequestParams.getBaseParams();
        defParams.put("os", AppConfig3.osType + "");
        defParams.put("udid", DeviceUtils.getAndroidId(CommonApp.getInstance()));
        // The timestamp is read back below for both signatures, so the two signatures and the body
        // share one value.
        defParams.put("timestamp", System.currentTimeMillis());
        defParams.put("channel", "");
        defParams.put("appVersion", AppUtils.getVersionName());
        defParams.put("systemVersion", DeviceInfo.getBrand() + "/" + DeviceInfo.getModel() + "/" + DeviceInfo.getOsVersion());
        defParams.put("language", LocaleUtils.getLanguageCode());
        String token = AppConfig.getToken();
        // A missing token is sent as an empty string, so the token key is always present.
        if (!TextUtils.isEmpty(token)) {
            defParams.put("token", token);
        } else {
            defParams.put("token", "");
        }
        // Only the first six characters of the Android ID feed the pay signature; for example,
        // "abcdef1234" gives "abcdef". An ID shorter than six characters makes substring throw
        // StringIndexOutOfBoundsException.
        String uuid = DeviceUtils.getAndroidId(CommonApp.getInstance()).substring(0, 6);

        //生成paysign
        String s = uuid + "YOUR_PAY_SIGN_SALT" + defParams.get("timestamp");
        String paySign = SignUtils.sign(s);
        defParams.put("paySign", paySign);

        //通用的签名规则：设备ID+KEY+时间戳
        String signStr = DeviceUtils.getAndroidId(CommonApp.getInstance()) + "YOUR_SIGN_KEY" + defParams.get("timestamp");
        // This signature uses the full Android ID, not the six-character prefix, and a different
        // key, so its input differs from the pay signature's input even for the same timestamp.
        String signLower32 = SignUtils.sign(signStr);
        defParams.put("sign", signLower32);
        // 将公共的参数加入到请求参数当中
        params.putAll(defParams);
        // putAll above overwrites any caller entry that shares a common key, such as token or
        // timestamp. It writes into the caller's own map when one was passed, so that map keeps
        // the added fields afterwards.
        jsonStr = new Gson().toJson(params);

        return RequestBody.create(MediaType.parse("application/json"), jsonStr);
    }
}
