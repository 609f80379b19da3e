/*
 * Sends a block request for a user by posting the target uid and a type code, along with the base
 * parameters and timestamp-derived headers, to the risk endpoint. The result goes to the callback.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

public class RiskApi extends RequestParams {

    private RiskApi() {

    }

    public static RiskApi getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static RiskApi instance = new RiskApi();
    }

    /**
     * uid names the target user, not the caller, and the type value is passed through unchanged.
     */
    public void blockUser(long uid, int type, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/center-client/risk/blackUser";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("uid", uid);
        params.put("type", type);

        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);

    }
}
