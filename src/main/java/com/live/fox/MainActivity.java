package com.live.fox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.api.AdvertRequest;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.NoticeDialog;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.WebViewDialogEntity;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.home.ActivityListFragment;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.mine.MineFragment2;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.MainTabItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's main screen: a bottom bar of five tabs (home, rank, game, mine, offers), each showing
 * its fragment, the button that opens the anchor's own live screen, and an overlay web view that
 * the live socket can open over everything (closed by tapping the mask behind it).
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_RANK = 1;
    public static final int TAB_GAME = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_YH = 4;
    /** Home on its first page (the live list): the level page's way to earn exp. */
    public static final int TAB_HOME_FIRST = 5;
    /** Home on its last page (the activity page in promote mode): the first-deposit offer when appType is 1. */
    public static final int TAB_HOME_LAST = 12;

    private static final String EXTRA_TAB = "tab";

    /** The running main screen, or null when there is none. */
    public static MainActivity instance;

    /** Short videos already loaded, handed to the video list when it opens. */
    public static List<VideoBean> videoCacheList = new ArrayList<>();

    MainTabItemView layHome;
    MainTabItemView layRank;
    MainTabItemView layGame;
    MainTabItemView layMine;
    MainTabItemView layYh;
    ImageView layout_openlive;
    View vMark;
    WebView webview;
    View tabBg;

    private final Fragment[] fragments = new Fragment[5];

    private int currentTab = -1;

    private boolean videoMode;

    /** The sign-in the tabs were built for (its token): a sign-in since then builds them again. */
    private String token;

    public static void start(Context context) {
        start(context, TAB_HOME);
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWithTab(Activity activity, int tab) {
        start(activity, tab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        instance = this;
        hideActionBar();
        showTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
    }

    @Override
    protected void initData() {
        token = AppConfig.getToken();
        showNotice();
        if (UserManager.isLogin()) {
            LiveListHelper.loadFollowList();
        }
    }

    /** Signed in, the first of the server's notices shows unless "don't show again" was ticked today. */
    private void showNotice() {
        if (!UserManager.isLogin() || AppConfig.isNoticeChecked() && DateUtils.isToday(AppConfig.getNoticeCheckTime())) {
            return;
        }
        AdvertRequest.getInstance().getNoticeList(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                JsonArray notices = code == 0 && data != null ? JsonParser.parseString(data).getAsJsonArray() : new JsonArray();
                if (notices.size() == 0 || isFinishing()) {
                    return;
                }
                JsonObject notice = notices.get(0).getAsJsonObject();
                Bundle args = new Bundle();
                args.putParcelable("web view dialog key", new WebViewDialogEntity(notice.get("title").getAsString(),
                        notice.get("content").getAsString()));
                NoticeDialog dialog = new NoticeDialog();
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "notice");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        followSignIn();
        showTab(intent.getIntExtra(EXTRA_TAB, currentTab));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a sign-out (no new intent comes): the tabs follow it too, on the page shown
        int tab = currentTab;
        if (followSignIn()) {
            showTab(tab);
        }
    }

    /** When the sign-in changed since the tabs were built, they and the start run again, as at a start. */
    private boolean followSignIn() {
        if (TextUtils.equals(token, AppConfig.getToken())) {
            return false;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.remove(fragments[i]);
            }
            fragments[i] = null;
        }
        transaction.commitAllowingStateLoss();
        currentTab = -1;
        initData();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layHome) {
            showTab(TAB_HOME);
        } else if (id == R.id.layRank) {
            showTab(TAB_RANK);
        } else if (id == R.id.layGame) {
            showTab(TAB_GAME);
        } else if (id == R.id.layMine) {
            showTab(TAB_MINE);
        } else if (id == R.id.layYh) {
            showTab(TAB_YH);
        } else if (id == R.id.layout_openlive) {
            startActivity(new Intent(this, AnchorLiveActivity.class));
        } else if (id == R.id.vMark) {
            vMark.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
        } else {
            super.onClick(v);
        }
    }

    /** Shows the fragment of the given tab; a number that names no tab shows home. */
    public void showTab(int tab) {
        if (tab == TAB_HOME_FIRST || tab == TAB_HOME_LAST) {
            boolean first = tab == TAB_HOME_FIRST;
            showTab(TAB_HOME);
            // home's pages exist once its view is made, after this transaction
            tabBg.post(() -> {
                HomeFragment home = (HomeFragment) fragments[TAB_HOME];
                if (first) {
                    home.showFirstTab();
                } else {
                    home.showLastTab();
                }
            });
            return;
        }
        if (tab < TAB_HOME || tab > TAB_YH) {
            tab = TAB_HOME;
        }
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = newTabFragment(tab);
            transaction.add(R.id.main_container, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        MainTabItemView[] items = {layHome, layRank, layGame, layMine, layYh};
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == tab);
        }
        if (tab != TAB_HOME) {
            restoreNormalMode();
        }
    }

    private static Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_RANK:
                return RankFragment.newInstance();
            case TAB_GAME:
                return GameFragment1.newInstance();
            case TAB_MINE:
                return MineFragment2.newInstance();
            case TAB_YH:
                return ActivityListFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    public void showGameTab() {
        showTab(TAB_GAME);
    }

    /** In video mode the bottom bar lies dark over the full-screen video list. */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        updateBottomBar();
    }

    public void restoreNormalMode() {
        setVideoMode(false);
        setLightStatusBar(true);
    }

    public void updateBottomBar() {
        tabBg.setBackgroundColor(videoMode ? Color.BLACK : Color.WHITE);
    }

    public void setLightStatusBar(boolean light) {
        StatusBarUtils.setLightStatusBar(this, light);
    }

    /** A socket message for the main screen carries the address of a page shown over it. */
    public void handleWsMessage(String url) {
        vMark.setVisibility(View.VISIBLE);
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
