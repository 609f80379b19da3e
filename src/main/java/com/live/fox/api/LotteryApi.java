package com.live.fox.api;

import com.live.fox.common.ResultCallback;

import java.util.HashMap;

/**
 * Lottery draws and bets. Each method posts the common params plus its own fields as JSON (see
 * RequestParams.send); pages count from 0 and hold up to 10 rows.
 */
public class LotteryApi extends RequestParams {

    private static class InstanceHolder {
        private static final LotteryApi INSTANCE = new LotteryApi();
    }

    private LotteryApi() {
    }

    public static LotteryApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The drawn results of one lottery, newest first; page 0 starts with the latest draw.
     */
    public <T> void getLotteryHistory(String lotteryName, int page, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("name", lotteryName);
        params.put("page", page);
        send("/lottery-client/lottery/history", params, callback);
    }

    /**
     * The latest draw of every lottery.
     */
    public <T> void getLotteryResults(ResultCallback<T> callback) {
        send("/lottery-client/lottery/latest", getBaseParams(), callback);
    }

    public <T> void getPlayMethods(ResultCallback<T> callback) {
        send("/lottery-client/lottery/playMethods", getBaseParams(), callback);
    }

    public <T> void getMyBets(long uid, int page, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("uid", uid);
        params.put("page", page);
        send("/lottery-client/bet/list", params, callback);
    }

    public <T> void getBetRecords(long uid, int page, String lotteryName, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("uid", uid);
        params.put("page", page);
        params.put("name", lotteryName);
        send("/lottery-client/bet/list", params, callback);
    }

    /**
     * The user's game record; dateType picks the period the screen's tab selects.
     */
    public <T> void getGameRecord(long uid, int dateType, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("uid", uid);
        params.put("dateType", dateType);
        send("/lottery-client/gameRecord/history", params, callback);
    }

    /**
     * The current period of the lottery the params name ("name"): its number and seconds left.
     */
    public <T> void getPeriod(HashMap<String, Object> params, ResultCallback<T> callback) {
        send("/lottery-client/lottery/getissue", params, callback);
    }

    /**
     * Places a bet on the period the params name ("expect"), with the picks under "playNum".
     */
    public <T> void bet(HashMap<String, Object> params, ResultCallback<T> callback) {
        send("/lottery-client/lottery/bet", params, callback);
    }
}
