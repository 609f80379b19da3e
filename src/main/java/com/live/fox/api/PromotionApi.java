/*
 * Wraps the promotion endpoints: withdrawal history and requests, share income details, exchange,
 * the index summary and invite info. Each call starts from a fresh base parameter map, adds its
 * own fields, derives the headers from that map's timestamp entry, and posts the map as a JSON
 * body. The asynchronous result goes to the caller's callback. A single instance is created lazily
 * by the holder class on the first getInstance call.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

public class PromotionApi extends RequestParams {

    private PromotionApi() {

    }

    public static PromotionApi getInstance() {
        return PromotionApi.InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder class only when getInstance first touches it, so creation is
     * lazy and happens once without explicit locking.
     */
    private static class InstanceHolder {
        private static PromotionApi instance = new PromotionApi();
    }

    public void getWithdrawLog(int page, int type, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/withdraw/log";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("page", page);
        params.put("type", type);
        // Parsing the timestamp back out of params ties the header value to the exact value sent
        // in the body; a missing timestamp entry would throw here.
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void withdraw(int cardType, long amount, String cashPassword, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/withdraw";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("amount", amount);
        params.put("cashPassword", cashPassword);
        params.put("cardType", cardType);
        // The uid comes from the stored user info rather than a parameter, so a null user info
        // would throw NullPointerException here before any request is sent.
        params.put("uid", UserManager.getUserInfo().getUid());
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void getShareIncomeDetail(int page, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/share/incomeDetail";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("page", page);
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void exchange(long amount, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/exchange";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("amount", amount);
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void getIndex(ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/v1/index";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void getInviteInfo(int type, ResultCallback resultCallback) {
        // Unlike the other calls, type is placed in the URL path: type 2 posts to
        // .../inviteInfo/2, and the body carries only the base parameters.
        String methodName = AppConfig.getBaseUrl() + "/promotion-client/user/inviteInfo/" + type;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

}
