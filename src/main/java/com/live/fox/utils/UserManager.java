package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.websocket.WebSocketClient;

import org.json.JSONObject;

/**
 * The signed-in user. The user is kept as Gson JSON in the SpUtils store "userinfo" (beside the
 * token that AppConfig keeps there), so it survives a restart; signing out removes both.
 */
public class UserManager {

    private static final String STORE = "userinfo";
    private static final String KEY_USER = "user";
    private static final UserManager INSTANCE = new UserManager();

    private static User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The uid of the signed-in user, 0 when nobody is signed in. */
    public long getUid() {
        User u = getUser();
        return u == null ? 0 : u.getUid();
    }

    /** The signed-in user, or null. Read from the store once, then kept in memory. */
    public static synchronized User getUser() {
        if (user == null) {
            String json = SpUtils.getInstance(STORE).getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = new Gson().fromJson(json, User.class);
                } catch (RuntimeException e) {
                    user = null;
                }
            }
        }
        return user;
    }

    /** As getUser; the flag is not needed. */
    public static User getUser(boolean refresh) {
        return getUser();
    }

    public static User getUserInfo() {
        return getUser();
    }

    public static User getCurrentUser() {
        return getUser();
    }

    /** Signed in: a user is stored and the server gave a token. */
    public static boolean isLogin() {
        return getUser() != null && !TextUtils.isEmpty(AppConfig.getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /** True when signed in; otherwise opens the sign-in choice and answers false. */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        if (context != null) {
            LoginModeSelActivity.start(context);
        }
        return false;
    }

    public static boolean checkUserState(Context context) {
        return checkLogin(context);
    }

    /** Stores the user given as the server's JSON. */
    public static synchronized void saveUser(String json) {
        User parsed = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
        if (parsed == null) {
            clearUserInfo();
            return;
        }
        user = parsed;
        SpUtils.getInstance(STORE).putString(KEY_USER, json);
    }

    public static void saveUserInfo(String json) {
        saveUser(json);
    }

    public static void saveUserJson(String json) {
        saveUser(json);
    }

    public static void setNickname(String nickname) {
        User u = getUser();
        if (u != null) {
            u.setNickname(nickname);
            saveUser(new Gson().toJson(u));
        }
    }

    /** Drops the copy kept in memory, so the next getUser reads the stored user again. */
    public static synchronized void clearUser() {
        user = null;
    }

    /** Forgets the stored user (the token is AppConfig's). */
    public static synchronized void clearUserInfo() {
        user = null;
        SpUtils.getInstance(STORE).remove(KEY_USER);
    }

    /** Signs out: user and token are removed, and the live socket opened with the token is closed. */
    public static void logout() {
        clearUserInfo();
        AppConfig.clearToken();
        SocketManager.getInstance().setAutoReconnect(false);
        WebSocketClient.getInstance().close();
    }

    // ---- balance ----

    /**
     * Asks the server for the user's coins, stores them with the user and shows them in the view
     * (when given). showLoading is passed on to the request.
     */
    public static void refreshGoldCoin(Context context, final TextView view, boolean showLoading) {
        refreshBalance(context, true, view, null, null, showLoading);
    }

    public static void updateGoldCoin(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    public static void updateMoney(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    public static void showBalance(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    public static void loadBalance(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    public static void updateBalanceView(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    public static void refreshUserInfo(Context context, TextView view, boolean showLoading) {
        refreshGoldCoin(context, view, showLoading);
    }

    /**
     * As refreshGoldCoin; a hidden balance (visible false) shows as six asterisks. The bonus coins
     * (giftCaijinCoin) go to bonusText, and bonusLayout shows only when there are some.
     */
    public static void refreshBalance(Context context, final boolean visible, final TextView view,
                                      final View bonusLayout, final TextView bonusText, boolean showLoading) {
        final User u = getUser();
        if (u == null) {
            return;
        }
        ApiClient2.getInstance().getBalance(u.getUid(), showLoading, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code != 0 || TextUtils.isEmpty(data)) {
                    return;
                }
                double goldCoin;
                double bonus = 0;
                try {
                    JSONObject json = new JSONObject(data);
                    goldCoin = json.optDouble("goldCoin", u.getGoldCoin());
                    bonus = json.optDouble("giftCaijinCoin", 0);
                } catch (Exception e) {
                    try {
                        goldCoin = Double.parseDouble(data);
                    } catch (NumberFormatException nfe) {
                        return;
                    }
                }
                User current = getUser();
                if (current != null) {
                    current.setGoldCoin(goldCoin);
                    saveUser(new Gson().toJson(current));
                }
                if (view != null) {
                    view.setText(visible ? NumberFormatUtils.trimTrailingZeros(goldCoin) : "******");
                }
                if (bonusText != null) {
                    bonusText.setText(NumberFormatUtils.trimTrailingZeros(bonus));
                }
                if (bonusLayout != null) {
                    bonusLayout.setVisibility(bonus > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
