/*
 * Provides signed JSON POSTs: getGame builds its own body, while the two postJson variants send a
 * map built by the caller. All three take the header timestamp from the map's "timestamp" entry,
 * so a map passed in must come from getBaseParams or otherwise carry that key.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.okgo.HttpCacheManager;

import java.util.HashMap;

public class GameApi extends RequestParams {

    private static class InstanceHolder {
        private static GameApi instance = new GameApi();
    }

    private GameApi() {
    }

    public static GameApi getInstance() {
        return GameApi.InstanceHolder.instance;
    }

    // gameId 为空时不传
    public void getGame(String uid, String nick, String gameId, int model, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/pay-client/get/game";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("uid", uid);
        parms.put("nick", nick);
        if (!StringUtils.isEmpty(gameId)) {
            parms.put("gameId", gameId);
        }
        // model is always sent; uid and nick go as strings exactly as passed.
        parms.put("model", model);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * parms must contain a timestamp entry. Without it, toString on null throws
     * NullPointerException before any request is made.
     */
    public void postJson(String url, HashMap<String, Object> parms, ResultCallback<String> responseCallback) {
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * Sends the same request as postJson, but the raw ResultCallback lets callers parse the
     * response into any type instead of String.
     */
    public void postJsonNoCallbackType(String url, HashMap<String, Object> parms, ResultCallback responseCallback) {
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }
}
