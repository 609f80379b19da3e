/*
 * Requests ranking data from the live-client rank endpoints: lists by type, detail lists by type
 * and rank type, and a list for one anchor. Every method posts the base parameters plus its own
 * fields as JSON, with headers derived from the same timestamp. Each method reports through the
 * supplied callback. One instance is shared through the holder idiom.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

public class RankApi extends RequestParams {

    private RankApi() {

    }

    public static RankApi getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static RankApi instance = new RankApi();
    }

    public void getRankList(int type, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/live-client/rank/list";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", type);

        // The header timestamp is read back from params so it matches the body's value;
        // getBaseParams must have put it there.
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    /**
     * Both selectors, type and rankType, travel in one body, and the result arrives only through
     * the callback once execute completes.
     */
    public void getRankDetail(int type, int rankType, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/live-client/rank/rank/detail";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", type);
        params.put("rankType", rankType);

        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }

    public void getAnchorRankList(long anchorId, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/live-client/rank/anchor/list";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("anchorId", anchorId);

        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);
    }
}
