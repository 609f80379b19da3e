/*
 * Wraps the live-room, turntable, crowdfunding and lucky-bag HTTP endpoints in one lazily created
 * singleton. Each method builds its URL from AppConfig's base URL and hands the request to
 * HttpCacheManager together with the caller's ResultCallback. POST calls start from the map
 * returned by getBaseParams, add their own fields, serialize the map with Gson as the JSON body,
 * and pass the map's "timestamp" entry, parsed as a long, to getHeaders. GET calls append a query
 * string and go through get2, which reads the timestamp the same way. Nothing is returned, and
 * results and errors reach the caller only through the callback.
 */
package com.live.fox.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.entity.BlessingLuckList;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.GiftCrowdEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 直播间相关接口
 */
public class AnchorCardApi extends RequestParams {

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance,
     * only on the first getInstance call, and class initialization is thread-safe without explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final AnchorCardApi instance = new AnchorCardApi();
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private AnchorCardApi() {
    }

    public static AnchorCardApi getInstance() {
        return AnchorCardApi.InstanceHolder.instance;
    }

    /**
     * 获取主播名片资料接口
     * anchorUid-- 主播id
     * liveId-- 直播间id
     */
    public void getAnchorCard(long anchorUid, long liveId, ResultCallback<AnchorCardEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/getAnchorCard";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("anchorUid", anchorUid);
        parms.put("liveId", liveId);
        // The header timestamp is read back from this same map, so the header and the JSON body
        // carry the same value. toString followed by parseLong accepts whatever numeric type
        // getBaseParams stored under that key.
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 获取进行中的转盘
     */
    public void inPlayTurntable(long anchorUid, ResultCallback<TurntableEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/inPlayTurntable";
        // The query is built by plain concatenation. anchorUid is a long, so it needs no escaping;
        // for example 42 gives ?anchorUid=42.
        String parms = "?anchorUid=" + anchorUid;
        get2(url + parms, responseCallback);
    }

    /**
     * 抽奖记录
     */
    public void getRecordList(ResultCallback responseCallback) {
        // Sends only the base parameters. The raw ResultCallback leaves parsing of the result to
        // the caller.
        String url = AppConfig.getBaseUrl() + "/live-client/live/record/list";
        HashMap<String, Object> parms = getBaseParams();
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 开始转盘抽奖
     */
    public void startTurntable(String turntableRecordId, ResultCallback<List<TurntableEntity>> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/startTurntable";
        HashMap<String, Object> parms = getBaseParams();
        // The uid comes from the logged-in user, so this call must run after UserManager holds a
        // user.
        parms.put("uid", UserManager.getUser().getUid());
        parms.put("turntableRecordId", turntableRecordId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }


    /**
     * 修改主播名片（编辑）
     * contactAmount-- 金额
     * contactGainType-- 包赚类型
     * contactFlag-- 是否包赚
     */
    public void editAnchorCard(String contactAmount, int contactGainType, int contactFlag, int contactGiftId, String contactInfo, ResultCallback<String> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/editAnchorCard";
        HashMap<String, Object> parms = getBaseParams();
        // contactAmount is sent as a JSON string, while the gain type, flag and gift id are sent
        // as JSON numbers.
        parms.put("contactAmount", contactAmount);
        parms.put("contactGainType", contactGainType);
        parms.put("contactFlag", contactFlag);
        parms.put("contactGiftId", contactGiftId);
        parms.put("contactInfo", contactInfo);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 修改主播名片状态
     * contactFlag-- 是否包赚
     */
    public void editAnchorCardStatus(long anchorUid, long liveId, int contactFlag, ResultCallback<String> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/editAnchorCardStatus";
        HashMap<String, Object> parms = getBaseParams();
        // Identifies the card by anchor and room, unlike editAnchorCard, which sends no ids and
        // changes only the contact fields.
        parms.put("anchorUid", anchorUid);
        parms.put("liveId", liveId);
        parms.put("contactFlag", contactFlag);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 直播分享
     * anchorId-- 主播id
     */
    public void liveShare(long anchorId, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/liveShare";
        HashMap<String, Object> parms = getBaseParams();
        // Only the anchor id is added; the sharer is identified by whatever the base parameters
        // and headers carry.
        parms.put("anchorId", anchorId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 主播踢人
     * liveId-- 直播间Id
     */
    public void kickLive(long liveId, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/kick/live";
        HashMap<String, Object> parms = getBaseParams();
        // Only the room id is sent; no target user id is added here, unlike banUser.
        parms.put("liveId", liveId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }


    /**
     * 禁言用户
     * liveId-- 直播间Id
     * uid-- 用户id
     */
    public void banUser(long liveId, long uid, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/ban/user";
        HashMap<String, Object> parms = getBaseParams();
        // Both the room and the target uid are required, so the ban applies to that user in that
        // room.
        parms.put("liveId", liveId);
        parms.put("uid", uid);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 直播间进行黑名单操作
     * liveId-- 直播
     * uid-- 用户uid
     * isBlack -- 是否拉黑
     */
    public void setBlackChat(long liveId, long uid, boolean isBlack, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/black/chat";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("liveId", liveId);
        parms.put("uid", uid);
        // isBlack is serialized as a JSON boolean (true or false), unlike roomManager, which turns
        // its boolean into the numbers 1 and 2.
        parms.put("isBlack", isBlack);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 查询用户互动类型体验卡信息接口
     * type -- 类型
     */
    public void getUserExperienceInfo(int type, ResultCallback responseCallback) {
        // Uses the center-client service and a form-encoded body instead of the JSON body used by
        // the other POST calls here.
        String url = AppConfig.getBaseUrl() + "/center-client/live/getUserExperienceInfo";
        HttpParams parms = new HttpParams();
        // The empty boolean array fills okgo's optional replace-flag argument, so the library
        // default applies.
        parms.put("type", type, new boolean[0]);
        // getBaseParams is called here only for its timestamp; the rest of that map is not sent,
        // so the form body carries just type.
        HttpCacheManager.getInstance().postForm("", url, getHeaders(Long.parseLong(getBaseParams().get("timestamp").toString())), parms).execute(responseCallback);
    }

    /**
     * 送礼物，goldCoin 与 trn 为空时不传
     */
    public void sendGift(int gid, String goldCoin, long anchorId, long liveId, int combo, int count, String trn, int bagProp, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/send/gift";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("gid", gid);
        parms.put("anchorId", anchorId);
        parms.put("liveId", liveId);
        parms.put("combo", combo);
        parms.put("count", count);
        // TextUtils.isEmpty is true for both null and "", so either case leaves the key out of the
        // JSON instead of sending null or an empty string.
        if (!TextUtils.isEmpty(goldCoin)) {
            parms.put("goldCoin", goldCoin);
        }
        // bagProp is always sent, even when it is 0; only goldCoin and trn are optional.
        parms.put("bagProp", bagProp);
        if (!TextUtils.isEmpty(trn)) {
            parms.put("trn", trn);
        }
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 收费房间
     */
    public void chargeRoom(long liveId, long anchorId, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/charge/room";
        HashMap<String, Object> parms = getBaseParams();
        // Sends the room and anchor ids only; any charge amount is not supplied by the client.
        parms.put("liveId", liveId);
        parms.put("anchorId", anchorId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }


    /**
     * 发送弹幕
     * isRoomPreview: 是否房间的预览
     */
    public void sendChat(long liveId, String msg, int isRoomPreview, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/chat";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("liveId", liveId);
        parms.put("msg", msg);
        // isRoomPreview is an int flag sent as a JSON number, not a boolean.
        parms.put("isRoomPreview", isRoomPreview);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 设置或取消房管
     * uid-- 用户id
     * anchorId-- 主播id
     * isManager-- true 传 1，false 传 2
     */
    public void roomManager(long uid, long anchorId, boolean isManager, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/roommanager";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("uid", uid);
        parms.put("anchorId", anchorId);
        // Maps the boolean to the server's codes: true becomes 1 (set as manager), false becomes 2
        // (remove).
        parms.put("type", isManager ? 1 : 2);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 根据主播id获取直播间详情
     */
    public void getRoomDetailByAnchorId(long anchorId, ResultCallback responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/roomDetailByAnchorId";
        HashMap<String, Object> parms = getBaseParams();
        // Looks up the room by anchor id, not by live id; the callback is raw, so the caller picks
        // the result type.
        parms.put("anchorId", anchorId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 集资配置获取
     * giftType-- 礼物类型 10
     */
    public void getCrowdfundingConfig(ResultCallback<List<GiftCrowdEntity>> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/live-client/live/get/getCrowdfundingConfig";
        // The gift type is fixed at 10, and the method takes no argument besides the callback.
        String parms = "?giftType=10";
        get2(url + parms, responseCallback);
    }


    /**
     * 获取用户的送礼记录
     */
    public void getGiftCrowdfundingRecordByUid(long anchorUid, ResultCallback<GiftStatusEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/gift/getGiftCrowdfundingRecordByUid";
        // uid comes from the current user, and the anchorUid argument is sent under the name
        // anchorId.
        String parms = "?uid=" + UserManager.getUser().getUid() + "&anchorId=" + anchorUid;
        get2(url + parms, responseCallback);
    }

    /**
     * 更新送礼记录
     */
    public void updateGiftCrowdfundingRecord(String id, int status, ResultCallback<GiftStatusEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/gift/updateGiftCrowdfundingRecord ";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("id", id);
        parms.put("status", status);
        // Sends the current language code from LocaleUtils along with the record id and new
        // status.
        parms.put("language", LocaleUtils.getLanguageCode());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * 根据订单号获取完成进度百分比
     */
    public void getSchedulePercentageByOrderNo(String orderNo, ResultCallback<GiftStatusEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/gift/getSchedulePercentageByOrderNo";
        // The order number goes out under the parameter name trn, the same key that sendGift uses
        // for its optional trn.
        String parms = "?trn=" + orderNo;
        get2(url + parms, responseCallback);
    }

    /**
     * 添加集资记录
     */
    public void addGiftCrowdfundingRecord(String prodctBaseId, String productConfigId, long configGold, int posNo, ResultCallback<GiftStatusEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/gift/addGiftCrowdfundingRecord";
        HashMap<String, Object> parms = getBaseParams();
        // The Java parameter names differ from the JSON keys: prodctBaseId is sent as
        // configPropBaseId, productConfigId as crowdfundingContent, configGold as giftGold and
        // posNo as status.
        parms.put("configPropBaseId", prodctBaseId);
        parms.put("crowdfundingContent", productConfigId);
        parms.put("giftGold", configGold);
        parms.put("status", posNo);
        parms.put("uid", UserManager.getUser().getUid());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }


    /**
     * 幸运福袋参与方式配置
     */
    public void getJoinTypeConfig(ResultCallback<BlessingConfigEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/luckBag/getJoinTypeConfig";
        // No query parameters are added; the request carries only the headers that get2 attaches.
        get2(url, responseCallback);
    }


    /**
     * 根据用户获取幸运福袋记录
     */
    public void getGiftLuckBagRecordByUid(long anchorId, ResultCallback<BlessingRecordEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/luckBag/getGiftLuckBagRecordByUid";
        // Unlike the other uid lookups in this class, a missing user is tolerated and sent as
        // uid=0; for example, anchorId 7 with no user gives ?anchorId=7&uid=0.
        long uid = UserManager.getUser() == null ? 0 : UserManager.getUser().getUid();
        String parms = "?anchorId=" + anchorId + "&uid=" + uid;
        get2(url + parms, responseCallback);
    }


    /**
     * 发起福袋接口
     */
    public void addGiftLuckBagRecord(String averageGold, String peopleNum, String joinType, String numberNum, String countDown, String joinCase, ResultCallback<String> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/luckBag/addGiftLuckBagRecord";
        HashMap<String, Object> parms = getBaseParams();
        // All six lucky-bag settings are passed through as strings without checks, so number
        // formatting and validity are up to the caller.
        parms.put("averageGold", averageGold);
        parms.put("peopleNum", peopleNum);
        parms.put("joinType", joinType);
        parms.put("numberNum", numberNum);
        parms.put("countDown", countDown);
        parms.put("joinCase", joinCase);
        parms.put("uid", UserManager.getUser().getUid());
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);

    }

    /**
     * Joins a lucky bag identified by its config and detail ids. No uid is added here, unlike
     * getLuckBagUserList.
     */
    public void userJoinLuckBag(String giftLuckBagConfigId, String giftLuckBagDetailId, ResultCallback<BlessingRecordEntity> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/luckBag/userJoinLuckBag";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("giftLuckBagConfigId", giftLuckBagConfigId);
        parms.put("giftLuckBagDetailId", giftLuckBagDetailId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }


    public void getLuckBagUserList(String giftLuckBagConfigId, String giftLuckBagDetailId, ResultCallback<List<BlessingLuckList>> responseCallback) {
        String url = AppConfig.getBaseUrl() + "/promotion-client/luckBag/luckBagUserList";
        HashMap<String, Object> parms = getBaseParams();
        parms.put("uid", UserManager.getUser().getUid());
        // Takes the same two ids as userJoinLuckBag but sends them under the keys luckBagConfigId
        // and luckBagDetailId, and adds the current user's uid.
        parms.put("luckBagConfigId", giftLuckBagConfigId);
        parms.put("luckBagDetailId", giftLuckBagDetailId);
        HttpCacheManager.getInstance().postJson("", url, getHeaders(Long.parseLong(parms.get("timestamp").toString())), new Gson().toJson(parms)).execute(responseCallback);
    }

    /**
     * Shared GET path: takes the timestamp from a getBaseParams map, casting it directly to Long,
     * and passes it to getHeaders. The rest of that map is discarded, so every parameter must
     * already be in url. If the timestamp is missing, the method only logs and returns, and
     * responseCallback is never called.
     */
    public <T> void get2(String url, ResultCallback<T> responseCallback) {
        Long time = (Long) getBaseParams().get("timestamp");
        if (time != null) {
            HttpCacheManager.getInstance().get("", url, getHeaders(time)).execute(responseCallback);
        } else {
            LogUtils.log("GetHeaders : --> 获取时间戳失败");
        }
    }
}
