/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers: device id,
 * timestamp, OS, language, app version and a device description. It also adds a signature over the
 * device id and timestamp, and authorization headers when a token is stored. The nested Builder
 * fills the interceptor's header map through typed overloads and hands back the same instance from
 * build.
 */
package com.live.fox.rxcommon.http.Interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.live.fox.AppConfig3;
import com.live.fox.common.CommonApp;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.DeviceInfo;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SignUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用公共参数拦截器
 * 给请求添加公共请求头
 */
public class HttpCommonInterceptor implements Interceptor {
    private static final String TAG = "HttpCommonInterceptor";
    /**
     * Written only by the nested Builder; a repeated key replaces the earlier value.
     */
    private Map<String, String> mHeaderParamsMap = new HashMap();

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return packageInfo;
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // This single millisecond value feeds both X-Timestamp and the signed string, so the two
        // always match.
        Long tsLong = System.currentTimeMillis();
        Request originalRequest = chain.request();

        Request.Builder builder = originalRequest.newBuilder();
        // Re-applies the original method and body, so the request differs only by the headers
        // added below.
        builder.method(originalRequest.method(), originalRequest.body());

        builder.addHeader("X-UDID", DeviceUtils.getAndroidId(CommonApp.getInstance()));
        builder.addHeader("X-Timestamp", "" + tsLong);
        builder.addHeader("os", "" + AppConfig3.OS_TYPE);
        builder.addHeader("X-Language", LocaleUtils.getLanguageCode());
        builder.addHeader("Accept-Language", "vi-VN");
        builder.addHeader("appVersion", AppUtils.getVersionName());
        builder.addHeader("tenantSys", "fbs-yn");
        builder.addHeader("AppPack", "202307191331");
        builder.addHeader("systemVersion", DeviceInfo.getDeviceBrand() + "/" + DeviceInfo.getDeviceModel() + "/" + DeviceInfo.getSystemVersion());

        // The signed input is the Android id, then the literal salt text, then the timestamp,
        // joined with no separators.
        builder.addHeader("X-Sign", SignUtils.sign(DeviceUtils.getAndroidId(CommonApp.getInstance()) + "YOUR_SIGN_SALT" + tsLong));

        // Token comes from the userinfo preferences with an empty default; with no token, neither
        // Authorization nor userId is sent. userId is an empty string when a token exists but no
        // user object is loaded.
        String token = SpUtils.getInstance("userinfo").getString("token", "");
        if (!StringUtils.isEmpty((CharSequence) token)) {
            builder.addHeader("Authorization", "HSBox " + token);
            builder.addHeader("userId", UserManager.getUser() != null ? "" + UserManager.getUser().getUid() : "");
        }

        // addHeader appends rather than replaces, so a header already on the original request can
        // appear twice; this one asks the server to close the connection after the response.
        builder.addHeader("Connection", "close");
        for (Map.Entry<String, String> entry : mHeaderParamsMap.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());

    }


    /**
     * Request construction helper for adding custom request headers
     * 构造请求头帮助类
     */
    public static class Builder {
        /**
         * The interceptor exists from the builder's creation, and build returns that same object,
         * so addHeaderParams calls made after build still change it.
         */
        HttpCommonInterceptor mHttpCommonInterceptor = new HttpCommonInterceptor();

        /**
         * Each numeric overload converts its value with String.valueOf and delegates to the String
         * version, so 3 becomes "3" and 1.5f becomes "1.5".
         */
        public Builder addHeaderParams(String key, int value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, float value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, double value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, long value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, String value) {
            this.mHttpCommonInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return this.mHttpCommonInterceptor;
        }
    }
}
