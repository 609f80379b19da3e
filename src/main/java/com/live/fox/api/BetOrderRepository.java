/*
 * Wraps the football betting and collection endpoints under fb-client in a lazily created
 * singleton. Each request is sent as JSON through HttpCacheManager, and the result arrives through
 * the caller's ResultCallback. Every method starts from getBaseParams, adds its own fields, and
 * passes that map's timestamp to getHeaders, so the header and the body share one value. All
 * fbGame calls first check UserManager.getUser() and return silently when nobody is logged in, in
 * which case the callback is never invoked. Past that check, they add the user's uid and the
 * platForm value h5.
 */
package com.live.fox.api;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BetOrderEntity;
import com.live.fox.entity.BetOrderTotal;
import com.live.fox.entity.CollectionList;
import com.live.fox.entity.MatchBet;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.entity.OddInfo;
import com.live.fox.entity.OddsFront;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 投注订单接口
 */
public class BetOrderRepository extends RequestParams {

    /**
     * Holder idiom: the instance is created on the first getInstance call, when the JVM
     * initializes this nested class.
     */
    private static class InstanceHolder {
        private static BetOrderRepository instance = new BetOrderRepository();
    }

    private BetOrderRepository() {
    }

    public static BetOrderRepository getInstance() {
        return BetOrderRepository.InstanceHolder.instance;
    }


    /**
     * 收藏列表获取
     */
    public void getCollectionList(ResultCallback<List<CollectionList>> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/fb-client/collect/getList";
        HashMap<String, Object> parms = getBaseParams();
        // String.valueOf followed by parseLong turns whatever numeric object holds the timestamp
        // into a long. A missing entry becomes the text null, and parseLong then throws
        // NumberFormatException before any request is sent.
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * Sends a match id and a type code, with no login check, unlike the fbGame calls below.
     */
    public void saveCollection(int matchId, int type, ResultCallback<String> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/fb-client/collect/save";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("matchId", matchId);
        parms.put("type", type);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 获取赛事列表
     */
    public void getMatchList(int current, int matchType, ResultCallback<MatchListEntity> responseCallback) {
        // Returning before the request means a logged-out user gets no callback at all, so callers
        // must not wait on one.
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/list";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("current", current);
        parms.put("matchType", matchType);
        parms.put("uid", UserManager.getUser().getUid());
        parms.put("platForm", "h5");
        // The page size is fixed at 50 matches, and current selects the page.
        parms.put("size", 50);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    public void getMatchDetail(int matchId, ResultCallback<MatchDetailsEntity> responseCallback) {
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/detail";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("matchId", matchId);
        parms.put("uid", UserManager.getUser().getUid());
        parms.put("platForm", "h5");
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    public void getBetRecord(int page, int type, ResultCallback<List<BetOrderEntity>> responseCallback) {
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/betRecord";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("type", type);
        parms.put("page", page);
        // Bet records come in pages of 10, and page is passed through unchanged.
        parms.put("pageSize", 10);
        parms.put("platForm", "h5");
        parms.put("uid", UserManager.getUser().getUid());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 单一过关投注
     */
    public void submitSinglePass(List<MatchBet> oddsFront, int matchId, double money, ResultCallback<String> responseCallback) {
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/singlePass";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("matchId", matchId);
        parms.put("uid", UserManager.getUser().getUid());
        parms.put("platForm", "h5");
        parms.put("oddsChange", 1);
        // money is sent as unitStake, and the selections as betOptionList, which Gson serializes
        // as a nested JSON array inside the body. oddsChange is always 1 for this call.
        parms.put("unitStake", money);
        parms.put("betOptionList", oddsFront);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    public void batchBetMatchMarketOfJumpLine(List<OddsFront> oddsFront, ResultCallback<OddInfo> responseCallback) {
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/match/batchBetMatchMarketOfJumpLine";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("uid", UserManager.getUser().getUid());
        parms.put("platForm", "h5");
        // isSelectSeries is always false here, and betMatchMarketList is serialized by Gson as a
        // nested array of OddsFront objects.
        parms.put("isSelectSeries", false);
        parms.put("betMatchMarketList", oddsFront);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * Takes the same parameters as getBetRecord, including the fixed page size of 10, but posts to
     * the statistics endpoint and expects a single BetOrderTotal.
     */
    public void getBetStatistics(int page, int type, ResultCallback<BetOrderTotal> responseCallback) {
        if (UserManager.getUser() == null) {
            return;
        }
        String url = AppConfig.getBaseUrl() + "/fb-client/user/fbGame/statistics";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("type", type);
        parms.put("page", page);
        parms.put("pageSize", 10);
        parms.put("platForm", "h5");
        parms.put("uid", UserManager.getUser().getUid());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(String.valueOf(parms.get("timestamp")))), new Gson().toJson(parms)).execute(responseCallback);
    }
}
