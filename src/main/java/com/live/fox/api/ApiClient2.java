/*
 * Client calls for users, follows, shop, nobles, wallet, records and feedback, all through one
 * shared instance. Most methods build their body with the private params helper, which takes the
 * common params and adds key and value pairs. A few take an entity, serialised field by field, or
 * a caller's map that is posted as it is. Every body then goes to RequestParams.send, which signs
 * the headers with the body's own timestamp, so any map a caller passes in must come from
 * getBaseParams.
 */
package com.live.fox.api;

import com.live.fox.common.ResultCallback;

import java.util.HashMap;

/**
 * The account, wallet, social and record calls of the app. Each method posts the common params
 * plus its own fields as JSON (see RequestParams.send) and hands the answer's data, parsed into the
 * callback's type, to the callback.
 */
public class ApiClient2 extends RequestParams {

    /**
     * Made on the first getInstance call through class initialisation, which the JVM runs once.
     */
    private static class InstanceHolder {
        private static final ApiClient2 INSTANCE = new ApiClient2();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private ApiClient2() {
    }

    public static ApiClient2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads its arguments as key then value: params("uid", 7, "page", 0) gives the common params
     * plus uid 7 and page 0. The loop runs only while a pair is whole, so an odd last key is
     * dropped, and a key that is not a String throws ClassCastException. With no arguments only
     * the common params remain. A later pair with the same key wins.
     */
    private static HashMap<String, Object> params(Object... keyValues) {
        HashMap<String, Object> params = getBaseParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    // ---- user ----

    public <T> void getUserInfo(long uid, ResultCallback<T> callback) {
        send("/center-client/sys/user/get/info", params("uid", uid), callback);
    }

    public <T> void modifyUserInfo(Object user, int type, ResultCallback<T> callback) {
        // One argument picks the inherited params(Object), since Java tries a match without
        // varargs first, so the user's fields are serialised. type is put afterwards and replaces
        // any type field the user had.
        HashMap<String, Object> params = params(user);
        params.put("type", type);
        send("/center-client/sys/user/modify", params, callback);
    }

    public <T> void auth(ResultCallback<T> callback) {
        // No arguments can only match the varargs helper, so the body is the common params alone.
        send("/center-client/sys/user/auth", params(), callback);
    }

    public <T> void search(String keyword, ResultCallback<T> callback) {
        send("/center-client/sys/user/search", params("keyword", keyword), callback);
    }

    public <T> void getBalance(long uid, boolean showLoading, ResultCallback<T> callback) {
        send("/center-client/sys/user/getUserAsserGold", params("uid", uid), callback);
    }

    public <T> void backAllGameCoin(long uid, ResultCallback<T> callback) {
        send("/center-client/sys/user/backAllGameCoin", params("uid", uid), callback);
    }

    public <T> void getGameStatement(ResultCallback<T> callback) {
        send("/center-client/sys/user/gameStatement", params(), callback);
    }

    public <T> void getActivityInfo(ResultCallback<T> callback) {
        send("/center-client/signIn/activity/home", params(), callback);
    }

    // ---- social ----

    public <T> void follow(long targetId, boolean isFollow, ResultCallback<T> callback) {
        // isFollow goes into the JSON as true or false.
        send("/center-client/live/follow", params("targetId", targetId, "isFollow", isFollow), callback);
    }

    public <T> void submitFollows(String anchorIds, ResultCallback<T> callback) {
        // The ids travel as one string, in whatever joined form the caller built.
        send("/center-client/live/follow/batch", params("anchorIds", anchorIds), callback);
    }

    public <T> void getFollowing(long uid, int page, ResultCallback<T> callback) {
        send("/center-client/sys/user/follow/list", params("uid", uid, "page", page), callback);
    }

    public <T> void getFans(long uid, int page, ResultCallback<T> callback) {
        send("/center-client/sys/user/fans/list", params("uid", uid, "page", page), callback);
    }

    public <T> void inviteFans(long anchorId, String uids, ResultCallback<T> callback) {
        send("/live-client/live/invite/fans", params("anchorId", anchorId, "uids", uids), callback);
    }

    public <T> void getBlackList(int type, int page, ResultCallback<T> callback) {
        send("/center-client/sys/user/black/list", params("type", type, "page", page), callback);
    }

    public <T> void setBlack(long uid, boolean isBlack, ResultCallback<T> callback) {
        send("/center-client/sys/user/black", params("uid", uid, "isBlack", isBlack), callback);
    }

    public <T> void sendLetter(long uid, String content, ResultCallback<T> callback) {
        send("/center-client/letter/send", params("uid", uid, "content", content), callback);
    }

    // ---- shop ----

    public <T> void buyCar(long gid, int days, ResultCallback<T> callback) {
        send("/center-client/sys/user/buyCar", params("gid", gid, "days", days), callback);
    }

    public <T> void getShopCars(ResultCallback<T> callback) {
        send("/center-client/shop/cars", params(), callback);
    }

    public <T> void getMyCars(ResultCallback<T> callback) {
        send("/center-client/shop/myCars", params(), callback);
    }

    public <T> void useCar(long gid, ResultCallback<T> callback) {
        send("/center-client/shop/useCar", params("gid", gid), callback);
    }

    // ---- noble ----

    public <T> void getNoble(ResultCallback<T> callback) {
        send("/center-client/shop/getNoble", params(), callback);
    }

    public <T> void buyNoble(int levelId, ResultCallback<T> callback) {
        send("/center-client/shop/buyNoble", params("levelId", levelId), callback);
    }

    /**
     * Saves the hiding switches of the noble the caller changed.
     */
    public <T> void updateNoble(Object noble, ResultCallback<T> callback) {
        // As in modifyUserInfo, the noble's fields are serialised through Gson into the body, and
        // whole numbers become doubles, so 3 is sent as 3.0.
        send("/center-client/shop/updateNoble", params(noble), callback);
    }

    // ---- wallet ----

    public <T> void getBankCards(ResultCallback<T> callback) {
        send("/pay-client/bank/list", params(), callback);
    }

    public <T> void getBankInfo(ResultCallback<T> callback) {
        send("/pay-client/bank/info", params(), callback);
    }

    public <T> void changeBankCard(String cardNo, ResultCallback<T> callback) {
        send("/pay-client/bank/change", params("cardNo", cardNo), callback);
    }

    public <T> void bindBankCard(HashMap<String, Object> card, ResultCallback<T> callback) {
        // Card entries go over the common params, so a card key such as timestamp replaces the
        // common one and is then used to sign the headers.
        HashMap<String, Object> params = getBaseParams();
        params.putAll(card);
        send("/pay-client/bank/bind", params, callback);
    }

    public <T> void getUsdtList(ResultCallback<T> callback) {
        send("/pay-client/usdt/list", params(), callback);
    }

    public <T> void bindUsdt(String protocol, String address, String phone, String code, String password, ResultCallback<T> callback) {
        // Every pair is added; a null value is left out of the JSON, since Gson skips null map
        // values by default.
        send("/pay-client/usdt/bind", params("protocol", protocol, "address", address, "phone", phone,
                "code", code, "password", password), callback);
    }

    public <T> void changeUsdtPassword(String phone, String code, String password, ResultCallback<T> callback) {
        send("/pay-client/usdt/password", params("phone", phone, "code", code, "password", password), callback);
    }

    /**
     * type 1 takes the money to the bank card cardId, type 2 to the USDT address.
     */
    public <T> void withdraw(long cardId, int type, long amount, String address, String password, int pageType, ResultCallback<T> callback) {
        // Both cardId and address are always in the body, whichever type is chosen.
        send("/pay-client/withdraw", params("cardId", cardId, "type", type, "amount", amount, "address", address,
                "password", password, "pageType", pageType), callback);
    }

    public <T> void exchangeAnchorCoin(long amount, ResultCallback<T> callback) {
        send("/pay-client/exchange/anchorCoin", params("amount", amount), callback);
    }

    public <T> void getExchangeCoinLog(int type, ResultCallback<T> callback) {
        send("/pay-client/exchange/log", params("type", type), callback);
    }

    public <T> void getAgentList(HashMap<String, Object> params, ResultCallback<T> callback) {
        // The caller's map is posted as it is and must carry the timestamp from getBaseParams.
        send("/pay-client/agent/list", params, callback);
    }

    public <T> void getRechargeChannels(ResultCallback<T> callback) {
        send("/pay-client/recharge/channels", params(), callback);
    }

    public <T> void requestBankRecharge(HashMap<String, Object> params, int type, ResultCallback<T> callback) {
        // Writes type into the caller's own map, replacing any type already there, and the map
        // stays changed after the call.
        params.put("type", type);
        send("/pay-client/recharge/bank", params, callback);
    }

    // ---- records ----

    public <T> void getFilterTypes(Object type, ResultCallback<T> callback) {
        // type is an Object, so a number or a string is written as it is.
        send("/center-client/record/filterTypes", params("type", type), callback);
    }

    public <T> void getRecordList(HashMap<String, Object> params, ResultCallback<T> callback) {
        // The caller's map is posted unchanged; without a timestamp entry, send throws
        // NullPointerException.
        send("/center-client/record/consumption", params, callback);
    }

    public <T> void getAssetRecords(HashMap<String, Object> params, ResultCallback<T> callback) {
        // Same rule as getRecordList: the map needs the timestamp.
        send("/center-client/record/assets", params, callback);
    }

    public <T> void getBetRecords(HashMap<String, Object> params, ResultCallback<T> callback) {
        // Same rule as getRecordList: the map needs the timestamp.
        send("/center-client/record/bets", params, callback);
    }

    public <T> void getBetSummary(HashMap<String, Object> params, ResultCallback<T> callback) {
        // Same rule as getRecordList: the map needs the timestamp.
        send("/center-client/record/bets/summary", params, callback);
    }

    public <T> void getTransactionFilters(ResultCallback<T> callback) {
        send("/center-client/record/transaction/filters", params(), callback);
    }

    public <T> void getTransactionRecords(Object request, ResultCallback<T> callback) {
        // The request's fields are serialised into the body over the common params.
        send("/center-client/record/transaction", params(request), callback);
    }

    public <T> void getLiveRecords(Long uid, Long startTime, Long endTime, int page, ResultCallback<T> callback) {
        // The boxed uid and times may be null, and such entries are left out of the JSON, since
        // Gson drops null map values by default.
        send("/live-client/live/record", params("uid", uid, "startTime", startTime, "endTime", endTime, "page", page), callback);
    }

    public <T> void getFamilyAnchors(long uid, String keyword, int page, ResultCallback<T> callback) {
        send("/live-client/live/family/anchors", params("uid", uid, "keyword", keyword, "page", page), callback);
    }

    public <T> void getRuleInfo(int type, ResultCallback<T> callback) {
        send("/live-client/live/ruleInfo", params("type", type), callback);
    }

    public <T> void getLudanList(int type, String gameName, ResultCallback<T> callback) {
        send("/lottery-client/gameRecord/queryGameRecord", params("type", type, "gameName", gameName), callback);
    }

    // ---- feedback ----

    public <T> void getFeedbackTypes(ResultCallback<T> callback) {
        send("/center-client/feedback/types", params(), callback);
    }

    /**
     * Sends a feedback the caller filled into params.
     */
    public <T> void request(HashMap<String, Object> params, ResultCallback<T> callback) {
        // Posted as given, so params must come from getBaseParams with the feedback fields added.
        send("/center-client/feedback/add", params, callback);
    }

    public <T> void getFeedbackRecords(ResultCallback<T> callback) {
        send("/center-client/feedback/list", params(), callback);
    }

    public <T> void readFeedback(long id, ResultCallback<T> callback) {
        send("/center-client/feedback/read", params("id", id), callback);
    }
}
