/*
 * Account requests of the app, reached through one shared instance. Each method builds a params
 * map, adds its fields and hands it to send or sendGet, which post or fetch the server path with
 * signed headers and feed the answer to the callback. Maps taken from callers are posted as they
 * are, so they must carry the timestamp that getBaseParams puts in.
 */
package com.live.fox.api;

import com.live.fox.common.ResultCallback;

import java.util.HashMap;

/**
 * Sign-up, sign-in, verify codes and linked accounts. Each method posts the common params plus
 * its own fields as JSON (see RequestParams.send).
 */
public class AccountApi extends RequestParams {

    /**
     * Loaded on the first getInstance call; the JVM's class initialisation makes the single
     * instance without extra locking.
     */
    private static class InstanceHolder {
        private static final AccountApi INSTANCE = new AccountApi();
    }

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private AccountApi() {
    }

    public static AccountApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> void checkPhone(String phone, ResultCallback<T> callback) {
        // A fresh map whose timestamp send also uses to sign the headers.
        HashMap<String, Object> params = getBaseParams();
        params.put("phone", phone);
        send("/center-client/sys/auth/checkPhone", params, callback);
    }

    /**
     * A verify code sent to the phone of the entity, for the purpose its type names.
     */
    public <T> void sendVerifyCode(Object entity, ResultCallback<T> callback) {
        // The entity goes through Gson into a map that is merged over the common params, so a
        // field named like a common key replaces it. Whole numbers come back as doubles, so 5 is
        // sent as 5.0.
        send("/center-client/sys/auth/sendCode", params(entity), callback);
    }

    public <T> void register(Object entity, ResultCallback<T> callback) {
        send("/center-client/sys/auth/register", params(entity), callback);
    }

    /**
     * Same path as the entity form, with each field set by name.
     */
    public <T> void register(String phone, String password, String avatar, int sex, String nickname, String channel, String agentCode, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("avatar", avatar);
        params.put("sex", sex);
        params.put("nickname", nickname);
        params.put("channel", channel);
        params.put("agentCode", agentCode);
        send("/center-client/sys/auth/register", params, callback);
    }

    public <T> void phoneLogin(String phone, String verifyCode, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        send("/center-client/sys/auth/phoneLogin", params, callback);
    }

    public <T> void login(String phone, String password, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("phone", phone);
        params.put("password", password);
        send("/center-client/sys/auth/login", params, callback);
    }

    /**
     * A trial account (user type 207), signed in without phone or password.
     */
    public <T> void tryLogin(ResultCallback<T> callback) {
        send("/center-client/sys/auth/selectCenterTry", getBaseParams(), callback);
    }

    public <T> void resetPassword(String phone, String verifyCode, String password, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        params.put("password", password);
        send("/center-client/sys/auth/resetPassword", params, callback);
    }

    /**
     * Posted as given. Without a "timestamp" entry, send's params.get returns null and the call
     * throws NullPointerException before anything goes out.
     */
    public <T> void facebookLogin(HashMap<String, Object> params, ResultCallback<T> callback) {
        send("/center-client/sys/auth/thirdLogin", params, callback);
    }

    public <T> void checkFacebookAccount(String loginType, String authKey, ResultCallback<T> callback) {
        HashMap<String, Object> params = getBaseParams();
        params.put("loginType", loginType);
        params.put("authKey", authKey);
        send("/center-client/sys/auth/checkThird", params, callback);
    }

    /**
     * A fresh session token ("token", "imToken") for the signed-in user.
     */
    public <T> void requestToken(ResultCallback<T> callback) {
        send("/center-client/sys/auth/token", getBaseParams(), callback);
    }

    public <T> void getThirdInfoList(ResultCallback<T> callback) {
        send("/center-client/sys/user/third/list", getBaseParams(), callback);
    }

    /**
     * Same rule as the third-party sign-in: the caller's map needs the timestamp.
     */
    public <T> void bindThirdAccount(HashMap<String, Object> params, ResultCallback<T> callback) {
        send("/center-client/sys/user/third/bind", params, callback);
    }

    public <T> void unbindAccount(HashMap<String, Object> params, ResultCallback<T> callback) {
        send("/center-client/sys/user/third/unbind", params, callback);
    }

    /**
     * The captcha settings (verification id, language) the sign-in screens start the captcha with.
     */
    public <T> void getVerifyInfo(ResultCallback<T> callback) {
        // Uses an empty cache key, and the headers are signed with a fresh timestamp instead of
        // one from a params map.
        sendGet("", "/config-client/config-client/base/verifyInfo", callback);
    }
}
