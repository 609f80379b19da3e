/*
 * Hosts the home screen's tabbed pager of live, hot, video and promotion lists, and dispatches
 * incoming socket messages. onViewBound drives setup: initData builds the child fragments, then
 * initChildren creates the turntable dialog, requests the activity that may show it and fills the
 * pager, while the socket is reconnected and the game list is cached. Socket text arrives as
 * NameHolder events on the main thread, and refreshWs switches on its protocol number. Each case
 * re-posts typed EventBus events, updates list helpers, config or resources, or reports recharge
 * amounts to AppsFlyer. Page changes toggle the title icons and MainActivity's video mode, and
 * send logged-out users off the video tab.
 */
package com.live.fox.ui.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.fox.AppConfig2;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.config.ResourceConfig;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.TurntableDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.WsEntity;
import com.live.fox.entity.WsInfoEntity;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.event.crowdfunding.EnterRoomHolder;
import com.live.fox.event.crowdfunding.MessageHolder;
import com.live.fox.event.crowdfunding.NameHolder;
import com.live.fox.event.crowdfunding.RoomInfoWrapper;
import com.live.fox.event.crowdfunding.TextHolder;
import com.live.fox.event.crowdfunding.WatermarkHolder;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.event.message.MessageHelper;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.socket.SocketManager;
import com.live.fox.svga.LiveResourceManager;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.FeatureFlags;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseStatusFragment implements
        View.OnClickListener {

    SimpleTabLayout tabLayout;
    ViewPager viewPager;
    ImageView ivProview;
    LinearLayout ll_title;
    ImageView ivSearch;
    ImageView ivKefu;

    /**
     * Filled in setupViewPager with the tabs chosen for the current mode; its titles are later
     * compared against string resources to recognise the video page.
     */
    private FragmentTabAdapter<Fragment> pagerAdapter;
    private PromoteListFragment promoteFragment;
    private HotFragment hotFragment;
    private VideoFragment videoFragment;
    private TurntableDialog turntableDialog;

    /**
     * Index of the last page the user selected; it is written only in onPageSelected.
     */
    private int currentPosition;

    /**
     * Fetches the game list and caches it in DataCache only when it has at least one entry, so a
     * null or empty reply keeps whatever list was cached before.
     */
    private void loadCpList() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getCpList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<ChipsVO>>(this) {

                    @Override
                    public void onSuccess(RxRoot<List<ChipsVO>> model) {
                        if (model.getData() != null && model.getData().size() > 0) {
                            DataCache.saveLiveGameList(model.getData());
                        }
                    }

                });
    }

    /**
     * The child fragments are created first because setupViewPager, reached through initChildren,
     * adds hotFragment, videoFragment or promoteFragment to the adapter.
     */
    private void initData() {
        promoteFragment = PromoteListFragment.newInstance();
        hotFragment = HotFragment.newInstance();
        videoFragment = VideoFragment.newInstance();
        initChildren();
        checkRechargeState();
        loadCpList();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void setupViewPager() {
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        // Tabs are added conditionally: live is always index 0, hot follows outside promote mode,
        // video is added only when the video switch is "0", and the promotion tab comes last in
        // promote mode. Example: promoteMode false with switch "0" gives live, hot, video.
        pagerAdapter.addFragment(LiveListFragment.newInstance(),getString(R.string.main_title_live));
        if (!AppConfig2.promoteMode){
            pagerAdapter.addFragment(hotFragment,getString(R.string.home_hot));
        }
        if (TextUtils.equals("0", AppConfig.getVideoSwitch())){
            pagerAdapter.addFragment(videoFragment,getString(R.string.main_title_video));
        }
        if (AppConfig2.promoteMode){
            pagerAdapter.addFragment(promoteFragment,  getString(R.string.main_title_activity));
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Outside promote mode index 1 is always the hot tab, so the pager opens on it. The page
        // listener is added only below, so its handler does not run for this first selection.
        if (!AppConfig2.promoteMode){
            viewPager.setCurrentItem(1);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection first resets MainActivity to normal mode; the video branches
                // below then turn video mode back on.
                MainActivity.instance.restoreNormalMode();
                currentPosition = position;
                String title = String.valueOf(pagerAdapter.getPageTitle(position));
                // Both branches do the same except in two ways. Promote mode also refreshes
                // MainActivity's bottom bar. A logged-out user on the video tab is sent to index 0
                // (live) in promote mode but to index 1 (hot) otherwise.
                if (AppConfig2.promoteMode){
                    if (TextUtils.equals(title, getString(R.string.main_title_video))) {
                        ivSearch.setVisibility(View.GONE);
                        ivKefu.setVisibility(View.GONE);
                        MainActivity.instance.setVideoMode(true);
                        MainActivity.instance.updateBottomBar();
                        // Moving the pager away from the video tab fires onPageSelected again for
                        // the target page, which restores the icons and normal mode.
                        if (!UserManager.checkLogin(getActivity())) {
                            viewPager.setCurrentItem(0);
                        }
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        ivKefu.setVisibility(View.VISIBLE);
                        MainActivity.instance.restoreNormalMode();
                        MainActivity.instance.updateBottomBar();
                    }
                }else {
                    if (TextUtils.equals(title, getString(R.string.main_title_video))) {
                        ivSearch.setVisibility(View.GONE);
                        ivKefu.setVisibility(View.GONE);
                        MainActivity.instance.setVideoMode(true);
                        if (!UserManager.checkLogin(getActivity())) {
                            viewPager.setCurrentItem(1);
                        }
                    } else {
                        ivSearch.setVisibility(View.VISIBLE);
                        ivKefu.setVisibility(View.VISIBLE);
                        MainActivity.instance.restoreNormalMode();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reconnects the socket, with auto-reconnect on, only for a logged-in user whose socket is
     * closed; an open socket is left as it is.
     */
    private void checkRechargeState() {
        if (UserManager.isLogin() && SocketManager.getInstance().isClosed()) {
            SocketManager.getInstance().setAutoReconnect(true);
            SocketManager.getInstance().connect();
        }
    }

    /**
     * Adds currency and revenue to the caller's map and sends the named event through the
     * AppsFlyer SDK. reportRechargeEvent reuses one map across calls. Success and failure are only
     * logged.
     */
    private void logAppsFlyerEvent(long money, String events, Map<String, Object> data) {
        Log.e("SocketClient", "logEvent-money---" + money);
        Log.e("SocketClient", "logEvent-name---" + events);
        data.put("af_currency", "VND");
        data.put("af_revenue", money);
        AppsFlyerLib.getInstance().logEvent(getActivity(), events, data, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.e("SocketClient---rec--", "Event sent successfully----" + money);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("SocketClient---rec--", "Event failed to be sent:\n" +
                        "Error code: " + i + "\n"
                        + "Error description: " + s);

            }
        });

    }


    private void reportRechargeEvent(boolean isFirstRecharge, long coin) {
        if (FeatureFlags.isAppsFlyerEnabled()) {
            Map<String, Object> data = new HashMap<>();
            // The coin amount is scaled by 1000 before the thresholds below. Example: 100 coins
            // gives 100000, which in the isFirstRecharge branch matches both the range check and
            // the exact 100000 check, so two events are sent.
            long money = coin * 1000;
            if (FeatureFlags.isAppsFlyerEnabled()) {
                Log.e("SocketClient", "isFirstRecharge----" + isFirstRecharge);
                Log.e("SocketClient", "money----" + money);
                if (isFirstRecharge) {
                    // The range checks are strict, so money of exactly 10000000 here, or 5000000
                    // in the other branch, matches no check and sends nothing.
                    if (10000 < money && money < 10000000) {
                        logAppsFlyerEvent(money, "google_recharge_restore_10001_10000000", data);
                    }
                    if (money > 10000000) {
                        logAppsFlyerEvent(money, "google_recharge_restore_10000000", data);
                    }
                    if (100000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_restore_100000", data);
                    }
                    if (200000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_restore_200000", data);
                    }
                    if (500000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_restore_500000", data);
                    }
                } else {
                    if (10000 < money && money < 5000000) {
                        logAppsFlyerEvent(money, "google_recharge_first_10001-5000000", data);
                    }
                    if (money > 5000000) {
                        logAppsFlyerEvent(money, "google_recharge_first_5000000", data);
                    }
                    if (10000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_first_10000", data);
                    }
                    if (50000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_first_50000", data);
                    }
                    if (100000 == money) {
                        logAppsFlyerEvent(money, "google_recharge_first_100000", data);
                    }
                }
            }
        }
    }

    /**
     * 解析直播间数据并在主线程处理
     */
    private void handleWsData(String content) {
        // Parses the payload into a DataBean and queues WsDataTask on the pager's message queue,
        // so it runs after the current handler returns. A payload that parses to null queues
        // nothing.
        Gson gson = new Gson();
        WsEntity.DataBean bean = gson.fromJson(content, WsEntity.DataBean.class);
        if (bean != null) {
            viewPager.post(new WsDataTask(this, bean));
        }
    }

    public void loadActivity() {
        Map<String, Object> map = new HashMap<>();
        // With no logged-in user the uid is sent as an empty string.
        String uid = UserManager.getUser() != null ? UserManager.getUser().getUid() + "" : "";
        map.put("uid", uid);
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getActivityHome(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new TurntableObserver() {
                    @Override
                    public void onSuccess(RxRoot<ActivityEntity> model) {
                        // The turntable is shown only when data is present and signState is not 1,
                        // the fragment is still attached, and the dialog exists and is not already
                        // marked shown.
                        if (model.getData() != null) {
                            if (model.getData().getSignState() == 1) {
                                return;
                            }
                        } else {
                            return;
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        if (turntableDialog != null && !turntableDialog.shown) {
                            turntableDialog.show(HomeFragment.this.getChildFragmentManager(),
                                    "turntable");
                            turntableDialog.setListener(new TurntableResultCallback(this, model));
                        }
                    }

                    // Builds the activity link with activityId and uid query parameters, opens it
                    // in the web view and then dismisses the turntable. When checkLogin fails,
                    // nothing else happens here and the dialog stays open.
                    public void openActivityPage(RxRoot<ActivityEntity> model) {
                        if (UserManager.checkLogin(getActivity())) {
                            String url = model.getData().getActivityLink() + "?activityId=" + model.getData().getActivityId() + "&uid=" + UserManager.getUser().getUid();
                            Log.e("----------url---",url);
                            WebViewActivity.startWebView(getActivity(), model.getData().getTitle(), url);
                            turntableDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Observer of the activity request; the turntable's join button hands the reply back to it
     * through TurntableResultCallback.
     */
    abstract class TurntableObserver extends HttpObserver<ActivityEntity> {
        TurntableObserver() {
            super(HomeFragment.this);
        }

        abstract void openActivityPage(RxRoot<ActivityEntity> model);

        /**
         * This is the entry point for the result callback. It hands the raw RxRoot to
         * openActivityPage, which the anonymous observer in loadActivity implements.
         */
        void onTurntableFinish(RxRoot model) {
            openActivityPage(model);
        }
    }

    /**
     * token过期
     **/
    public void showTokenExpired() {
        // Turns socket auto-reconnect off before showing the single-button dialog, whose click is
        // handled by TokenExpireClickListener.
        SocketManager.getInstance().setAutoReconnect(false);
        DialogHelper.showSingleButtonDialog(getActivity(), getString(R.string.token_expire), new TokenExpireClickListener(this));
    }

    public void initChildren() {
        // The dialog is created before loadActivity because the reply handler skips showing when
        // turntableDialog is null.
        turntableDialog = TurntableDialog.newInstance();
        loadActivity();
        setupViewPager();
    }

    public void showFirstTab() {
        // Guards against an empty adapter. showLastTab needs at least two tabs and selects index
        // size minus one, so three tabs gives index 2.
        if (pagerAdapter.getTitles().size() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    public void showLastTab() {
        if (pagerAdapter.getTitles().size() > 1) {
            viewPager.setCurrentItem(pagerAdapter.getTitles().size() - 1);
        }
    }

    public void updatePreview(WsEntity.DataBean bean) {
        // The preview icon is visible only when previewStatus is 1; any other value hides it.
        ivProview.setVisibility(bean.getPreviewStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Preview opens without a login check, unlike search.
            case R.id.ivProview:
                LivePreviewActivity.start(requireActivity());
                break;
            case R.id.iv_search:
                // Search needs a logged-in user. Otherwise checkLogin opens the login selection
                // screen and the search screen does not.
                if (!UserManager.checkLogin(requireContext())) {
                    return;
                }
                SearchActivity.start(requireActivity());
                break;
            case R.id.iv_kefu:
                ServicesActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts this fragment into EventBus delivery, which refreshWs needs to receive NameHolder
        // events.
        return true;
    }

    /**
     * Receives raw socket JSON on the main thread and switches on its protocol number. An empty
     * string is dropped, and most cases also return early when the data field is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWs(NameHolder event) {
        if (TextUtils.isEmpty(event.name)) {
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        WsInfoEntity wsInfoEntity = gson.fromJson(event.name, WsInfoEntity.class);
        Log.e("JWSocketClient2", "================>" + wsInfoEntity.getProtocol());
        switch (wsInfoEntity.getProtocol()) {
            case 2010:
                // 进入房间消息
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                WsEntity.EnterRoomBean enterRoomBean
                        = gson.fromJson(wsInfoEntity.getData(), WsEntity.EnterRoomBean.class);
                if (enterRoomBean != null) {
                    EventBus.getDefault().post(new EnterRoomHolder(enterRoomBean));
                }
                break;
            case 2012:
                // 房间信息变化
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                WsEntity.RoomInfoBean roomInfoBean
                        = gson.fromJson(wsInfoEntity.getData(), WsEntity.RoomInfoBean.class);
                if (roomInfoBean != null) {
                    // The list data is updated at once, while the RoomInfoWrapper event follows
                    // 800 ms later through the pager's queue.
                    LiveListHelper.applyRoomInfo(roomInfoBean);
                    // 指定时间间隔后再通知更新
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RoomInfoWrapper(roomInfoBean));
                        }
                    }, 800);
                }
                break;
            case 2022:
                // 房间水印变化
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                WsEntity.RoomWatermarkBean roomWatermarkBean
                        = gson.fromJson(wsInfoEntity.getData(), WsEntity.RoomWatermarkBean.class);
                if (roomWatermarkBean != null) {
                    EventBus.getDefault().post(new WatermarkHolder(roomWatermarkBean));
                }
                break;
            case 4000:
                // viewPager is null after the bindings are cleared, so the switch task is queued
                // only while the views are bound.
                if (viewPager != null) {
                    viewPager.post(new HomeSwitchTask(this));
                }
                break;
            case 10009:
                // 业务配置更新
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                // The data is a JSON array of JSON strings. Each element is parsed on its own, and
                // a JSONException, such as a missing businessType or interval, skips only that
                // element.
                String[] shareInfoData = JsonUtils.parseJson(wsInfoEntity.getData(), String[].class);
                for (String data : shareInfoData) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String businessType = jsonObject.getString("businessType");
                        switch (businessType) {
                            case "rechargeGift":
                                // 充值赠送
                                break;
                            case "videoReport":
                                // 视频上报间隔
                                AppConfig.setVideoReportInterval(jsonObject.getInt("videoReportInterval"));
                                break;
                            case "liveReservation":
                                // 预约开播提醒
                                handleWsData(data);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10010:
                // 更新私信消息
                if (!TextUtils.isEmpty(wsInfoEntity.getData())) {
                    MessageHelper.handleMessage(wsInfoEntity.getData());
                    EventBus.getDefault().post(new MessageHolder(wsInfoEntity.getData()));
                } else {
                    LiveListHelper.refreshLiveList(null,null);
                }

                break;
            case 10011:
                // 更新列表
                LiveListHelper.refreshLiveList(null,null);
                break;
            case 10012:
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                // The raw data string is forwarded to MainActivity unparsed.
                MainActivity.instance.handleWsMessage(wsInfoEntity.getData());
                break;
            case 10013:
                // 更新直播间的价格变化
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                WsEntity.DataBean changePriceBean
                        = gson.fromJson(wsInfoEntity.getData(), WsEntity.DataBean.class);
                if (changePriceBean != null) {
                    LiveListHelper.applyRoomPayInfo(changePriceBean);
                }
                break;
            case 20000:
                LiveResourceManager.getInstance().updateRsvJsonOne((AppConfig.getResourceDomain().startsWith("http") || AppConfig.getResourceDomain().startsWith("https") ?
                        "" : "https://") + AppConfig.getResourceDomain() + ResourceConfig.rsvJsonOnePath);
                break;
            case 20001:
                LiveResourceManager.getInstance().updateRsvJsonTwo((AppConfig.getResourceDomain().startsWith("http") || AppConfig.getResourceDomain().startsWith("https") ?
                        "" : "https://") + AppConfig.getResourceDomain() + ResourceConfig.rsvJsonTwoPath);
                break;
            case 20002:
                // 开播成功了
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                handleWsData(wsInfoEntity.getData());
                break;
            case 20003:
                // 充值赠送开关
                String data = wsInfoEntity.getData();
                if (!TextUtils.isEmpty(data)) {
                    WsEntity.DataBean dataBean = gson.fromJson(data, WsEntity.DataBean.class);
                    if (dataBean != null) {
                        String showRechargeGift = dataBean.getShowRechargeGift();
                        AppConfig.setShowRechargeGift(showRechargeGift);
                        // Stores the flag in AppConfig and broadcasts it in a MessageEvent with
                        // code 3323 for any listeners.
                        EventBus.getDefault().post(new MessageEvent(3323,showRechargeGift));

                    }
                }
                break;
            case 20004:
                data = wsInfoEntity.getData();
                if (!TextUtils.isEmpty(data)) {
                    EventBus.getDefault().post(new TextHolder(data));
                }
                break;
            case 10030:
                // AppsFlyer 充值上报
                if (TextUtils.isEmpty(wsInfoEntity.getData())) {
                    return;
                }
                WsEntity.AppFlayerBean appFlayerBean = gson.fromJson(wsInfoEntity.getData(), WsEntity.AppFlayerBean.class);
                if (appFlayerBean != null) {
                    // Passes the first-recharge flag and the coin count; reportRechargeEvent
                    // multiplies the coins by 1000 before matching thresholds.
                    reportRechargeEvent(appFlayerBean.isFlagFirstSavaMoney(), appFlayerBean.getGoldCoin());
                }

                break;
        }
    }

    @Override
    protected void onViewBound() {
        // The status bar and title padding are set before initData builds the tabs and starts the
        // network requests.
        setFullScreenLayout();
        setLightStatusBarMode();
        adjustTitleBarPadding(ll_title);
        initData();
    }
}
