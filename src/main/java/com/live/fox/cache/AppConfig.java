package com.live.fox.cache;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.live.fox.entity.BaseDnsEntity;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.User;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings: the server it talks to, and the values kept across starts (token, search
 * history, chosen chips, switches). Everything is kept in the SpUtils store "appconfig", except the
 * token, which lives in the "userinfo" store that screens also read directly.
 */
public class AppConfig {

    /** Set by the anchor list and noble screens before they open a screen that goes back to them. */
    public static boolean fromAnchorList;
    public static boolean fromNoble;

    private static final String STORE = "appconfig";
    private static final String USER_STORE = "userinfo";

    private static SpUtils sp() {
        return SpUtils.getInstance(STORE);
    }

    // ---- server ----

    /**
     * The backend the app talks to: the system property fox.server.url, by default the replacement
     * server on this machine. Always ends with a slash, as Retrofit needs.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("fox.server.url", "http://127.0.0.1:18080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Whether the link points to this app's own server, the one host the session token may go to. */
    public static boolean isOwnServer(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getBaseUrl()).getHost());
    }

    private static String serverRoot() {
        String url = getBaseUrl();
        return url.substring(0, url.length() - 1);
    }

    /** The H5 pages (tasks, FAQ) are served by the same server. */
    public static String getH5BaseUrl() {
        return serverRoot();
    }

    public static String getWebBaseUrl() {
        return serverRoot();
    }

    public static String getShareBaseUrl() {
        return serverRoot() + "/share";
    }

    public static String getJoinUrl() {
        return serverRoot() + "/join";
    }

    public static String getGameUrl() {
        return serverRoot() + "/game";
    }

    public static String getMiniGameUrl() {
        return serverRoot() + "/minigame";
    }

    public static String getImageHost() {
        return serverRoot();
    }

    public static String getResourceDomain() {
        return serverRoot();
    }

    /** No update is offered unless the server has named one. */
    public static String getUpdateUrl() {
        return sp().getString("updateUrl", "");
    }

    public static String getTranslateApiKey() {
        return sp().getString("translateApiKey", "");
    }

    public static BaseDnsEntity getBaseDnsEntity() {
        String json = sp().getString("baseDns", "");
        BaseDnsEntity entity = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, BaseDnsEntity.class);
        return entity == null ? new BaseDnsEntity() : entity;
    }

    public static void savePushIps(List<String> ips) {
        sp().putStringAsync("pushIps", new Gson().toJson(ips));
    }

    public static void savePlayIps(List<String> ips) {
        sp().putStringAsync("playIps", new Gson().toJson(ips));
    }

    // ---- account ----

    public static String getToken() {
        return SpUtils.getInstance(USER_STORE).getString("token", "");
    }

    public static void saveToken(String token) {
        SpUtils.getInstance(USER_STORE).putString("token", token);
    }

    public static void setToken(String token) {
        saveToken(token);
    }

    public static void clearToken() {
        SpUtils.getInstance(USER_STORE).remove("token");
    }

    public static void saveImToken(String imToken) {
        SpUtils.getInstance(USER_STORE).putString("imToken", imToken);
    }

    public static void setImToken(Object imToken) {
        saveImToken(imToken == null ? "" : String.valueOf(imToken));
    }

    public static void saveUser(User user) {
        UserManager.saveUser(new Gson().toJson(user));
    }

    /** Signs out: the token and the saved user are removed. */
    public static void clearLoginData() {
        clearToken();
        SpUtils.getInstance(USER_STORE).remove("imToken");
        UserManager.clearUserInfo();
    }

    public static void clearLoginInfo() {
        clearLoginData();
    }

    public static void setLoginState(String state) {
        sp().putStringAsync("loginState", state);
    }

    public static String getAgentCode() {
        return sp().getString("agentCode", "");
    }

    public static String getRegisterChannel() {
        return sp().getString("registerChannel", "android");
    }

    public static String getBindParam() {
        return sp().getString("bindParam", "");
    }

    // ---- money ----

    /**
     * Keeps what the server's base configuration (ConfigApi) gives under the keys the screens
     * read: the rates (SystemConfig reads usdtRate from this store too), the recharge gift switch and
     * the least live earnings a withdrawal takes.
     */
    public static void saveBaseInfo(JsonObject info) {
        for (String key : new String[]{"exchangeRate", "exchangeRatio", "usdtRate", "showRechargeGift", "minimumCashAmount"}) {
            if (info != null && info.has(key)) {
                sp().putStringAsync(key, info.get(key).getAsString());
            }
        }
    }

    public static String getExchangeRate() {
        return sp().getString("exchangeRate", "1");
    }

    public static String getExchangeRatio() {
        return sp().getString("exchangeRatio", "1");
    }

    public static String getCoinRate() {
        return sp().getString("coinRate", "1");
    }

    public static String getCurrencyUnit() {
        return sp().getString("currencyUnit", "USD");
    }

    public static String getCurrencySymbol() {
        return sp().getString("currencySymbol", "$");
    }

    public static String getMoneyUnit() {
        return getCurrencyUnit();
    }

    public static String getMinimumCashAmount() {
        return sp().getString("minimumCashAmount", "100");
    }

    public static boolean isHideZeroBalance() {
        return sp().getBoolean("hideZeroBalance", false);
    }

    public static void setHideZeroBalance(boolean hide) {
        sp().putBoolean("hideZeroBalance", hide);
    }

    /** The chip index last chosen in a game; the custom chip's value is kept beside it. */
    public static int getChipIndex(String gameName) {
        return sp().getInt("chipIndex_" + gameName, 0);
    }

    public static int getChipPosition(String gameName) {
        return getChipIndex(gameName);
    }

    public static void saveChipIndex(String gameName, int index) {
        sp().putInt("chipIndex_" + gameName, index);
    }

    public static String getChipValue(String gameName) {
        return sp().getString("chipValue_" + gameName, "");
    }

    public static String getCustomChip(String gameName) {
        return getChipValue(gameName);
    }

    public static void saveChipValue(String gameName, String value) {
        sp().putStringAsync("chipValue_" + gameName, value);
    }

    public static List<GameItem> getGames() {
        String json = sp().getString("games", "");
        List<GameItem> games = TextUtils.isEmpty(json) ? null
                : new Gson().<List<GameItem>>fromJson(json, new TypeToken<List<GameItem>>() {
                }.getType());
        return games == null ? new ArrayList<>() : games;
    }

    // ---- screens ----

    public static String getSearchHistory() {
        return SpUtils.getInstance("searchHistory").getString("searchHistory", "");
    }

    public static void setSearchHistory(String history) {
        SpUtils.getInstance("searchHistory").putStringAsync("searchHistory", history);
    }

    public static boolean isNoticeChecked() {
        return sp().getBoolean("noticeChecked", false);
    }

    public static void setNoticeChecked(boolean checked) {
        sp().putBoolean("noticeChecked", checked);
    }

    public static long getNoticeCheckTime() {
        return sp().getLong("noticeCheckTime", 0L);
    }

    public static void setNoticeCheckTime(long seconds) {
        sp().putLong("noticeCheckTime", seconds);
    }

    public static String getHd() {
        return sp().getString("hd", "");
    }

    public static void saveHd(String hd) {
        sp().putStringAsync("hd", hd);
    }

    public static String getLiveHd() {
        return sp().getString("liveHd", "");
    }

    public static void setLiveHd(String hd) {
        sp().putStringAsync("liveHd", hd);
    }

    public static boolean isShowHand() {
        return sp().getBoolean("showHand", true);
    }

    public static void setShowHand(boolean show) {
        sp().putBoolean("showHand", show);
    }

    public static boolean getShowTopFirst() {
        return sp().getBoolean("showTopFirst", true);
    }

    public static void setShowTopFirst(boolean show) {
        sp().putBoolean("showTopFirst", show);
    }

    public static void setShowRechargeGift(String show) {
        sp().putStringAsync("showRechargeGift", show);
    }

    /** "1" when the home config turned the recharge gift on. */
    public static String getShowRechargeGift() {
        return sp().getString("showRechargeGift", "");
    }

    public static void setKeyboardHeight(int height) {
        sp().putInt("keyboardHeight", height);
    }

    public static void setVideoReportInterval(int seconds) {
        sp().putInt("videoReportInterval", seconds);
    }

    public static int getVideoCountdownSeconds() {
        return sp().getInt("videoCountdownSeconds", 5);
    }

    public static String getVideoSwitch() {
        return sp().getString("videoSwitch", "0");
    }

    public static int getShareSwitch() {
        return sp().getInt("shareSwitch", 1);
    }

    /** "0" (the default) shows the welfare centre's entry on the activities tab. */
    public static String getPromoteStatus() {
        return sp().getString("promoteStatus", "0");
    }

    /** "0" shows the welfare centre's entry on the home activities page. */
    public static String getPromoteCenterFlag() {
        return sp().getString("promoteCenterFlag", "0");
    }

    public static boolean isFlavorEnabled() {
        return false;
    }

    /**
     * The pull-to-refresh header every SmartRefreshLayout gets: a spinner.
     */
    public static RefreshHeader createRefreshHeader(Activity activity, Context context, RefreshLayout layout) {
        final ProgressBar bar = new ProgressBar(context);
        return new RefreshHeader() {
            @Override
            public View getView() {
                return bar;
            }
        };
    }
}
