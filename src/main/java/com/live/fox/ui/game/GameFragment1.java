/*
 * Runs the game lobby screen: a banner of adverts, a scrolling notice, the user's nickname, level
 * and balance, and two linked vertical lists, game category tabs and the game columns they point
 * to. Cached columns and adverts are drawn first, then replaced from the network, and
 * pull-to-refresh reloads everything. The tab adapter and the loaders share one columns list,
 * which is cleared and refilled in place. selectedTabIndex and tabClickScrolling keep the two
 * lists in step whether the user scrolls the games or taps a tab. EventBus messages push in
 * updated column caches and new balance values.
 */
package com.live.fox.ui.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GameBalancePopup;
import com.live.fox.dialog.TurntableDialog;
import com.live.fox.entity.ActivityEntity;
import com.live.fox.entity.Advert;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameStatement;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.User;
import com.live.fox.event.crowdfunding.GameCacheUpdatedMessage;
import com.live.fox.event.crowdfunding.TokenHolder;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.game.adapter.GameColumnAdapter;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.BalanceCenterActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.BannerPageTransformer;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.CoinCalculator;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.SpanUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CenterLinearLayoutManager;
import com.live.fox.cache.AppConfig;
import com.live.fox.AppConfig3;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The wallet, service, record and tip buttons are routed through onClick by view id, and the list,
 * refresh and banner listeners call back into the public methods below.
 */
public class GameFragment1 extends BaseStatusFragment implements View.OnClickListener {

    @BindView(R.id.gBanner)
    ConvenientBanner gBanner;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.rvGame)
    RecyclerView rvGame;
    @BindView(R.id.rvTab)
    RecyclerView rvTab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_notice)
    MarqueeView tvNotice;
    @BindView(R.id.layout_gonggao)
    RelativeLayout layout_gonggao;

    @BindView(R.id.ll_title)
    RelativeLayout ll_title;

    /**
     * Feeds rvGame through setGameColumns, either from DataCache or from loadGameColumns, and its
     * getData is matched by title against the tabs.
     */
    private GameColumnAdapter gameAdapter;
    /**
     * Built over the columns field itself, so every change to columns must be followed by
     * notifyDataSetChanged for the tabs to redraw.
     */
    private BaseQuickAdapter tabAdapter;
    User user;
    /**
     * Set only in loadGameStatement; it stays 0 when the statement does not allow withdrawal or no
     * user is cached.
     */
    double withdrawableMoney;
    /**
     * Created on the first tip click and reused after that, anchored to ivTip.
     */
    private GameBalancePopup tipDialog;
    /**
     * The tab adapter's backing list, so it is refilled with clear and addAll rather than
     * replaced, keeping the adapter on the same instance.
     */
    private List<GameColumn> columns = new ArrayList<>();

    /**
     * -1 means no tab is highlighted until a scroll or a tap sets a real position; convert
     * compares it with each row's adapter position.
     */
    private int selectedTabIndex = -1;
    private String currentTitle;

    /**
     * Set by a tab tap and cleared when rvGame goes idle, so the programmatic scroll past other
     * columns does not move the highlight back and forth.
     */
    private boolean tabClickScrolling = false;
    GameStatement gameStatement;

    /**
     * Read from the "type" argument; 2 hides the title bar, and any other value, including the
     * default 0, leaves it shown.
     */
    private int titleType;

    /**
     * Ends the refresh spinner before the null check, so it stops even without data. The banner is
     * only drawn from the response when no adverts were cached, because initViews already drew the
     * cached ones. The cache is overwritten either way, so fresh adverts appear the next time the
     * screen is built.
     */
    private void loadAds() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getGameAdV(1 << 4)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Advert>>(this) {

                    @Override
                    public void onSuccess(RxRoot<List<Advert>> root) {
                        refreshLayout.finishRefresh();
                        if (root == null) {
                            return;
                        }
                        if (root.getData().size() > 0) {
                            llBanner.setVisibility(View.VISIBLE);
                            if (DataCache.loadGameAdverts().size() <= 0) {
                                showBanner(root.getData());
                            }
                            DataCache.saveGameAdverts(root.getData());
                        }
                    }
                });
    }

    /**
     * Sets no arguments, so titleType stays 0 and the title bar stays visible unless a caller
     * attaches a "type" argument.
     */
    public static GameFragment1 newInstance() {
        GameFragment1 fragment = new GameFragment1();
        return fragment;
    }

    /**
     * Grows both axes from 0.85 to 1 over 300 ms, giving the selected tab a pop-in effect; it
     * restarts each time the row is bound.
     */
    private void animateScaleUp(View view) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 0.85f, 0.9f, 0.95f, 1f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 0.85f, 0.9f, 0.95f, 1f);

        scaleXUp.setDuration(300);
        scaleYUp.setDuration(300);

        scaleXUp.start();
        scaleYUp.start();
    }

    /**
     * Animates between constant values of 1, which just puts a row back to full size in case a
     * recycled view was left mid-scale from being selected.
     */
    private void animateScaleReset(View view) {
        ObjectAnimator scaleXNormal = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f, 1f, 1f);
        ObjectAnimator scaleYNormal = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f, 1f, 1f);

        scaleXNormal.setDuration(300);
        scaleYNormal.setDuration(300);

        scaleXNormal.start();
        scaleYNormal.start();
    }

    //回收余额
    public void backAllGameCoins() {
        // Does nothing for a logged-out user. On success it ignores the response body and just
        // shows a toast and redraws the balance in tvMoney.
        if (UserManager.getUser() == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {

                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> root) {
                        ToastUtils.showToast(getString(R.string.tab_change_success));
                        UserManager.showBalance(getActivity(), tvMoney, false);
                    }
                });
    }

    public void showActivityTurntable() {
        Map<String, Object> map = new HashMap<>();
        // Sends the uid as a string, or an empty string when no user is cached.
        map.put("uid", UserManager.getUser() != null ? UserManager.getUser().getUid() + "" : "");
        RetrofitManager.getInstance().create(HttpService.class)
                .getActivityHome(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ActivityEntity>(GameFragment1.this) {

                    // Runs only after checkUserState passes. It builds the activity link with the
                    // activity id, uid, OS type and Android id as query parameters, opens it in
                    // WebViewActivity, then closes the turntable dialog.
                    public void openActivityPage(RxRoot<ActivityEntity> root, TurntableDialog dialog) {
                        if (UserManager.checkUserState(getActivity())) {

                            //AppConfig3.OS_TYPE 手机系统
                            final String url = root.getData().getActivityLink() + "?activityId=" + root.getData().getActivityId() +
                                    "&uid=" + UserManager.getUser().getUid()
                                    + "&os=" + AppConfig3.OS_TYPE
                                    + "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance()); //唯一设备id
                            Log.e("----------url---", url);
                            WebViewActivity.startWebView(getActivity(), root.getData().getTitle(), url);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<ActivityEntity> root) {

                        // The dialog is shown only when the response carries data, and its
                        // listener captures this response for openActivityPage.
                        if (root.getData() != null) {

                            TurntableDialog turntableDialog = TurntableDialog.newInstance();
                            // Returns early if newInstance gives null or a dialog already marked
                            // shown, so a second turntable is not stacked on the first.
                            if (turntableDialog == null || turntableDialog.shown)
                                return;
                            turntableDialog.show(getChildFragmentManager(), "turntable");
                            turntableDialog.setListener(() -> openActivityPage(root, turntableDialog));
                        }

                    }
                });
    }

    public void loadGameStatement() {
        // Logged-out users skip the request, so withdrawableMoney keeps its previous value.
        if (!UserManager.isLogin()) return;
        ApiClient2.getInstance().getGameStatement(new ResultCallback<GameStatement>() {

            @Override
            public void onResult(int code, String msg, GameStatement data) {
                // Dismisses any loading dialog whatever the result, before the code is checked.
                dismissDialog();
                if (code == 0) {
                    gameStatement = data;
                    user = UserManager.getUser();
                    // Withdrawal needs both the statement's flag and a cached user; CoinCalculator
                    // then converts the user's gold coins using the coin rate, which is parsed
                    // from the config string with Double.parseDouble.
                    withdrawableMoney = gameStatement.isWithdraw() && user != null ? CoinCalculator.calculate(user.getGoldCoin(), Double.parseDouble(AppConfig.getCoinRate())) : 0;
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Redraws only the nickname and balance; the level span set in initViews is not rebuilt here.
     */
    public void refreshUserInfo() {
        User user = UserManager.getUser();
        if (user != null) {
            tvNickname.setText(user.getNickname());
            UserManager.showBalance(getActivity(), tvMoney, false);
        }
    }

    public void loadNotice() {
        layout_gonggao.setVisibility(View.VISIBLE);

        // Notices come from the "content" key of the "ad_gonggao" preferences as a JSON array of
        // adverts, not from a request; an empty string hides the bar.
        String notices = SpUtils.getInstance("ad_gonggao").getString("content", "");
        if (StringUtils.isEmpty((CharSequence) notices)) {
            layout_gonggao.setVisibility(View.GONE);
        } else {
            layout_gonggao.setVisibility(View.VISIBLE);
            List<Advert> data = JsonUtils.parseJsonArray(notices, Advert[].class);
            // Only the first advert's content is shown, and the click listener receives the whole
            // list.
            String noticeInfo = data.get(0).getContent();

            // Content wrapped in braces is treated as a per-language JSON object and resolved to
            // the current language; any other text is shown as it is.
            if (noticeInfo.startsWith("{") && noticeInfo.endsWith("}")) {
                LanguageUtilsEntity en = new Gson().fromJson(noticeInfo, LanguageUtilsEntity.class);
                noticeInfo = LanguageUtilsEntity.getLanguage(en);
            }
            tvNotice.setContent(noticeInfo);
            tvNotice.setOnClickListener(new GameFragmentBannerClickListener(this, data));
        }
    }

    public void initViews() {

        // The fragment's arguments may be absent, in which case titleType keeps its default of 0.
        Bundle gameTitleRight = getArguments();
        if (gameTitleRight != null) {
            titleType = getArguments().getInt("type", 0);
            Log.e("titleType", "===11=========titleType====>" + titleType);
        }

        Log.e("titleType", "======22======titleType====>" + titleType);
        if (titleType == 2) {
            ll_title.setVisibility(View.GONE);
        }


        user = UserManager.getUser();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        gameAdapter = new GameColumnAdapter(this);
        rvGame.setLayoutManager(manager);
        rvGame.setAdapter(gameAdapter);

        // Cached columns go into both adapters before tabAdapter is created over columns, so tabs
        // draw on first bind; without a cache, loadGameColumns fills both lists when it returns.
        if (DataCache.loadGameColumns().size() > 0) {
            gameAdapter.setGameColumns(DataCache.loadGameColumns());
            columns.clear();
            columns.addAll(DataCache.loadGameColumns());
        } else {
            loadGameColumns(11);
        }

        CenterLinearLayoutManager layoutManager = new CenterLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvTab.setLayoutManager(layoutManager);

        // Rows bind against selectedTabIndex: the matching row gets the chosen background, white
        // text, the active icon and the grow animation, and every other row gets the plain
        // background, the other colour, the normal icon and a scale reset.
        tabAdapter = new BaseQuickAdapter<GameColumn, BaseViewHolder>(R.layout.item_game_tab, columns) {
            @Override
            protected void convert(BaseViewHolder helper, GameColumn item) {
                TextView textView = helper.getView(R.id.tvName);
                LinearLayout layoutTab = helper.getView(R.id.layItem);
                ImageView ivLogo = helper.getView(R.id.ivLogo);

                String url;
                if (helper.getAdapterPosition() == selectedTabIndex) {
                    layoutTab.setBackgroundResource(R.drawable.ic_game_tab_choose);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    url = item.getIconActive();
                    // 给选中的Tab添加放大效果
                    animateScaleUp(layoutTab);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorFC839C));
                    layoutTab.setBackgroundResource(R.drawable.ic_game_tab_choose_n);
                    url = item.getIcon();

                    // 重置未选中Tab的缩放
                    animateScaleReset(layoutTab);
                }

                ImageLoader.loadCachedImage(getActivity(), "game", url, -1, ivLogo);
                textView.setText(item.getTitle());
                // A TextView marquee only runs while it is selected, and a repeat limit of -1
                // makes it scroll long titles without end.
                textView.setSelected(true);
                textView.setMarqueeRepeatLimit(-1);
            }
        };
        rvTab.setAdapter(tabAdapter);


        // Keeps the tabs in step with the game list when the user scrolls the games by hand.
        rvGame.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("StateChanged", "============>" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动停止时就将 tabClickScrolling 设置为 false
                    tabClickScrolling = false;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabClickScrolling) {
                    return; // 如果是因为点击 Tab 项而触发的滚动，则不再更新 Tab 选中状态
                }
                // Takes the title of the first visible game column and selects the tab with the
                // same title. For example, if column 3 is at the top, its title matches tab 3 and
                // selectedTabIndex is 1, then the index becomes 3, the tab list scrolls to it and
                // the rows rebind. If titles repeat, the last match wins.
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                List<GameColumn> columnList = tabAdapter.getData();
                if (gameAdapter.getData().size() > 0) {
                    currentTitle = gameAdapter.getData().get(firstVisibleItem).getTitle();

                    for (int i = 0; i < columnList.size(); i++) {
                        if (columnList.get(i).getTitle().equals(currentTitle) && selectedTabIndex != i) {
                            selectedTabIndex = i;
                            layoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), i);
                            tabAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Tab taps go through a listener object built with this fragment and both layout managers.
        tabAdapter.setOnItemClickListener(new GameFragmentItemClickListener(this, manager, layoutManager));

        // Cached adverts are shown at once, and loadAds then fetches the current set.
        if (DataCache.loadGameAdverts().size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            showBanner(DataCache.loadGameAdverts());
        }
        loadAds();

        //用户信息
        if (user != null) {
            tvNickname.setText(user.getNickname());
            SpanUtils spanUtils = new SpanUtils();
            ChatSpanUtils.getInstance();
            // The level badge is appended into a SpanUtils builder by ChatSpanUtils and then set
            // as styled text.
            ChatSpanUtils.appendLevel(spanUtils, user.getUserLevel(), requireActivity());
            tvLevel.setText(spanUtils.create());
            tvNickname.setText(user.getNickname());
        }
        loadNotice();
        UserManager.showBalance(getActivity(), tvMoney, false);
        loadGameStatement();

        // Pull-to-refresh is handled by a listener object built with this fragment.
        refreshLayout.setOnRefreshListener(new GameFragmentRefreshListener(this));

        //足够的high
        View childView = getLayoutInflater().inflate(R.layout.view_transparent, rvTab, false);
        tabAdapter.addFooterView(childView);

    }

    public void onTabItemClick(LinearLayoutManager manager, CenterLinearLayoutManager layoutManager, BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes columns, which is the same list the tab adapter shows.
        currentTitle = columns.get(position).getTitle();
        // The flag must be set before the smooth scroll starts, or the first onScrolled callbacks
        // would reselect tabs along the way.
        tabClickScrolling = true; // 表示是由点击 Tab 项触发的滚动，防止在滑动监听中重复处理 Tab 选中状态

        // Scrolls rvGame to the first column whose title matches. If none matches, the game list
        // stays put but the tab is still highlighted, and the flag stays set until rvGame next
        // goes idle.
        for (int i = 0; i < gameAdapter.getData().size(); i++) {
            if (gameAdapter.getData().get(i).getTitle().equals(currentTitle)) {
                //smoothScrollToPosition平滑滚动，而scrollToPosition引起的滚动是跳帧的
                manager.smoothScrollToPosition(rvGame, new RecyclerView.State(), i);
                break;
            }
        }

        selectedTabIndex = position;
        layoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), position);
        tabAdapter.notifyDataSetChanged();
    }

    public void openGame(GameItem gameItem) {
        Log.e("loginGame----", "==gameItem===" + gameItem.toString());
        Log.e("loginGame", "==============>" + getActivity());
        // Without an attached activity it only closes the loading dialog; otherwise the game item
        // is handed to GameFullWebViewActivity.
        if (getActivity() == null) {
            dismissDialog();
            return;
        }

        GameFullWebViewActivity.start(requireActivity(), gameItem);
    }

    /**
     * Reloads columns, adverts, the notice from preferences, user info and the statement; the
     * spinner is ended by the column and advert success callbacks.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadGameColumns(11);
        loadAds();
        loadNotice();
        refreshUserInfo();
        loadGameStatement();
    }

    public void onAdvertClick(List<Advert> data, int position) {
        // Fast repeat taps and adverts with an empty jump URL are ignored before the login check.
        if (ClickThrottle.isFastClick()) return;
        if (StringUtils.isEmpty((CharSequence) data.get(position).getJumpUrl())) {
            return;
        }

        if (UserManager.checkUserState(getActivity())) {
            String lang = LocaleUtils.getLanguageCode();
            String token = SpUtils.getInstance("userinfo").getString("token", "");
            //AppConfig3.OS_TYPE 手机系统
            String newPath = data.get(position).getJumpUrl()
                    + "?device=android&lang=" + lang + "&token=" + token
                    + "&os=" + AppConfig3.OS_TYPE
                    + "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance()) //唯一设备id
                    + "&time=" + System.currentTimeMillis();
            //openWay跳转方式, 0:内部积, 1:外部浏览器
            if (data.get(position).getOpenWay() == 0) {
                // For in-app adverts, type 11 opens the turntable dialog instead of loading the
                // built URL; other types load it in FragmentContentActivity.
                if (data.get(position).getType() == 11) {
                    showActivityTurntable();
                } else {
                    FragmentContentActivity.startWeb(requireActivity(), "", newPath);
                }
            } else {
                // Any openWay other than 0 sends the built URL to an external browser.
                IntentUtils.openUrl(requireActivity(), newPath);
            }
        }
    }

    public void onNoticeClick(List<Advert> data, View view) {
        // Uses only the first notice and opens its raw jump URL, with no login check and no extra
        // parameters; openWay 0 opens it in the app and anything else in the browser.
        if (!StringUtils.isEmpty((CharSequence) data.get(0).getJumpUrl())) {
            if (data.get(0).getOpenWay() == 0) {
                FragmentContentActivity.startWeb(getActivity(), "", data.get(0).getJumpUrl());
            } else {
                IntentUtils.openUrl(getActivity(), data.get(0).getJumpUrl());
            }
        }
    }

    public void loadGameColumns(int is133) {
        // is133 is passed straight through to the request.
        RetrofitManager.getInstance().create(HttpService.class)
                .getGameDetailList(is133, AppUtils.getRequestParam())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameColumn>>(this) {

                    @Override
                    public void onSuccess(RxRoot<List<GameColumn>> root) {
                        refreshLayout.finishRefresh();
                        dismissDialog();
                        // 过滤掉无用类型，只保留 UIType 为 1、2、3 的分类
                        if (root != null && root.getData() != null) {
                            // Walks backwards so each removal does not shift items still to be
                            // checked. For example, uiTypes [1, 5, 2] give i=2 kept, i=1 removed,
                            // i=0 kept, leaving [1, 2].
                            for (int i = root.getData().size() - 1; i >= 0; i--) {
                                if (root.getData().get(i).getUiType() != 1 && root.getData().get(i).getUiType() != 2 && root.getData().get(i).getUiType() != 3) {
                                    root.getData().remove(i);
                                }
                            }

                        } else {
                            ToastUtils.showToast(root.getMsg());
                            return;
                        }

                        // After filtering, the same list refills the tabs, replaces the cache and
                        // goes to the game adapter, so all three hold the same columns.
                        columns.clear();
                        columns.addAll(root.getData());
                        tabAdapter.notifyDataSetChanged();
                        DataCache.saveGameColumns(root.getData());
                        gameAdapter.setGameColumns(root.getData());
                    }
                });
    }

    /**
     * A null list hides the banner. Otherwise it sets pages made by GameBannerHolder with a
     * centred indicator and a page transformer, turns off looping for a single page, and starts
     * turning every 5000 ms only if it is not already turning.
     */
    public void showBanner(List<Advert> banners) {
        if (banners != null && gBanner != null) {
            gBanner.setPages(GameBannerHolder::new, banners)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            gBanner.getViewPager().setPageTransformer(true, new BannerPageTransformer());
            if (banners.size() == 1) {
                gBanner.setCanLoop(false);
            }
            if (!gBanner.isTurning()) {
                gBanner.startTurning(5000L);//设置翻页的时间间隔
            }
            // The click listener receives this exact list, so positions map to the adverts shown.
            gBanner.setOnItemClickListener(new GameFragmentBannerPageListener(this, banners));
        } else if (gBanner != null) {
            gBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.game_fragment1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivService://客服
                // Even after checkUserState passes, a missing cached user is sent to the login
                // mode screen instead of customer service.
                if (UserManager.checkUserState(requireContext())) {
                    User user = UserManager.getUser();
                    if (user == null) {
                        LoginModeSelActivity.start(requireActivity());
                        return;
                    }
                    ServicesActivity.start(getActivity());
                }
                break;
            case R.id.layDeposit://存款
                // The money screens use the stricter very-fast-click throttle to block double
                // launches.
                if (ClickThrottle.isVeryFastClick()) return;
                RechargeActivity.start(requireActivity());
                break;
            case R.id.layWithdrawal://取款
                if (ClickThrottle.isVeryFastClick()) return;
                MoneyOutActivity.start(requireActivity());
                break;
            case R.id.layTransfer://转账
                if (ClickThrottle.isVeryFastClick()) return;
                BalanceCenterActivity.start(requireActivity());
                break;
            case R.id.tvRecord://记录
                if (ClickThrottle.isVeryFastClick()) return;
                TransactionActivity2.start(requireActivity());
                break;
            case R.id.ivTip://查看
                // The popup is built once and shown again at its anchor on each later tap.
                if (tipDialog == null) {
                    tipDialog = new GameBalancePopup(getActivity(), ivTip);
                }
                tipDialog.showAtAnchor();
                break;
            case R.id.ivRetrieve://回收余额
                if (ClickThrottle.isVeryFastClick()) return;
                backAllGameCoins();
                break;

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes any loading dialog when the fragment is hidden, so it does not stay over another
        // tab.
        if (hidden) {
            dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the statement on every resume, so withdrawableMoney reflects changes made on
        // other screens.
        loadGameStatement();
    }
    //=====================================EventBus==========================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GameCacheUpdatedMessage event) {

        // Reloads both lists from the cache only when it holds columns; an empty cache leaves the
        // current lists as they are.
        if (DataCache.loadGameColumns().size() > 0) {
            gameAdapter.setGameColumns(DataCache.loadGameColumns());
            columns.clear();
            columns.addAll(DataCache.loadGameColumns());
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The new balance arrives as a string in the token field, is parsed as a double and shown with
     * trailing zeros trimmed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TokenHolder tokenHolder) {

        tvMoney.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(tokenHolder.token)));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    protected void onViewBound() {
        // Sets up the status bar and full-screen layout before initViews binds and loads the
        // content.
        initStatusBar();
        setFullScreenLayout();
        setStatusBarColor(getResources().getColor(R.color.colorFF9FB0));
        initViews();
    }

    /**
     * Left empty, because loading happens in initViews, onRefresh and onResume.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Each banner page inflates its layout once in createView and keeps the image view. UpdateUI
     * resolves per-language JSON content to a single image URL, then loads it through a cache
     * keyed by the advert id, with a default banner image as the placeholder.
     */
    public static class GameBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Advert> {
        private RoundedImageView displayImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_banner, null);
            displayImage = (RoundedImageView) view.findViewById(R.id.home_banner_image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Advert data) {
            String str = data.getContent();
            if (str.startsWith("{") && str.endsWith("}")) {
                LanguageUtilsEntity en = new Gson().fromJson(str, LanguageUtilsEntity.class);
                str = LanguageUtilsEntity.getLanguage(en);
            }
            ImageLoader.loadCachedOrDownloadImage(context, "banner", data.getId(), str, R.drawable.img_default_banner, displayImage);
        }
    }
}
