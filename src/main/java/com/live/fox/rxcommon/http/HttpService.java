/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, so a proxy from
 * RetrofitCustomizeInterceptorManager.create turns each method call into a request. Every method
 * returns an RxJava Observable. Apart from the translation call, each is typed as RxRoot<T>, the
 * envelope HttpTransformer expects, so callers can compose the result with it. Methods taking a
 * RequestBody send a JSON body, such as the one RequestBodyUtils.getBody builds with the shared
 * device, token and signature fields. The others pass only path or query values, or nothing. Paths
 * starting with a slash resolve from the host root; the rest resolve relative to the base URL's
 * path.
 */
package com.live.fox.rxcommon.http;

import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.BeautyApiEntity;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.BroadCoinEntity;
import com.live.fox.entity.CheckLiveEntity;
import com.live.fox.entity.ConfigPathsBean;
import com.live.fox.entity.CrowdFundingRecordEntity;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameListItem;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.Gift;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.HomeColumn;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.IsAuthEntity;
import com.live.fox.entity.LiveColumn;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.LotteryCountdownEntity;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.LudanEntity;
import com.live.fox.entity.MessageEntity;
import com.live.fox.entity.MessageTypeEntity;
import com.live.fox.entity.MiniGameEntity;
import com.live.fox.entity.PreviewEntity;
import com.live.fox.entity.PromoteEntity;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.Rank;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VipInfo;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.GamePeriodInfoVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * With RxJava2CallAdapterFactory, calling a method only builds a cold Observable. The request goes
 * out when it is subscribed, and each further subscription sends it again.
 */
public interface HttpService {

    //获取美颜方案
    @GET("config-client/config-client/base/getBeautyPlan")
    Observable<RxRoot<List<BeautyApiEntity>>> getBeautyPlan();

    /**
     * The leading slash makes Retrofit resolve this from the host root, so any path segment in the
     * base URL is dropped for this call. The same holds for stop below and the other
     * slash-prefixed paths.
     */
    @POST("/app/api/chat")
    Observable<RxRoot<String>> chat(@Body RequestBody body);

    @POST("/app/api/stop")
    Observable<RxRoot<String>> stop(@Body RequestBody body);

    /**
     * Answers with the same List<Follow> payload as getFollow, but this one carries a request body
     * while getFollow sends none.
     */
    @POST("center-client/live/follow")
    Observable<RxRoot<List<Follow>>> follow(@Body RequestBody body);

    /**
     * The answer's data is typed as String, so callers get no structured result from this call.
     */
    @POST("live-client/live/send/gift")
    Observable<RxRoot<String>> sendGift(@Body RequestBody body);

    @POST("live-client/live/heart")
    Observable<RxRoot<String>> liveHeart(@Body RequestBody body);

    /**
     * Sends its lookup values in a JSON body rather than the query string and gets back a single
     * User.
     */
    @POST("center-client/sys/user/get/card/info")
    Observable<RxRoot<User>> getCardInfoData(@Body RequestBody body);

    //兴趣标签列表
    @GET("/config-client/config-client/config/tag")
    Observable<RxRoot<List<LiveColumn>>> getTag();


    //获取当前配置的彩种
    @GET("config-client/config-client/config/cp/gameListName")
    Observable<RxRoot<List<ChipsVO>>> getCpList();


    @POST("live-client/live/booking/listLiveBooking")
    Observable<RxRoot<List<PreviewEntity>>> getListLiveBooking();

    /**
     * Both ids are substituted into the URL path in the order shown. As a GET, it carries no body
     * and no signature fields.
     */
    @GET("live-client/user/live/booking/saveUserLiveBooking/{liveBookingId}/{uid}")
    Observable<RxRoot<String>> saveUserLiveBooking(@Path("liveBookingId") long liveBookingId, @Path("uid") long uid);

    //用户活动
    @GET("config-client/config-client/base/userActivity")
    Observable<RxRoot<List<HongdongBean>>> getPromote();

    //首页栏目
    @GET("config-client/config-client/config/column")
    Observable<RxRoot<List<HomeColumn>>> getColumn();

    //游戏列表&详情
    @GET("config-client/config-client/config/game/detail/newListV2")
    Observable<RxRoot<List<GameColumn>>> getGameDetailList(@Query("parentId") int parentId, @Query("version") String version);

    //游戏列表&标签
    @GET("config-client/config-client/config/label/slot/list")
    Observable<RxRoot<List<GameListItem>>> getGameLabelList();

    //游戏收藏
    @POST("config-client/config-client/config/game/add/collect")
    Observable<RxRoot<String>> collectionAddGame(@Body RequestBody body);

    //取消游戏收藏
    @POST("config-client/config-client/config/game/del/collect")
    Observable<RxRoot<String>> collectionDelGame(@Body RequestBody body);

    // 游戏收藏列表
    @POST("config-client/config-client/config/game/list/collect")
    Observable<RxRoot<List<GameItem>>> getGameCollectList(@Body RequestBody body);

    // 道具分类列表
    @GET("config-client/config-client/config/propListCategory")
    Observable<RxRoot<List<PropGiftEntity>>> getPropListCategory();

    // 热门直播游戏
    @GET("config-client/config-client/config/game/liveList/hotGame")
    Observable<RxRoot<List<GameItem>>> hotGame();

    /**
     * Takes no body, so the POST goes out empty, just like getListLiveBooking and finishPk.
     */
    @POST("center-client/sys/user/follow/list")
    Observable<RxRoot<List<Follow>>> getFollow();

    @POST("live-client/pk/cancle/req")
    Observable<RxRoot<String>> cancelPk(@Body RequestBody body);

    @POST("live-client/live/charge/room/chLoginP")
    Observable<RxRoot<String>> checkPermissions(@Body RequestBody body);

    @POST("live-client/live/leave/switch")
    Observable<RxRoot<String>> leaveSwitch(@Body RequestBody body);

    /**
     * Takes no parameters at all, so any identification has to come from interceptors on the
     * OkHttp client rather than from this call.
     */
    @POST("live-client/pk/finish")
    Observable<RxRoot<String>> finishPk();

    /**
     * Shares the TransferBalance payload type with upOrDownBalance below, so both answers can be
     * read the same way.
     */
    @POST("center-client/game/getBalance")
    Observable<RxRoot<TransferBalance>> getBalance(@Body RequestBody body);

    @POST("center-client/game/upOrDownBalance")
    Observable<RxRoot<TransferBalance>> upOrDownBalance(@Body RequestBody body);

    @POST("center-client/sys/user/getUserAsserGold")
    Observable<RxRoot<UserBalance>> getUserAsserGold(@Body RequestBody body);

    /**
     * Unlike getCardInfoData, the user data here is typed as String.
     */
    @POST("center-client/sys/user/get/info")
    Observable<RxRoot<String>> getUserInfo(@Body RequestBody body);

    /**
     * Returns the same GamePublicEntitiy type as autoUpBalance, while the switch call after them
     * only returns String data.
     */
    @POST("center-client/game/forwardGame")
    Observable<RxRoot<GamePublicEntitiy>> forwardGameNew(@Body RequestBody body);

    @POST("center-client/game/autoUpBalance")
    Observable<RxRoot<GamePublicEntitiy>> autoUpBalance(@Body RequestBody body);

    @POST("center-client/game/autoUpBalanceSwitch")
    Observable<RxRoot<String>> autoUpBalanceSwitch(@Body RequestBody body);

    /**
     * 翻译
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> tranlation(@Url String url, @FieldMap HashMap<String, String> options);

    //广告列表
    @GET("config-client/config-client/config/advert")
    Observable<RxRoot<List<Advert>>> getGameAdV(@Query("type") int type);

    // 一键回收游戏余额
    @POST("center-client/sys/user/backAllGameCoin")
    Observable<RxRoot<BackAllGameEntity>> backAllGameCoin();

    //子游戏余额
    @POST("center-client/sys/user/gameBalanceRedisList")
    Observable<RxRoot<List<GameBalanceEntity>>> gameBalanceRedisList();

    //子游戏余额
    @POST("center-client/sys/user/gameBalanceList")
    Observable<RxRoot<List<GameBalanceEntity>>> gameBalanceList();

    //发送广播消息
    @POST("live-client/live/sendBroadcastMessage")
    Observable<RxRoot<String>> sendBroadcastMessage(@Body RequestBody body);

    /**
     * A body-carrying POST whose answer is a list of Rank entries.
     */
    @POST("live-client/rank/rank/detail")
    Observable<RxRoot<List<Rank>>> getRankLDetailsList(@Body RequestBody body);

    /**
     * 启动视频直播
     */
    @POST("live-client/live/start")
    Observable<RxRoot<Anchor>> startLive(@Body RequestBody rb);

    /**
     * Slash-prefixed like the v2 list below. This one returns a bare Anchor list, while getV2List
     * wraps its result in LiveListV2Entity.
     */
    @POST("/live-client/live/list")
    Observable<RxRoot<List<Anchor>>> getLiveList(@Body RequestBody rb);


    @POST("/live-client/live/v2/list")
    Observable<RxRoot<LiveListV2Entity>> getV2List(@Body RequestBody rb);

    /**
     * 开播前状态
     */
    @POST("/live-client/live/v2/checkLiveStatus")
    Observable<RxRoot<CheckLiveEntity>> checkLiveStatus(@Body RequestBody rb);

    @POST("live-client/pk/merge/stream")
    Observable<RxRoot<String>> mergestream(@Body RequestBody rb);

    //活动入口
    @POST("center-client/signIn/activity/home")
    Observable<RxRoot<ActivityEntity>> getActivityHome(@Body RequestBody body);

    //游戏日志
    @POST("lottery-client/gameRecord/queryGameRecord")
    Observable<RxRoot<List<LudanEntity>>> queryGameRecord(@Body RequestBody rb);

    /**
     * A GET with no parameters, so every call requests the same URL.
     */
    @GET("config-client/config-client/config/vip")
    Observable<RxRoot<List<VipInfo>>> doVipInfo();

    //聊天栏快捷回复
    @GET("/live-client/live/getLiveQuickComment")
    Observable<RxRoot<List<QuickCommentEntity>>> getLiveQuickComment();

    @POST("live-client/live/anchorScreen")
    Observable<RxRoot<String>> anchorScreen(@Body RequestBody body);

    //弹幕广播金币
    @GET("live-client/live/getBroadcastGoldCoin")
    Observable<RxRoot<BroadCoinEntity>> getBroadcastGoldCoin();

    //点击上报
    @POST("live-client/live/click")
    Observable<RxRoot<String>> inviteClick(@Body RequestBody body);

    //改变房间类型
    @POST("live-client/live/charge/room/change")
    Observable<RxRoot<String>> changeRoomType(@Body RequestBody body);

    //根据videoId查询视频信息
    @GET("service-business-video/video/v1/getVideoInfoById")
    Observable<RxRoot<String>> getVideoInfoById(@Query("videoId") long videoId);

    // 调取所有短视频
    @GET("service-business-video/video/v1/getVideoList")
    Observable<RxRoot<List<VideoBean>>> getVideoList();

    // 点赞短视频
    @POST("service-business-video/video/v1/videoLike")
    Observable<RxRoot<String>> videoLike(@Query("videoId") String videoId);

    // 点踩短视频
    @POST("service-business-video/video/v1/videoDislike")
    Observable<RxRoot<String>> videoDislike(@Query("videoId") String videoId);

    // 短视频观看时长
    @POST("service-business-video/video/v1/videoWatchTime")
    Observable<RxRoot<String>> videoWatchTime(@Query("videoId") String videoId, @Query("seconds") int seconds);

    // 游戏开关
    @GET("config-client/config-client/config/curFlagOpenGame")
    Observable<RxRoot<Boolean>> getCurFlagOpenGame(@Query("type") int type);

    //赠送活动配置
    @GET("center-client/user/handsel/activity/activityConfig")
    Observable<RxRoot<List<FilterTypeEntity>>> getCenterConfig();

    //赠送活动记录
    @POST("center-client/user/handsel/activity/queryCenterUserHandselActivityRecord")
    Observable<RxRoot<PromoteEntity>> getCenterRecord(@Body RequestBody body);

    //直播路径配置
    @GET("config-client/config-client/liveConfig/livePathConfig")
    Observable<RxRoot<List<ConfigPathsBean>>> getConfigPaths(@Query("uid") String uid);

    /**
     * Takes no uid, unlike getBagInfo below, which adds it as a query value.
     */
    @GET("promotion-client/promotion/recharge/gift/list")
    Observable<RxRoot<List<RechargeGiftEntity>>> getRechargeGiftList();

    @GET("promotion-client/promotion/recharge/gift/giftBag/list")
    Observable<RxRoot<List<Gift>>> getBagInfo(@Query("uid") long uid);


    @POST("service-business-center/platformMessage/v1/readAll")
    Observable<RxRoot<String>> readAll(@Query("uid") long uid, @Query("typeId") int typeId);

    /**
     * The message id is passed as a String query value, e.g. read?msgId=abc.
     */
    @POST("service-business-center/platformMessage/v1/read")
    Observable<RxRoot<String>> readMessage(@Query("msgId") String msgId);

    /**
     * uid is substituted into the path, not added as a query.
     */
    @GET("service-business-center/platformMessage/v1/getTypeList/{uid}")
    Observable<RxRoot<List<MessageTypeEntity>>> getTypeList(@Path("uid") long uid);

    /**
     * Retrofit appends the query values in parameter order. For example, typeId 1, uid 42, page 1,
     * size 20 gives typeId=1&uid=42&pageNum=1&pageSize=20.
     */
    @GET("service-business-center/platformMessage/v1/findListByTypePage")
    Observable<RxRoot<MessageEntity>> getMessageList(@Query("typeId") int typeId, @Query("uid") long uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * All ids go into one msgIds query value, alongside uid. The POST body stays empty.
     */
    @POST("service-business-center/platformMessage/v1/del")
    Observable<RxRoot<String>> delMessage(@Query("uid") long uid, @Query("msgIds") String ids);

    @GET("promotion-client/promotion/recharge/gift/status")
    Observable<RxRoot<String>> getGiftStatus(@Query("uid") long uid);
    //大转盘

    /**
     * @param body 传入主播用户id
     */
    @GET("live-client/live/inPlayTurntable")
    Observable<RxRoot<TurntableEntity>> getInPlayTurntable(@Query("anchorUid") String body);

    /***
     * 获取主播认证状态
     */
    @POST("center-client/live/is/auth")
    Observable<RxRoot<IsAuthEntity>> getAnchorAuth(@Body RequestBody body);

    @GET("game-platform/mini/v1/game/getConfigMiniGameAllList")
    Observable<RxRoot<List<MiniGameEntity>>> getConfigMiniGameAllList();

    /**
     * The order reference is sent as the trn query value.
     */
    @GET("promotion-client/gift/getSchedulePercentageByOrderNo")
    Observable<RxRoot<GiftStatusEntity>> getSchedulePercentageByOrderNo(@Query("trn") String trn);

    //祈福信息列表
    @GET("promotion-client/luckBag/getGiftLuckBagRecordByUid")
    Observable<RxRoot<BlessingRecordEntity>> getGiftLuckBagRecordByUid(@Query("anchorId") String anchorId, @Query("uid") String uid);

    //获取游戏期号信息
    @POST("lottery-client/lottery/getissue")
    Observable<RxRoot<GamePeriodInfoVO>> getCp(@Body RequestBody body);

    //查询所有彩种最近一期的开奖结果
    @POST("lottery-client/lottery/getAllLotteryLatestResult")
    Observable<RxRoot<List<LsResult>>> getLatestResult(@Body RequestBody body);

    @POST("center-client/sys/auth/selectCenterTry")
    Observable<RxRoot<FacebookLogin>> selectCenterTry(@Body RequestBody body);

    // 开奖倒计时
    @GET("lottery-client/lottery/queryLotteryIssueTimeVO")
    Observable<RxRoot<LotteryCountdownEntity>> getLotteryCountdown();

    // 获取众筹信息
    @GET("promotion-client/gift/crowd/funding/getCrowdFunding")
    Observable<RxRoot<CrowdFundingRecordEntity>> getCrowdFunding(@Query("liveId") long liveId, @Query("anchorId") long anchorId);

    // 创建众筹
    @POST("promotion-client/gift/crowd/funding/createActivityCrowdFundingRecord")
    Observable<RxRoot<CrowdFundingRecordEntity>> createActivityCrowdFundingRecord(@Body RequestBody body);

    // 更新众筹
    @POST("promotion-client/gift/crowd/funding/updateCrowdFundingGift")
    Observable<RxRoot<CrowdFundingRecordEntity>> updateCrowdFundingGift(@Body RequestBody body);

    // 查询众筹记录
    @GET("promotion-client/gift/getGiftCrowdfundingRecordByUid")
    Observable<RxRoot<GiftStatusEntity>> getGiftCrowdfundingRecordByUid(@Query("uid") String uid,@Query("anchorId") String anchorId);

    // 关闭众筹
    @GET("promotion-client/gift/crowd/funding/closeCrowdFunding")
    Observable<RxRoot<String>> closeCrowdFunding(@Query("liveId") long liveId);

}
