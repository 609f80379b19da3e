/*
 * Drives a home screen made of an auto-rotating advert banner, two horizontal game strips and a
 * two-column grid of live rooms. onViewBound builds the lists and adapters first; loadData, and
 * onRefresh when it runs, then fetch adverts, hot games and the live list. Adverts are split by
 * type and saved per category in SpUtils, and the banner subset is shown. The live grid is rebuilt
 * from the cached live list by filterLives, both at setup and whenever an EmptyMessageH event
 * arrives on the main thread. Clicks pass throttle, network, login and block checks before opening
 * game, web or live-room screens.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.cache.AppConfig;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.AdvertRequest;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.event.crowdfunding.EmptyMessageH;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.state.AppStateManager;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.AdvertManager;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkDialogHelper;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.screen.DensityUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends BaseStatusFragment  {

    /**
     * View fields filled by the view binding from the layout ids; they are null until binding runs
     * and again after unbind.
     */
    ConvenientBanner<Advert> convenientBanner;
    RecyclerView rvGame, rvLive, rvHotLive;
    SmartRefreshLayout refreshLayout;
    LinearLayout layGame;
    TextView tvGameMore;
    LinearLayout ll_title;
    private BaseQuickAdapter gameAdapter;
    private BaseQuickAdapter hotLiveAdapter;
    private LiveListAdapter liveAdapter;
    /**
     * Home-banner adverts (types 1, 11 and 1001). Each handleAdverts call clears and refills this
     * list, then hands it to AdvertManager and setupBanner.
     */
    private List<Advert> adverts = new ArrayList<>();
    /**
     * Backs gameAdapter, and onGameItemClick reads it by adapter position, so its contents must
     * match what the adapter shows.
     */
    private List<GameItem> gameItems = new ArrayList<>();
    private List<GameItem> hotGameItems = new ArrayList<>();  // 새로운 핫게임 데이터 저장
    /**
     * Reused by every filterLives call, which clears it first so results never pile up across
     * refreshes.
     */
    private List<LiveListV2Entity.ListDataVosBean> filteredLives = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void onViewBound() {
        adjustTitleBarPadding(ll_title);
        UserManager.getUserInfo();

        // Each adapter is created here, before loadData delivers data into it; initLiveList also
        // runs filterLives at once, which needs liveAdapter already set.
        initRefresh();
        initGameList();      // 기존 게임 리스트 초기화
        initLiveList();      // 라이브 목록 초기화
        initHotLiveList();   // 핫게임 리스트 초기화

        // The "more" link goes through onLiveChannelClick, which checks login and then switches
        // MainActivity to its game tab.
        tvGameMore.setOnClickListener(this::onLiveChannelClick);

    }
    private void initHotLiveList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  // 가로 스크롤 설정
        rvHotLive.setLayoutManager(layoutManager);

        // Uses the same item layout as gameAdapter but is bound to hotGameItems, and
        // onHotGameItemClick reads that same list by position.
        hotLiveAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_home_game_hot, hotGameItems) {
            @Override
            protected void convert(BaseViewHolder holder, GameItem item) {
                RoundedImageView imageView = holder.getView(R.id.ivIcon);
                TextView textView = holder.getView(R.id.tvName);

                textView.setText(item.getName());
                textView.setSelected(true);

                ImageLoader.loadPlaceholderImage(mContext, item.getIcon(), -1, imageView);
            }
        };

        rvHotLive.setAdapter(hotLiveAdapter);

        // 아이템 클릭 이벤트
        hotLiveAdapter.setOnItemClickListener(this::onHotGameItemClick);
    }
    public static HotFragment newInstance() {
        return new HotFragment();
    }
    /**
     * Cache first. The network is asked only when the cached advert list is empty, so later
     * refreshes reuse cached adverts. A null result from the request is ignored, which leaves the
     * banner and the stored categories as they were.
     */
    private void loadAdverts() {
        Log.e("--Advert--", DataCache.loadAdverts().size()+"----");
            if (DataCache.loadAdverts().size() > 0) {
                handleAdverts(DataCache.loadAdverts());
            }else {
                // 1. 광고 로딩 시작
                AdvertRequest.getInstance().getAdverts(new ResultCallback<List<Advert>>() {
                    @Override
                    public void onResult(int code, String msg, List<Advert> result) {
                        // Saving before handleAdverts means the next loadAdverts takes the cache
                        // branch.
                        if (result != null) {
                            // 2. 광고 데이터 캐싱
                            DataCache.saveAdverts(result);
                            // 3. 받은 광고 데이터 처리
                            handleAdverts(result);
                        }
                    }
                });
            }

    }
    private void initGameList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  // 가로 스크롤 설정
        rvGame.setLayoutManager(layoutManager);

        // Horizontal strip for the games returned by loadHotGames; setGameData replaces its
        // backing list and then notifies.
        gameAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_home_game_hot, gameItems) {
            @Override
            protected void convert(BaseViewHolder holder, GameItem item) {
                ImageView imageView = holder.getView(R.id.ivIcon);
                TextView textView = holder.getView(R.id.tvName);

                textView.setText(item.getName());
                textView.setSelected(true);

                ImageLoader.loadPlaceholderImage(mContext, item.getIcon(), -1, imageView);
            }
        };

        rvGame.setAdapter(gameAdapter);

        // 아이템 클릭 이벤트
        gameAdapter.setOnItemClickListener(this::onGameItemClick);
    }

    /**
     * The three loads run independently with no ordering between them; passing nulls gives
     * refreshLiveList no refresh layout to finish.
     */
    @Override
    protected void loadData() {
        loadAdverts();
        loadHotGames();
        LiveListHelper.refreshLiveList(null, null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Clears the adapter's data first so the empty layout, attached under rvLive's parent, is what
     * shows.
     */
    private void showEmptyLiveView() {
        liveAdapter.setNewData(null);
        liveAdapter.setEmptyView(R.layout.view_empty2, (ViewGroup) rvLive.getParent());
    }

    /**
     * 광고를 유형별로 나누어 저장하고 배너에 표시
     */
    private void handleAdverts(List<Advert> adverts2) {


        // One list per advert type. Types 1, 11 and 1001 all land in the banner list adverts, and
        // any type the switch does not name is dropped. For example, input types [1, 3, 11, 3, 10]
        // give two banner adverts and two type-3 adverts, and the type-10 advert is discarded.
        List<Advert> bannerAdverts = new ArrayList<>();
        List<Advert> advertAdverts = new ArrayList<>();
        List<Advert> liveRoomScrollAdverts = new ArrayList<>();
        List<Advert> liveRoomPPAdverts = new ArrayList<>();
        List<Advert> liveRoomImageAdverts = new ArrayList<>();
        List<Advert> liveRoomBannnerAdverts = new ArrayList<>();//直播内Banner广告
        List<Advert> gameBannerAdverts = new ArrayList<>();//游戏内Banner广告
        List<Advert> withdawBannerAdverts = new ArrayList<>();
        // Cleared before the loop so that calling handleAdverts again does not duplicate banner
        // entries.
        adverts.clear();
        for (Advert advert: adverts2) {
            switch (advert.getType()){
                case 1:
                    adverts.add(advert);
                    break;
                case 2:
                    bannerAdverts.add(advert);
                    break;
                case 3:
                    advertAdverts.add(advert);
                    break;
                case 4:
                    liveRoomScrollAdverts.add(advert);
                    break;
                case 5:
                    liveRoomPPAdverts.add(advert);
                    break;
                case 6:
                    liveRoomBannnerAdverts.add(advert);
                    break;
                case 7:
                    liveRoomImageAdverts.add(advert);
                    break;
                case 8:
                    gameBannerAdverts.add(advert);
                    break;
                case 9:
                    withdawBannerAdverts.add(advert);
                    break;
                case 11:
                    adverts.add(advert);
                    break;
                case 1001:
                    String  url = advert.getJumpUrl();
                    adverts.add(advert);
                    break;

            }
        }

        // 광고 데이터를 AdvertManager에 저장
        AdvertManager.getInstance().setAdverts(adverts);
        //清空广告数据
        SpUtils.getInstance("ad_banner").clearAll();
        // Every advert store, ad_banner included, is emptied before any write, so a category
        // missing from this response does not keep content from an earlier one. After that, only
        // non-empty categories are written back, each as Gson JSON under the key "content".
        SpUtils.getInstance("ad_banner2").clearAll();
        SpUtils.getInstance("ad_gonggao").clearAll();
        SpUtils.getInstance("ad_liveroomTxt").clearAll();
        SpUtils.getInstance("ad_liveroomPP").clearAll();
        SpUtils.getInstance("ad_liveroomBanner").clearAll();
        SpUtils.getInstance("ad_liveroomImage").clearAll();
        SpUtils.getInstance("ad_gameBanner").clearAll();
        SpUtils.getInstance("tixianAd").clearAll();
        if (adverts.size()>0) {
            LogUtils.log("Banner1:" + adverts.size());
            SpUtils.getInstance("ad_banner").putStringAsync("content", new Gson().toJson(adverts));
        }
        if (bannerAdverts.size()>0){
            SpUtils.getInstance("ad_banner2").putStringAsync("content", new Gson().toJson(bannerAdverts));
        }
        if (advertAdverts.size()>0){
            SpUtils.getInstance("ad_gonggao").putStringAsync("content", new Gson().toJson(advertAdverts));
        }
        if (liveRoomScrollAdverts.size()>0){
            SpUtils.getInstance("ad_liveroomTxt").putStringAsync("content", new Gson().toJson(liveRoomScrollAdverts));
        }
        if (liveRoomPPAdverts.size()>0){
            SpUtils.getInstance("ad_liveroomPP").putStringAsync("content", new Gson().toJson(liveRoomPPAdverts));
        }
        if (liveRoomBannnerAdverts.size()>0){
            SpUtils.getInstance("ad_liveroomBanner").putStringAsync("content", new Gson().toJson(liveRoomBannnerAdverts));
        }
        if (liveRoomImageAdverts.size()>0){
            SpUtils.getInstance("ad_liveroomImage").putStringAsync("content", new Gson().toJson(liveRoomImageAdverts));
        }
        if (gameBannerAdverts.size()>0){
            SpUtils.getInstance("ad_gameBanner").putStringAsync("content", new Gson().toJson(gameBannerAdverts));
        }
        if (withdawBannerAdverts.size()>0){
            SpUtils.getInstance("tixianAd").putStringAsync("content", new Gson().toJson(withdawBannerAdverts));
        }

        // 광고 데이터를 배너 뷰에 설정
        setupBanner(adverts);
    }

    /**
     * 裝在首頁遊戲
     */
    private void setGameData(List<GameItem>  List) {

        // Replaces the list contents rather than the list object, because gameAdapter holds this
        // same instance. An empty result hides the whole game section (layGame), and any other
        // size shows it.
        gameItems.clear();
        gameItems.addAll(List);
        if (gameItems.size()==0){
            layGame.setVisibility(View.GONE);
        }else{
            layGame.setVisibility(View.VISIBLE);
        }
        gameAdapter.notifyDataSetChanged();

    }
    /**
     * 打开活动中心
     */
    public void openActivityPage() {
        // Opens the page only when code is 0 and data is present; every other outcome, including
        // errors, does nothing visible.
        ApiClient2.getInstance().getActivityInfo(new ResultCallback<ActivityEntity>() {
            @Override
            public void onResult(int code, String msg, ActivityEntity data) {
                if (code == 0 && data != null) {
                    // For example, an activity link L, activityId 7 and uid 42 give
                    // "L?activityId=7&uid=42".
                    String url = data.getActivityLink() + "?activityId=" + data.getActivityId() + "&uid=" + UserManager.getUserInfo().getUid();
                    WebViewActivity.startWebView(getActivity(), data.getTitle(), url);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }
    /**
     * 首頁遊戲
     */
    public void loadHotGames() {
        // The hot-game response feeds gameItems through setGameData, so it fills the rvGame strip.
        RetrofitManager.getInstance().create(HttpService.class)
                .hotGame()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameItem>>(this) {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Both callbacks end the refresh animation, so the spinner also stops when
                        // the request fails.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }

                        layGame.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameItem>> response) {

                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        // A null payload hides the game section here; an empty list reaches the
                        // same result through setGameData.
                        if (response.getData()!=null){
                            setGameData(response.getData());
                        }else{
                            layGame.setVisibility(View.GONE);
                        }

                    }
                });
        }
    /**
     * Rebuilds the live grid from the cached live list only and makes no request.
     */
    public void filterLives() {
        filteredLives.clear();
        LiveListV2Entity bean = DataCache.loadLiveListV2();

        // Tags are scanned only when the cached list has entries; otherwise filteredLives stays
        // empty and the empty view is shown.
        if (bean.getListDataVos() != null && bean.getListDataVos().size() > 0) {
            // tagId가 1인 첫 번째 태그의 방송만 추림
            for (LiveListV2Entity.TagListVOSBean vosBean : bean.getTagListVOS()) {
                // Only the first tag with id 1 counts, since the break stops the scan there. Items
                // keep the order of listDataVos: with tag liveIds [5, 9] and list ids 9, 3, 5, the
                // result is [9, 5].
                if (vosBean.getTagId() == 1) {
                    for (LiveListV2Entity.ListDataVosBean item : bean.getListDataVos()) {
                        if (vosBean.getLiveIds().contains(item.getLiveListRoomBaseVO().getLiveId())) {
                            filteredLives.add(item);
                        }
                    }
                    break;
                }
            }
        }

        // Zero matches swap in the empty layout instead of an empty grid.
        if (filteredLives.size() <= 0) {
            showEmptyLiveView();
        } else {
            liveAdapter.setNewData(filteredLives);  // 한 번에 설정
        }
    }
    /**
     * 直播列表
     */
    public void initLiveList() {

        // Two columns, vertical scroll, with 4 dp converted to pixels as the item spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        rvLive.setLayoutManager(layoutManager);
        rvLive.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 4.0F)));

        liveAdapter = new LiveListAdapter(getActivity(), new ArrayList<>());
        rvLive.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(this::onLiveItemClick);
        // Without a usable network the no-network layout is shown and filtering is skipped; the
        // grid then fills only once refreshLiveData runs filterLives.
        if (!isNetworkAvailable(getActivity()))
            liveAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) rvLive.getParent());
        else
            filterLives();

    }
    /**
     * A null context counts as connected. On API 23 and above, the active network must report
     * NET_CAPABILITY_VALIDATED, so a network that is connected but not validated counts as
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return true;

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }
    /**
     * 刷新
     */
    public void initRefresh() {
        // The pull gesture is turned off here, yet the listener is still registered, so onRefresh
        // runs only if refresh is enabled again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

    }
    /**
     * 遊戲列表點擊事件
     */
    public void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Users who are not logged in are sent to login before the list is read.
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        GameItem item = gameItems.get(position);
        // Type 100 opens the game detail screen with id and URL; every other type opens the
        // full-screen web view with the whole item.
        if (item.getType() == 100) {
            SupportGameDetailsActivity.start(getActivity(), item.getGameId(), item.getGameUrl());
        } else {
            GameFullWebViewActivity.start(requireActivity(),item);
        }

    }


    /**
     * 加入直播间
     */
    public void enterLive(LiveListV2Entity.ListDataVosBean item, int pos) {

        // Checks run in a fixed order: network, then login, then the blocked state. Each one stops
        // entry and shows its own screen or dialog.
        if (!NetworkUtils.isConnected()) {
            NetworkDialogHelper.showNetworkDialog(requireActivity());
            return;
        }


        //檢查用戶是否登錄
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }

        if (AppStateManager.getInstance().isBlocked()) {
            TipCenterDialog.start(requireActivity(),getString(R.string.app_fbs_min));
            return;
        }

        // isAd 1 marks an advert tile rather than a real room; any other value enters the live
        // room.
        switch (item.getLiveListRoomBaseVO().getIsAd()) {
            case 1:
                if (StringUtils.isEmpty((CharSequence) item.getLiveListRoomBaseVO().getAdJumpUrl()))
                    return;
                // A jump URL beginning with "http" is passed as type 0, and anything else as type
                // 1. An empty URL returns before this without opening anything.
                int type = item.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? 0 : 1;
                Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("url", item.getLiveListRoomBaseVO().getAdJumpUrl());
                getActivity().startActivity(intent);
                break;
            default:
                //檢查用戶是否登錄
                if (UserManager.getUserInfo() == null) {
                    LoginModeSelActivity.start(requireActivity());
                    return;
                }

                // Repeat entries within 2000 ms are dropped, so a double tap cannot start two live
                // rooms.
                if (ClickThrottle.isIntervalClick(2000)) return;

                    PlayLiveActivity.start(getActivity(), item);

                break;
        }

    }

    /**
     * 下拉刷新监听
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        // Does the same work as loadData, but hands the real refresh layout to refreshLiveList.
        loadAdverts();
        loadHotGames();
        LiveListHelper.refreshLiveList(refreshLayout, null);
    }

    /**
     * 배너 클릭
     */
    public void onBannerClick(List adverts, int p) {
        // Fast repeat taps and offline state stop here. An advert with an empty jump URL, or a
        // user who fails checkLogin, does nothing.
        if (ClickThrottle.isFastClick()){return;}
        if (!NetworkUtils.isConnected()) {
            NetworkDialogHelper.showNetworkDialog(requireActivity());
            return;
        }
            if (!StringUtils.isEmpty((CharSequence) ((Advert) adverts.get(p)).getJumpUrl())) {
                if (UserManager.checkLogin(getActivity())) {
                    // The token and udid are added only when the jump URL points to the app's own
                    // server. For example, jump URL U on another host becomes
                    // "U?device=android&lang=<code>&os=<osType>" without them.
                    boolean ownHost = AppConfig.isOwnServer(((Advert) adverts.get(p)).getJumpUrl());
                    String url = ((Advert) adverts.get(p)).getJumpUrl() + "?device=android" +
                            "&lang=" + LocaleUtils.getLanguageCode() + (ownHost ? "&token=" + SpUtils.getInstance("userinfo").getString("token", "") : "") + "&os=" + AppConfig3.osType + (ownHost ? "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance()) : "");
                    // openWay 0 opens in-app. A type-11 advert with openWay 0 goes to the activity
                    // page instead of the built URL. Any other openWay hands the URL to
                    // IntentUtils.openUrl.
                    if (((Advert) adverts.get(p)).getOpenWay() == 0) {
                        if ((((Advert) adverts.get(p)).getType() == 11)){
                            openActivityPage();
                            return;
                        }
                        FragmentContentActivity.startWeb(requireActivity(), "", url);

                    } else {
                        IntentUtils.openUrl(requireActivity(), url);
                    }
                }
            }
    }

    /**
     * 热播列表点击
     */
    public void onHotGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        //檢查用戶是否登錄
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        GameItem item = hotGameItems.get(position);
        SupportGameDetailsActivity.start(getActivity(), item.getGameId(), item.getGameUrl());
    }

    /**
     * 直播列表点击
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A fast double tap is ignored before the adapter is read.
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }

        if (liveAdapter.getItem(position) == null) {
            return;
        }

        LiveListV2Entity.ListDataVosBean entity = (LiveListV2Entity.ListDataVosBean) liveAdapter.getItem(position);

        if (entity != null) {

            // Looks up the tapped room by liveId in the full cached list and passes that cached
            // entry and its index to enterLive. The first match wins, and if nothing matches
            // nothing happens.
            for (int i = 0; i < DataCache.loadLiveListV2().getListDataVos().size(); i++) {
                if (entity.getLiveListRoomBaseVO().getLiveId() == DataCache.loadLiveListV2().getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId()) {
                    enterLive(DataCache.loadLiveListV2().getListDataVos().get(i), i);
                    break;
                }
            }
        }

    }

    /**
     * 创建Banner广告
     */
    public void setupBanner(List<Advert> banners) {
        // A null list hides the banner view. A non-null list, even an empty one, sets the pages
        // and indicator dots centred horizontally.
        if (banners != null && convenientBanner != null) {
            convenientBanner.setPages(BannerViewHolder::new, banners)
                    .setPageIndicator(new int[]{R.drawable.shape_banner_dot_normal, R.drawable.shape_banner_dot_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // Turning starts only if it is not already running, so setting up again does not
            // restart the 5000 ms timer.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(5000);
            }
            // The click listener captures the list passed in, so positions index the same list
            // shown as pages.
            convenientBanner.setOnItemClickListener(position -> onBannerClick(banners, position));
        } else if (convenientBanner != null) {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    public void onLiveChannelClick(View view) {
        //檢查用戶是否登錄
        if (UserManager.getUserInfo() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        // Switches tabs through the static MainActivity.instance.
        MainActivity.instance.showGameTab();
    }
    /**
     * Runs on the main thread because it touches liveAdapter; it works because isEventBusEnabled
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(EmptyMessageH event) {
        filterLives();
    }



    /**
     * 广告数据处理，采用ConvenientBanner加载广告轮播图
     */
    public static class BannerViewHolder implements Holder<Advert> {

        /**
         * Set in createView and used by UpdateUI, so each holder instance must be created before
         * it is updated.
         */
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so ConvenientBanner attaches the returned view itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_live_banner, null);
            imageView = inflate.findViewById(R.id.home_banner_image);
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, Advert data) {
            String imageUrl = data.getContent();
            // Content wrapped in braces is read as per-language JSON and reduced to one image URL;
            // any other content is used as the URL directly.
            if (imageUrl.startsWith("{") && imageUrl.endsWith("}")){
                imageUrl = LanguageUtilsEntity.getLanguage(new Gson().fromJson(imageUrl, LanguageUtilsEntity.class));
            }

            String result = data.getId();
            // The advert id is the key for the image stored under "banner", with
            // img_default_banner used as the placeholder.
            ImageLoader.loadCachedOrDownloadImage(context, "banner", result, imageUrl, R.drawable.img_default_banner,imageView);
        }
    }

}
