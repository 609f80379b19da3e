/*
 * Sends a request to forward the user into a game: the game type and uid are added to the base
 * parameters and posted as JSON, using one lazily created shared instance.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

public class CmdGameApi extends RequestParams {

    private CmdGameApi() {

    }

    public static CmdGameApi getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CmdGameApi instance = new CmdGameApi();
    }

    public void forwardGame(String gameType, String uid, ResultCallback resultCallback) {
        String methodName = AppConfig.getBaseUrl() + "/cmdgame-client/user/cmdGame/forwardGame";
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("gameType", gameType);
        params.put("uid", uid);

        // Headers are built from the body's own timestamp so both carry the same value; a missing
        // timestamp entry would throw here.
        HttpHeaders httpHeaders = RequestParams.getHeaders(Long.parseLong(params.get("timestamp").toString()));
        HttpCacheManager.getInstance().postJson("", methodName, httpHeaders, new Gson().toJson(params)).execute(resultCallback);

    }
}
