/*
 * Shows one tab of live rooms in a two-column grid, filtered from the cached live list by the
 * tab's arg_type, with an advert banner above it on tab 1. onViewBound reads the argument, builds
 * the grid through initRecycleView and loadLiveList, and calls loadAdverts. loadAdverts sorts
 * adverts by type, stores each category in its own preference store and hands the banner category
 * to setupBanner. Taps on grid items and banner pages come back through ChildItemClickListener and
 * BannerPageListener to onItemClick and onBannerClick, which check network, login and block state
 * before opening a room, player, web page or activity link. A RefreshLiveEvent rebuilds the list.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.AppConfig2;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.AdvertRequest;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.event.bus.RefreshLiveEvent;
import com.live.fox.language.LocaleUtils;
import com.live.fox.state.AppStateManager;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.home.LiveListAdapter;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.AdvertManager;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.Dimens.DensityUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkDialogHelper;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MVChildFragment extends com.live.fox.rxcommon.base.base.BaseStatusFragment {

    /**
     * Set by MVChildFragment_ViewBinding; both views are null before binding and after unbind.
     */
    ConvenientBanner<Advert> convenientBanner;
    RecyclerView livelistRv;

    LiveListAdapter adapter;
    /**
     * Banner-type adverts (types 1, 11 and 1001) from the last showAdverts call, which clears and
     * refills this list and passes it to AdvertManager and the banner.
     */
    private final List<Advert> adverts = new ArrayList<>();
    /**
     * Rows shown for this tab; loadLiveList clears and refills it on each call before handing it
     * to the adapter.
     */
    private List<LiveListV2Entity.ListDataVosBean> liveList = new ArrayList<>();
    /**
     * Read from the arg_type argument in onViewBound. A value of 2 lists followed anchors for a
     * logged-in user, and any other value is matched against tag ids. A value of 1 also enables
     * the banner and the view_empty2 empty layout.
     */
    private int argType;


    /**
     * Left empty; this fragment starts its loading from onViewBound.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Uses the cached advert list when it holds anything, so the request runs only on an empty
     * cache. A null result from the request leaves the banner untouched; a non-null one is cached
     * first and then shown.
     */
    private void loadAdverts() {
        Log.e("--Advert--",DataCache.loadAdverts().size()+"----");
        if (DataCache.loadAdverts().size() > 0) {
            showAdverts(DataCache.loadAdverts());
            return;
        }
        AdvertRequest.getInstance()
                .getAdverts(new ResultCallback<List<Advert>>() {
                    @Override
                    public void onResult(int errno, String errmsg, List<Advert> list) {
                        if (list != null) {
                            DataCache.saveAdverts(list);
                            showAdverts(list);
                        }
                    }
                });
    }


    /**
     * Clears the grid and picks the empty layout by tab: view_empty2 for tab 1 and view_empty3 for
     * every other tab, attached to the RecyclerView's parent.
     */
    private void showEmptyState() {
        adapter.setNewData(null);
        if(argType == 1) adapter.setEmptyView(R.layout.view_empty2, (ViewGroup) livelistRv.getParent());
        else adapter.setEmptyView(R.layout.view_empty3, (ViewGroup) livelistRv.getParent());
    }
  /**
   * Returns true for a null context. Otherwise a network counts only when the active network's
   * capabilities exist and carry NET_CAPABILITY_VALIDATED. That check runs on API 23 and above; on
   * older versions the result stays false.
   */
  public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isNetAvailable = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                isNetAvailable = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            return isNetAvailable;
        }
    }
    /**
     * The int is stored in the arguments under arg_type, which onViewBound reads back, so the tab
     * type is kept when the framework re-creates the fragment.
     */
    public static MVChildFragment newInstance(int title) {
        Bundle bdl = new Bundle();
        bdl.putInt("arg_type", title);
        MVChildFragment PrimaryChildFragment = new MVChildFragment();
        PrimaryChildFragment.setArguments(bdl);
        return PrimaryChildFragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Splits the adverts by getType into the banner field and the category lists named by their
     * comments; types matched by no case are dropped. Example: types [1, 3, 11, 2] give two banner
     * adverts, one notice advert and one entry in bannerAds2.
     */
    private void showAdverts(List<Advert> adverts1) {
        List<Advert> noticeAds = new ArrayList<>();//滚动提醒
        List<Advert> bannerAds2 = new ArrayList<>();//其它活动 banner
        List<Advert> liveRoomTxtAds = new ArrayList<>();//直播间轮播
        List<Advert> liveRoomPpAds = new ArrayList<>();//直播间弹窗
        List<Advert> liveRoomImageAds = new ArrayList<>();//直播间图片
        List<Advert> liveRoomBannerAds = new ArrayList<>();//直播间浮窗
        List<Advert> gameBannerAds = new ArrayList<>();//游戏banner
        List<Advert> tixianAds = new ArrayList<>();//提现广告
        // Emptied first so a repeated call does not keep the previous call's banners.
        adverts.clear();
        for (Advert advert : adverts1) {
            switch (advert.getType()) {
                case 3:
                    noticeAds.add(advert);
                    break;
                case 1001:
                    advert.getJumpUrl();
                    adverts.add(advert);
                    break;
                case 1:
                case 11:
                    adverts.add(advert);
                    break;
                case 2:
                    bannerAds2.add(advert);
                    break;
                case 4:
                    liveRoomTxtAds.add(advert);
                    break;
                case 5:
                    liveRoomPpAds.add(advert);
                    break;
                case 6:
                    liveRoomBannerAds.add(advert);
                    break;
                case 7:
                    liveRoomImageAds.add(advert);
                    break;
                case 8:
                    gameBannerAds.add(advert);
                    break;
                case 9:
                    tixianAds.add(advert);
                    break;
            }
        }

        AdvertManager.getInstance().setAdverts(adverts);
        // Every category store is cleared before writing, so a category missing from this list
        // ends with no stored content rather than the previous list's.
        SpUtils.getInstance("ad_banner").clearAll();
        SpUtils.getInstance("ad_banner2").clearAll();
        SpUtils.getInstance("ad_gonggao").clearAll();
        SpUtils.getInstance("ad_liveroomTxt").clearAll();
        SpUtils.getInstance("ad_liveroomPP").clearAll();
        SpUtils.getInstance("ad_liveroomBanner").clearAll();
        SpUtils.getInstance("ad_liveroomImage").clearAll();
        SpUtils.getInstance("ad_gameBanner").clearAll();
        SpUtils.getInstance("tixianAd").clearAll();
        // Only non-empty categories are written, each as a JSON array under the key content.
        if (adverts.size() > 0) {
            LogUtils.log("Banner1:" + adverts.size());
            SpUtils.getInstance("ad_banner").putStringAsync("content", new Gson().toJson(adverts));
        }
        if (bannerAds2.size() > 0) {
            SpUtils.getInstance("ad_banner2").putStringAsync("content", new Gson().toJson(bannerAds2));
        }
        if (noticeAds.size() > 0) {
            SpUtils.getInstance("ad_gonggao").putStringAsync("content", new Gson().toJson(noticeAds));
        }
        if (liveRoomTxtAds.size() > 0) {
            SpUtils.getInstance("ad_liveroomTxt").putStringAsync("content", new Gson().toJson(liveRoomTxtAds));
        }
        if (liveRoomPpAds.size() > 0) {
            SpUtils.getInstance("ad_liveroomPP").putStringAsync("content", new Gson().toJson(liveRoomPpAds));
        }
        if (liveRoomBannerAds.size() > 0) {
            SpUtils.getInstance("ad_liveroomBanner").putStringAsync("content", new Gson().toJson(liveRoomBannerAds));
        }
        if (liveRoomImageAds.size() > 0) {
            SpUtils.getInstance("ad_liveroomImage").putStringAsync("content", new Gson().toJson(liveRoomImageAds));
        }
        if (gameBannerAds.size() > 0) {
            SpUtils.getInstance("ad_gameBanner").putStringAsync("content", new Gson().toJson(gameBannerAds));
        }
        if (tixianAds.size() > 0) {
            SpUtils.getInstance("tixianAd").putStringAsync("content", new Gson().toJson(tixianAds));
        }
        // The banner is set up even for an empty banner list; setupBanner hides the banner only
        // for a null list.
        setupBanner(adverts);
    }

    /**
     * Fetches the current activity and opens its link in a WebView, with activityId and the user's
     * uid appended as query parameters. Nothing opens when errno is non-zero or the entity is
     * null, and errors go only to the base callback.
     */
    public void openActivityLink() {

        ApiClient2.getInstance().getActivityInfo(new ResultCallback<ActivityEntity>() {
            @Override
            public void onResult(int errno, String errmsg, ActivityEntity o) {
                if (errno == 0 && o != null) {
                    String url = o.getActivityLink() + "?activityId=" + o.getActivityId() + "&uid=" + UserManager.getUser().getUid();
                    WebViewActivity.startWebView(getActivity(), o.getTitle(), url);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Rebuilds liveList from the cached live list. For any tab but 2, it finds the first tag whose
     * id equals argType and keeps, in cache order, the rows whose live id is in that tag's id
     * list. Tab 2 keeps the rows whose anchor is followed, and only for a logged-in user. An empty
     * cache, no matching tag or no matching rows all end in showEmptyState.
     */
    public void loadLiveList() {
        liveList.clear();
        LiveListV2Entity liveListEntity = DataCache.loadLiveListV2();
        if (liveListEntity.getListDataVos().size() > 0) {
            if(argType!= 2){
                for (LiveListV2Entity.TagListVOSBean bean : liveListEntity.getTagListVOS()) {
                    if (bean.getTagId() == argType) {
                        List<LiveListV2Entity.ListDataVosBean> list = liveListEntity.getListDataVos();
                        for (LiveListV2Entity.ListDataVosBean d : list) {
                            if(bean.getLiveIds().contains(d.getLiveListRoomBaseVO().getLiveId())){
                                liveList.add(d);
                            }
                        }
                        // Only the first tag with a matching id is used.
                        break;
                    }
                }
            }else if(UserManager.isLoggedIn()){
                List<LiveListV2Entity.ListDataVosBean> list = liveListEntity.getListDataVos();
                for (LiveListV2Entity.ListDataVosBean d : list) {
                    if(DataCache.isFollowed(d.getLiveListAnchorInfoVO().getAnchorId())){
                        liveList.add(d);
                    }
                }

            }

        }
        if (liveList.size() > 0) {
            adapter.setNewData(liveList);
        } else {

            showEmptyState();
        }
    }


    /**
     * Sets up a two-column vertical grid with 4 dp spacing and an empty adapter. Without a
     * validated network it shows view_no_net and skips loadLiveList, so rows appear only once
     * refreshLiveData runs it.
     */
    public void initRecycleView() {
        Log.e("initListRecycleView", "==============>");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        livelistRv.setLayoutManager(gridLayoutManager);
        livelistRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(requireActivity(), 4.0F)));
        adapter = new LiveListAdapter(getActivity(), new ArrayList<>());
        livelistRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChildItemClickListener(this));
        if(!isNetworkAvailable(getActivity())){
            adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) livelistRv.getParent());
        }else{
            loadLiveList();
        }
    }

    /**
     * Ignores fast double taps and empty positions, then finds the tapped row by live id in the
     * full cached list. It opens that cached entry with its index there, not the grid position.
     * Example: grid row 0 with live id 42 found at cache index 5 calls openLive(entry, 5).
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (this.adapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean liveListData = (LiveListV2Entity.ListDataVosBean) this.adapter.getItem(position);
        if (liveListData != null) {
            for (int i = 0; i < DataCache.loadLiveListV2().getListDataVos().size(); i++) {
                if (liveListData.getLiveListRoomBaseVO().getLiveId() == DataCache.loadLiveListV2().getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId()) {
                    openLive(DataCache.loadLiveListV2().getListDataVos().get(i), i);
                    return;
                }
            }
        }
    }

    /**
     * Checks in order: connection, login, then block state; each failure shows its dialog or login
     * screen and stops. Rows flagged isAd == 1 open the player with their ad URL, and other rows
     * open the live room.
     */
    public void openLive(LiveListV2Entity.ListDataVosBean live, int position) {
        if (!NetworkUtils.isConnected()) {
            NetworkDialogHelper.showNetworkDialog(requireActivity());
            return;
        }
        if (UserManager.getUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        if (AppStateManager.getInstance().isBlocked()) {
            TipCenterDialog.start(requireActivity(), getString(R.string.app_fbs_min));
            return;
        }
        if (live.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isEmpty(live.getLiveListRoomBaseVO().getAdJumpUrl())) {
                return;
            }
            // A URL beginning with http, which includes https, gives type 0; any other string
            // gives 1.
            int type = live.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? 0 : 1;
            Intent mIntent = new Intent(getActivity(), VidoPlayActivity.class);
            mIntent.putExtra("type", type);
            mIntent.putExtra("url", live.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(mIntent);
        } else {
            if (UserManager.getUser() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            // A second live-room open within 2000 ms is dropped.
            if (ClickThrottle.isIntervalClick(2000L)) {
                return;
            }
            PlayLiveActivity.start(getActivity(), live);
        }
    }

    /**
     * Does nothing on a fast repeat click, on an empty jump URL, or when checkLogin fails. With no
     * connection it shows the network dialog and stops.
     */
    public void onBannerClick(List list, int position) {
        if (!ClickThrottle.isFastClick()) {
            if (!NetworkUtils.isConnected()) {
                NetworkDialogHelper.showNetworkDialog(requireActivity());
                return;
            }
            String adJumpUrl = ((Advert) list.get(position)).getJumpUrl();
            if (StringUtils.isEmpty(adJumpUrl)) {
                return;
            }
            if (UserManager.checkLogin(getActivity())) {
                // The login token and device id are appended only when AppConfig recognises the
                // URL's host as its own. Example: a URL that is not its own, with language en,
                // becomes url?device=android&lang=en&os=<osType>&time=<millis>.
                boolean ownHost = AppConfig.isOwnServer(adJumpUrl);
                String url = adJumpUrl + "?device=android&lang=" + LocaleUtils.getLanguageCode() + (ownHost ? "&token=" + SpUtils.getInstance("userinfo")
                        .getString("token", "") : "") + "&os=" + AppConfig3.osType + (ownHost ? "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance()) : "") + "&time=" + System.currentTimeMillis();
                // openWay 0 stays in the app. Type 11 adverts fetch and open the activity link
                // instead of the built URL, and other adverts open in the in-app web page. Any
                // other openWay hands the URL to IntentUtils.openUrl.
                if (((Advert) list.get(position)).getOpenWay() == 0) {
                    if (((Advert) list.get(position)).getType() == 11) {
                        openActivityLink();
                    } else {
                        FragmentContentActivity.startWeb(requireActivity(), "", url);
                    }
                } else {
                    IntentUtils.openUrl(requireActivity(), url);
                }
            }
        }
    }


    /**
     * Binds the list to the banner with BannerViewCreator pages and centered dot indicators. It
     * starts auto-turning every 5000 ms unless the banner is already turning, and replaces the
     * click listener with one bound to this list. A null list hides the banner; a null banner view
     * does nothing.
     */
    public void setupBanner(List<Advert> banners) {
        if (banners != null && convenientBanner != null) {
            convenientBanner.setPages(BannerViewCreator.INSTANCE, banners)
                    .setPageIndicator(new int[]{R.drawable.shape_banner_dot_normal, R.drawable.shape_banner_dot_sel})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(5000L);
            }
            convenientBanner.setOnItemClickListener(new BannerPageListener( this,banners));
        } else if (convenientBanner != null) {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child;
    }

    /**
     * Runs on the main thread because loadLiveList updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(RefreshLiveEvent eventMessage) {
        loadLiveList();
    }

    @Override
    protected void onViewBound() {
        // Without arguments argType stays 0, which loadLiveList then matches against tag id 0.
        if (getArguments() != null) {
            argType = getArguments().getInt("arg_type");
        }
        initRecycleView();
        // The banner loads only on tab 1 with AppConfig2.showBanner set; otherwise it is hidden.
        if (argType == 1 && AppConfig2.showBanner) {
            loadAdverts();
        } else {
            convenientBanner.setVisibility(View.GONE);
        }

        // Posted to the banner view's queue so it runs later; the getActivity check returns early
        // if the fragment has detached by then.
        convenientBanner.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height keeps a 568:1404 ratio to the screen width less 16 dp. Example: a width
                // of 1080 px with 16 dp = 48 px gives (1080 - 48) * 568 / 1404 = 417 px by integer
                // division.
                params1.height = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(16.0F)) * 568 / 1404;
                convenientBanner.setLayoutParams(params1);
            }
        });
    }


}
