/*
 * Keeps a locally cached live-room list in step with server responses and room events, and
 * resolves streaming host names through HttpDNS. Each update method loads the cached
 * LiveListV2Entity, changes the first room whose liveId matches, saves the whole list back through
 * DataCache and posts an EventBus event so list views redraw. The two list loaders fetch the list
 * on an io thread and carry each room's preview and pay-view times over from the old cache.
 * initHttpDns resolves the push and pull hosts and stores the resulting IPs through AppConfig.
 * loadUserTokens refreshes the login tokens.
 */
package com.live.fox.livelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.live.fox.AppConfig3;
import com.live.fox.api.AccountApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BaseDnsEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.HttpDnsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.WsEntity;
import com.live.fox.livelist.event.HttpDnsReadyEvent;
import com.live.fox.livelist.event.LiveListLoadedEvent;
import com.live.fox.livelist.event.LiveListUpdateEvent;
import com.live.fox.event.crowdfunding.RoomInfoHolder;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.svga.LiveResourceManager;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.ProgressCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.HttpDnsResponseObserver;
import com.tencent.msdk.dns.MSDKDnsResolver;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveListHelper {

    /**
     * Counts failed list requests across both loadLiveList and refreshLiveList; a retry is made
     * only when the count first reaches 1, and this class never resets it, so at most one
     * automatic retry happens for the life of the process.
     */
    public static int retryCount = 0;

    //首次解析没有结果时再解析一次
    public static boolean dnsLookupPending = true;

    /**
     * 加载follow
     */
    public static void loadFollowList() {
        // Fetches the followed list on an io thread and overwrites the cached follows on success;
        // this method adds no error handling of its own.
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getFollow()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<List<Follow>>() {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> root) {
                        DataCache.saveFollows(root.getData());
                    }
                });
    }

    /**
     * Applies a pay-room change pushed for one room: s becomes the room price, type the room type
     * and l the room password (stored as its decimal string).
     */
    public static void updateRoomPayInfo(long liveId, int type, double s, long l) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        // Assumes a cached list already exists; there is no null check here, unlike
        // resetPayViewTimes.
        for (LiveListV2Entity.ListDataVosBean bean : listV2Entity.getListDataVos()) {
            if (bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                bean.getLiveListRoomBaseVO().setRoomPrice(s);
                bean.getLiveListRoomBaseVO().setType(type);
                bean.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(l));
                // Zeroing both timers means any earlier preview or paid-view progress no longer
                // applies to the room's new pay settings.
                bean.setPreviewTime(0);
                bean.setPayviewTime(0);
                break;
            }
        }
        // Saved and announced even when no liveId matched, so observers get a redraw event either
        // way.
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

    /**
     * Records how long a paid room has been watched; only the first matching room changes.
     */
    public static void updatePayViewTime(long liveId, long payviewTime) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        for (LiveListV2Entity.ListDataVosBean bean : listV2Entity.getListDataVos()) {
            if (bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                bean.setPayviewTime(payviewTime);
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

    /**
     * Starts HttpDNS resolution unless an HTTP proxy is configured, and registers one observer
     * that parses every response into push and play IP lists.
     */
    public static void initHttpDns(Context context) {

        BaseDnsEntity baseDnsEntity = AppConfig.getBaseDnsEntity();
        String h = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");

        // With hostMode 1 only the pull host is looked up, so index 0 is the pull host; otherwise
        // index 0 is the push host and index 1 the pull host.
        String[] preLookupDomains = (AppConfig3.hostMode == 1) ? new String[]{baseDnsEntity.getHttpDnsPullHost()} : new String[]{baseDnsEntity.getHttpDnsPushHost(), baseDnsEntity.getHttpDnsPullHost()};


        // When both proxy properties are set, the SDK is never initialised and no IPs are saved by
        // this call.
        if (h != null && port != null) {
            Log.e("httpdns===>", "使用了本地代理模式");
        } else {
            DnsConfig config = new DnsConfig.Builder()
                    .dnsId(baseDnsEntity.getHttpDnsId())
                    .dnsIp(baseDnsEntity.getHttpDnsIp())
                    .desHttp()
                    .dnsKey(baseDnsEntity.getHttpDnsDesKey())
                    .logLevel(2)
                    .timeoutMills(5000)
                    .preLookupDomains(preLookupDomains)
                    .enableReport(true)
                    .build();
            //SDK初始化
            MSDKDnsResolver.getInstance().init(context, config);
            //通过异步接口获取结果
            if (AppConfig3.hostMode == 1) {
                // The tag is the request time in milliseconds; the observer parses it back to
                // compute the elapsed time.
                MSDKDnsResolver.getInstance().getAddrsByNameAsync(preLookupDomains[0],
                        String.valueOf(System.currentTimeMillis()));
                Log.e("httpdns===>解析域名为：", preLookupDomains[0]);
            } else {
                MSDKDnsResolver.getInstance().getAddrsByNameAsync(preLookupDomains[0] + "," + preLookupDomains[1],
                        String.valueOf(System.currentTimeMillis()));
                Log.e("httpdns===>解析域名为：", preLookupDomains[0] + "," + preLookupDomains[1]);
            }
            // The same observer handles both the first lookup and the single follow-up lookup
            // issued below.
            MSDKDnsResolver.getInstance().setHttpDnsResponseObserver(new HttpDnsResponseObserver() {

                @Override
                public void onHttpDnsResponse(String tag, String domain, Object ips) {
                    // Throws if the tag is not numeric; every request in this method uses a
                    // millisecond timestamp as its tag.
                    long delay = System.currentTimeMillis() - Long.parseLong(tag);
                    String resultLog = "[[getAddrByNameAsync]]" + ":" + "ASYNC" + ":::" + ips
                            + ", domain:" + domain + ", tag:" + tag + ", elapse:" + delay;
                    // Turns the SDK's result text into a key:value style string, then keeps the
                    // part from the first brace to the last bracket with spaces removed, so the
                    // fixed offsets below line up.
                    String s = Arrays.asList(ips.toString().split(",")).toString().replaceAll("=", ":");
                    String result = s.substring(s.indexOf("{"), s.lastIndexOf("]")).replaceAll(" ", "");
                    Log.e("httpdns===>解析结果为：", result);
                    //解析httpDns返回结果
                    HttpDnsEntity httpDnsEntity = new HttpDnsEntity();
                    // Takes the v4 section from a fixed start offset up to two characters before
                    // the "v6Ips" key; the next line starts the v6 section right after it by
                    // adding the v4 length to fixed offsets.
                    String v4Ips = result.substring(8, result.indexOf("v6Ips") - 1 - 1); //v4Ips
                    String v6Ips = result.substring(8 + v4Ips.length() + 9, result.indexOf("ips") - 2);

                    // An empty section leaves the list null, which the check below treats the same
                    // as no v4 addresses.
                    if (!TextUtils.isEmpty(v4Ips)) {
                        httpDnsEntity.setV4Ips(Arrays.asList(v4Ips.split(",")));
                        Log.e("httpdns===>：v4Ips==>", httpDnsEntity.getV4Ips().toString());
                    }
                    if (!TextUtils.isEmpty(v6Ips)) {
                        httpDnsEntity.setV6Ips(Arrays.asList(v6Ips.split(",")));
                        Log.e("httpdns===>：v6Ips==>", httpDnsEntity.getV6Ips().toString());
                    }

                    List<String> pushs = new ArrayList<>();
                    List<String> plays = new ArrayList<>();
                    // Only v4 results decide whether the lookup counts as done; v6 addresses are
                    // logged but not saved.
                    if (httpDnsEntity.getV4Ips() != null && httpDnsEntity.getV4Ips().size() > 0) {
                        for (int i = 0; i < httpDnsEntity.getV4Ips().size(); i++) {
                            String domain01 = httpDnsEntity.getV4Ips().get(i).substring(0, httpDnsEntity.getV4Ips().get(i).indexOf(":"));
                            String ip = httpDnsEntity.getV4Ips().get(i).substring(domain01.length() + 1);
                            // IPs for whichever domain sits at index 0 go to the push list, in
                            // every host mode.
                            if (TextUtils.equals(domain01, preLookupDomains[0])) {
                                pushs.add(ip);
                            }
                            // Play IPs are collected only in hostMode 3; in other modes the play
                            // list stays empty.
                            if (AppConfig3.hostMode == 3) {
                                if (TextUtils.equals(domain01, preLookupDomains[1])) {
                                    plays.add(ip);
                                }
                            }
                        }
                        // Any v4 result ends the pending state, so the retry below is skipped and
                        // listeners are told the addresses are ready.
                        dnsLookupPending = false;
                        EventBus.getDefault().post(new HttpDnsReadyEvent());//通知httpdns解析完成
                    }

                    Log.e("httpdns===>：pushs==>", pushs.toString());
                    Log.e("httpdns===>：plays==>", plays.toString());


                    // Without v4 results the lookup is repeated once; clearing the flag right
                    // after keeps it from repeating again.
                    if (dnsLookupPending) {
                        //查询域名
                        if (AppConfig3.hostMode == 1) {
                            MSDKDnsResolver.getInstance().getAddrsByNameAsync(preLookupDomains[0],
                                    String.valueOf(System.currentTimeMillis()));
                        } else {
                            MSDKDnsResolver.getInstance().getAddrsByNameAsync(preLookupDomains[0] + "," + preLookupDomains[1],
                                    String.valueOf(System.currentTimeMillis()));
                        }
                        dnsLookupPending = false;
                    }
                    // Both lists are saved on every response, including empty ones, so a failed
                    // lookup overwrites earlier IPs.
                    AppConfig.savePushIps(pushs); //存储push Ip
                    AppConfig.savePlayIps(plays);//存储play Ip
                }
            });
        }
    }


    /**
     * Copies the roulette-activity flag and anchor contact flag from an enter-room message onto
     * the cached copy of the given room, matched by the room's liveId.
     */
    public static void updateRoomActivityState(LiveListV2Entity.ListDataVosBean data, WsEntity.EnterRoomBean bean) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        for (LiveListV2Entity.ListDataVosBean bean02 : listV2Entity.getListDataVos()) {
            if (bean02.getLiveListRoomBaseVO().getLiveId() == data.getLiveListRoomBaseVO().getLiveId()) {
                bean02.getLiveListActivityInfoVO().setIsActivityRoulette(bean.getIsActivityRoulette());
                bean02.getLiveListAnchorInfoVO().setContactFlag(bean.getContactFlag());
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

    /**
     * Same effect as updateRoomPayInfo, but price, type and password come from a socket payload.
     */
    public static void applyRoomPayInfo(WsEntity.DataBean bean) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        for (LiveListV2Entity.ListDataVosBean bean02 : listV2Entity.getListDataVos()) {
            if (bean02.getLiveListRoomBaseVO().getLiveId() == bean.getLiveId()) {
                bean02.getLiveListRoomBaseVO().setRoomPrice(bean.getPrice());
                bean02.getLiveListRoomBaseVO().setType(bean.getType());
                bean02.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(bean.getRoomPwd()));

                // Timers are reset so the new pay mode starts from zero.
                bean02.setPreviewTime(0);
                bean02.setPayviewTime(0);
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

    /**
     * Updates price, type, password and toy for one room but keeps its preview and pay-view times.
     */
    public static void applyRoomInfo(WsEntity.RoomInfoBean infoBean) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        for (LiveListV2Entity.ListDataVosBean bean02 : listV2Entity.getListDataVos()) {
            if (bean02.getLiveListRoomBaseVO().getLiveId() == infoBean.getLiveId()) {
                bean02.getLiveListRoomBaseVO().setRoomPrice(infoBean.getRoomPrice());
                bean02.getLiveListRoomBaseVO().setType(infoBean.getType());
                bean02.getLiveListRoomBaseVO().setRoomPwd(String.valueOf(infoBean.getRoomPwd()));
                bean02.getLiveListRoomBaseVO().setToy(infoBean.getToy());
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        // Posts a RoomInfoHolder carrying the payload instead of a list update event.
        EventBus.getDefault().post(new RoomInfoHolder(infoBean));
    }

    /**
     * Requests fresh tokens and treats the response as a JSON object holding "token" and
     * "imToken".
     */
    public static void loadUserTokens(ProgressCallback callback) {
        AccountApi.getInstance().requestToken(new ResultCallback<String>() {
            @Override
            public void onResult(int retCode, String retMsg, String tRet) {
                try {
                    JSONObject jsonObject = new JSONObject(tRet);
                    String token = jsonObject.optString("token", "");
                    String imToken = jsonObject.optString("imToken", "");
                    // An empty token clears login data and logs out, but processing continues to
                    // the imToken check.
                    if (!TextUtils.isEmpty(token)) {
                        AppConfig.saveToken(token);
                    } else {
                        AppConfig.clearLoginData();
                        UserManager.logout();
                    }
                    // The callback gets the raw JSON text before the imToken is saved, so a
                    // callback reading the stored imToken would still see the old value. A saved
                    // token can still be cleared by the else branch when imToken is missing.
                    if (!TextUtils.isEmpty(imToken)) {
                        if (callback != null) {
                            callback.onCallback(tRet);
                        }
                        AppConfig.saveImToken(imToken);
                    } else {
                        if (callback != null) {
                            callback.onCallback("");
                        }
                        AppConfig.clearLoginData();
                        UserManager.logout();
                    }
                } catch (Exception e) {
                    // Null or malformed JSON gets the same handling as a missing imToken: empty
                    // callback, then logout.
                    if (callback != null) {
                        callback.onCallback("");
                    }
                    AppConfig.clearLoginData();
                    UserManager.logout();
                }
            }
        });
    }

    /**
     * Refreshes the list and hands the raw response to the callback straight away, before avatars
     * are queued or the cache is replaced.
     */
    public static void refreshLiveList(RefreshLayout refreshListener, ProgressCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getV2List(RequestBodyUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<LiveListV2Entity>() {
                    @Override
                    public void onError(String retMsg, String error_id) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        // The error message is passed on only when a cached list exists to fall
                        // back on.
                        if (DataCache.loadLiveListV2() != null) {
                            if (callback != null) {
                                callback.onCallback(retMsg);
                            }
                        }
                        // Retries without the refresh layout or callback, so the retry's outcome
                        // reaches listeners only through cache and events.
                        retryCount++;
                        if (retryCount == 1) {
                            refreshLiveList(null, null);
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<LiveListV2Entity> root) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        if (callback != null) {
                            callback.onCallback(root);
                        }


                        // A non-empty list is processed on a new thread, because each room reloads
                        // and scans the cached list.
                        if (root.getData() != null && root.getData().getListDataVos().size() > 0) {
                            new Thread() {
                                @Override
                                public void run() {
                                    for (LiveListV2Entity.ListDataVosBean bean : root.getData().getListDataVos()) {
                                        String ext = StringUtils.toFileName(bean.getLiveListAnchorInfoVO().getAvatar());
                                        // Avatar files go under storagePath at
                                        // .pic/live/<anchorId>/<name>.jpg, with the name derived
                                        // from the avatar URL.
                                        String path = AppConfig3.storagePath + ".pic/live/" + bean.getLiveListAnchorInfoVO().getAnchorId() + "/" + ext + ".jpg";
                                        LiveResourceManager.getInstance().prepareDownload(bean.getLiveListAnchorInfoVO().getAvatar(), path);
                                        // The cache still holds the previous list here, since it
                                        // is replaced only after the loop; e.g. if cached room 42
                                        // had previewTime 30, the new entry for room 42 also gets
                                        // 30.
                                        if (DataCache.loadLiveListV2() != null && DataCache.loadLiveListV2().getListDataVos() != null && DataCache.loadLiveListV2().getListDataVos().size() > 0) {
                                            //获取预览时长
                                            for (LiveListV2Entity.ListDataVosBean bean01 : DataCache.loadLiveListV2().getListDataVos()) {
                                                if (bean.getLiveListRoomBaseVO().getLiveId() == bean01.getLiveListRoomBaseVO().getLiveId()) {
                                                    bean.setPreviewTime(bean01.getPreviewTime());
                                                    bean.setPayviewTime(bean01.getPayviewTime());
                                                }
                                            }
                                        }
                                    }
                                    //缓存数据
                                    DataCache.saveLiveListV2(root.getData());
                                    //通知recyclerview刷新数据
                                    EventBus.getDefault().post(new LiveListUpdateEvent());
                                    //通知列表加载完成
                                    EventBus.getDefault().post(new LiveListLoadedEvent());
                                }
                            }.start();
                        } else {
                            //缓存数据
                            DataCache.saveLiveListV2(root.getData());
                            //通知recyclerview刷新数据
                            EventBus.getDefault().post(new LiveListUpdateEvent());
                            //通知列表加载完成
                            EventBus.getDefault().post(new LiveListLoadedEvent());
                        }
                    }
                });
    }

    /**
     * 重置payViewTime
     */
    public static void resetPayViewTimes() {
        // Zeroes the pay-view time of every cached room; does nothing when no list or no room list
        // is cached.
        LiveListV2Entity liveListEntity = DataCache.loadLiveListV2();
        if (liveListEntity != null && liveListEntity.getListDataVos() != null) {
            for (LiveListV2Entity.ListDataVosBean bean : liveListEntity.getListDataVos()) {
                bean.setPayviewTime(0);
            }
            DataCache.saveLiveListV2(liveListEntity);
            EventBus.getDefault().post(new LiveListUpdateEvent());
        }
    }

    /**
     * Stores the new rq value for the first room matching liveId, then saves and announces the
     * list.
     */
    public static void updateRoomRq(long liveId, long l) {
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        for (LiveListV2Entity.ListDataVosBean bean : listV2Entity.getListDataVos()) {
            if (bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                bean.getLiveListRoomBaseVO().setRq(l);
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

    /**
     * 加载直播列表，处理完前6条数据后就进行回调
     *
     * @param refreshListener
     * @param callback
     */
    public static void loadLiveList(RefreshLayout refreshListener, ProgressCallback callback) {
        // Same request as refreshLiveList, but the callback waits until the first six rooms have
        // been processed, and no list events are posted afterwards.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getV2List(RequestBodyUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<LiveListV2Entity>() {
                    @Override
                    public void onError(String retMsg, String error_id) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        if (DataCache.loadLiveListV2() != null) {
                            if (callback != null) {
                                callback.onCallback(retMsg);
                            }
                        }
                        retryCount++;
                        // Shares retryCount with refreshLiveList, so a failure in either loader
                        // uses up the single retry.
                        if (retryCount == 1) {
                            loadLiveList(null, null);
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<LiveListV2Entity> root) {
                        if (refreshListener != null) {
                            refreshListener.finishRefresh();
                        }
                        //加载前几条数据之后就进行回调，其余继续处理
                        if (root.getData() != null && root.getData().getListDataVos().size() > 0) {
                            new Thread() {
                                @Override
                                public void run() {
                                    // Counts rooms as they are processed so the callback can fire
                                    // once the sixth one is done.
                                    int index = 0;
                                    for (LiveListV2Entity.ListDataVosBean bean : root.getData().getListDataVos()) {
                                        index++;
                                        String ext = StringUtils.toFileName(bean.getLiveListAnchorInfoVO().getAvatar());
                                        String path = AppConfig3.storagePath + ".pic/live/" + bean.getLiveListAnchorInfoVO().getAnchorId() + "/" + ext + ".jpg";
                                        LiveResourceManager.getInstance().prepareDownload(bean.getLiveListAnchorInfoVO().getAvatar(), path);
                                        if (DataCache.loadLiveListV2() != null && DataCache.loadLiveListV2().getListDataVos() != null && DataCache.loadLiveListV2().getListDataVos().size() > 0) {
                                            //获取预览时长
                                            for (LiveListV2Entity.ListDataVosBean bean01 : DataCache.loadLiveListV2().getListDataVos()) {
                                                if (bean.getLiveListRoomBaseVO().getLiveId() == bean01.getLiveListRoomBaseVO().getLiveId()) {
                                                    bean.setPreviewTime(bean01.getPreviewTime());
                                                    bean.setPayviewTime(bean01.getPayviewTime());
                                                }
                                            }
                                        }
                                        // The callback runs on the worker thread after six rooms,
                                        // while rooms seven onward are still having avatars queued
                                        // and times copied; e.g. with 10 rooms it fires after room
                                        // 6, and with exactly 6 it fires once here and not again
                                        // below.
                                        if (index == 6) {//处理完6条数据后回调
                                            if (callback != null) {
                                                callback.onCallback(root);
                                            }
                                        }
                                    }
                                    // With fewer than six rooms, e.g. 3, the counter ends at 3 and
                                    // the callback fires once after the loop.
                                    if (index < 6) {//数据少于6条，全部处理完后直接进行回调
                                        if (callback != null) {
                                            callback.onCallback(root);
                                        }
                                    }
                                    //缓存数据
                                    DataCache.saveLiveListV2(root.getData());
                                }
                            }.start();
                        } else {
                            // An empty or missing list skips the worker thread; the callback runs
                            // and the cache is overwritten with that data.
                            if (callback != null) {
                                callback.onCallback(root);
                            }
                            //缓存数据
                            DataCache.saveLiveListV2(root.getData());
                        }
                    }
                });
    }

    //更新单个主播的预览时间
    public static void updatePreviewTime(long liveId, long previewTime) {

        // Like the other single-room updates, assumes a cached list exists and changes only the
        // first room whose liveId matches.
        LiveListV2Entity listV2Entity = DataCache.loadLiveListV2();
        //找到对应的直播间
        for (LiveListV2Entity.ListDataVosBean bean : listV2Entity.getListDataVos()) {
            if (bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                bean.setPreviewTime(previewTime);
                break;
            }
        }
        DataCache.saveLiveListV2(listV2Entity);
        EventBus.getDefault().post(new LiveListUpdateEvent());
    }

}
