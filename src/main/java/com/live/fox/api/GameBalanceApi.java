/*
 * Exposes one lazily created instance that sends the game balance requests: switching and setting
 * automatic balance transfer, entering a game, querying balances and moving funds in or out. Each
 * method builds its own parameter map, so calls share no state besides the singleton. Results go
 * only to the supplied callback; the methods return nothing.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.TransferBalance;
import com.live.fox.utils.okgo.HttpCacheManager;

import java.util.HashMap;

/**
 * Singleton client for the game balance endpoints. Each request posts getBaseParams() plus its own
 * fields as a JSON body to AppConfig.getBaseUrl(), with headers built from the same timestamp.
 */
public class GameBalanceApi extends RequestParams {
    /**
     * Private so the holder below is the only place an instance is created.
     */
    private GameBalanceApi() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is built
     * lazily and the JVM's class initialization creates it once without explicit locking.
     */
    private static class InstanceHolder {
        private static GameBalanceApi INSTANCE = new GameBalanceApi();
    }

    public static GameBalanceApi getInstance() {
        return GameBalanceApi.InstanceHolder.INSTANCE;
    }

    /**
     * 更换 自助设置
     */
    public void setAutoUpBalanceSwitch(int auto, ResultCallback<String> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/game/autoUpBalanceSwitch";
        HashMap<String, Object> params = getBaseParams();
        params.put("autoUpBalance", auto);
        // Reading the timestamp back from the map keeps headers and body on one value; toString
        // then parseLong accepts it whether stored as a number or a string, and a missing key
        // throws NullPointerException.
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);

    }

    /**
     * 更换 自助设置
     */
    public void setAutoUpBalance(String amount, int gameType, int tradetype,
                                 ResultCallback<GamePublicEntitiy> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/game/autoUpBalance";
        HashMap<String, Object> params = getBaseParams();
        // Amount stays a String, so Gson writes it quoted and the client does no rounding or
        // number formatting.
        params.put("amount", amount);
        params.put("gameType", gameType);
        // The lowercase tradetype argument is sent under the key tradeType.
        params.put("tradeType", tradetype);
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);

    }

    /**
     * 进入游戏
     */
    public void forwardGame(String gameId, int gameType, ResultCallback<GamePublicEntitiy> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/game/forwardGame";
        HashMap<String, Object> params = getBaseParams();
        // gameId is sent as given, with gameType alongside it.
        params.put("gameId", gameId);
        params.put("gameType", gameType);
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);
    }


    /**
     * 返回在线余额
     */
    public void queryGameBalanceInLiveRoom(String gameName, ResultCallback<GameBalanceEntity> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/sys/user/gameBalanceInLiveRoom";
        HashMap<String, Object> params = getBaseParams();
        // This call targets the sys/user path, unlike the game-path calls around it.
        params.put("gameName", gameName);
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);
    }

    /**
     * 返回在线余额
     */
    public void queryBalance(int gameType, ResultCallback<TransferBalance> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/game/getBalance";
        HashMap<String, Object> params = getBaseParams();
        // Only gameType is added, so the balance asked for is selected by that one value.
        params.put("gameType", gameType);
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);
    }

    /**
     * 转入或转出游戏余额
     */
    public void upOrDownBalance(String amount, int gameType, int tradetype, ResultCallback<TransferBalance> callback) {
        String url = AppConfig.getBaseUrl() + "/center-client/game/upOrDownBalance";
        HashMap<String, Object> params = getBaseParams();
        params.put("amount", amount);
        params.put("gameType", gameType);
        // Which way funds move is carried only by tradeType; amount and gameType are sent the same
        // for both directions.
        params.put("tradeType", tradetype);
        long time = Long.parseLong(params.get("timestamp").toString());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(time), new Gson().toJson(params)).execute(callback);

    }
}
