/*
 * Part of the stand-in for the app's backend server: accounts (verification codes, register,
 * sign in by password or code, reset password, third-party sign-in and binding, profile).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class AccountHandlers {

    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    /** The signed-in user with its fresh token, as sign-in calls answer. */
    static JsonObject session(State s, State.Account a) {
        String token = s.signIn(a);
        JsonObject o = Views.user(s, a, a);
        o.addProperty("token", token);
        o.addProperty("imToken", token);
        return o;
    }

    /** Checks and uses up the code last sent to the phone or e-mail. */
    static void checkCode(State s, String phone, String code) {
        String sent = s.codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw ApiError.bad("Wrong verification code");
        }
        s.codes.remove(phone);
        s.verified.add(phone);
    }

    private static String code(Req r) {
        return r.str("verifyCode", r.str("vcode", r.str("code")));
    }

    private static String phoneOf(Req r) {
        String p = r.str("phone", r.str("name", r.str("mobile", r.str("email", r.str("username")))));
        if (p == null || p.trim().isEmpty()) {
            throw ApiError.bad("Please enter the phone number");
        }
        return p.trim();
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw ApiError.bad("The password needs at least 6 characters");
        }
    }

    /** The ids a third-party sign-in names itself by (its user id, auth key or access token). */
    private static java.util.Set<String> thirdIds(Req r) {
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        for (String k : new String[]{"openId", "authKey", "uid", "accessToken"}) {
            if (r.has(k)) {
                ids.add(r.str(k));
            }
        }
        if (ids.isEmpty()) {
            throw ApiError.bad("missing parameter accessToken");
        }
        return ids;
    }

    private static String thirdType(Req r) {
        return r.str("loginType", r.str("type", "facebook"));
    }

    private static State.Account boundTo(State s, String type, java.util.Set<String> ids) {
        for (State.Account a : s.accounts.values()) {
            java.util.Set<String> bound = a.binds.get(type);
            if (bound != null && !java.util.Collections.disjoint(bound, ids)) {
                return a;
            }
        }
        return null;
    }

    private static JsonArray thirdList(State.Account a) {
        JsonArray list = new JsonArray();
        String[][] types = {{"facebook", "Facebook"}, {"zalo", "Zalo"}};
        for (String[] t : types) {
            list.add(J.obj("type", t[0], "name", t[1], "icon", "",
                    "flagBanging", a.binds.containsKey(t[0])));
        }
        return list;
    }

    private static void sendCode(Req r, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.state.codes.put(phone, code);
        System.out.println("fox server: verification code for " + phone + " is " + code);
    }

    static void register(FoxDispatcher d) {
        d.on("center-client/sys/auth/sendCode", r -> {
            sendCode(r, phoneOf(r));
            return null;
        });
        // "0": not registered yet
        d.on("center-client/sys/auth/checkPhone", r -> r.state.byPhone(phoneOf(r)) != null ? "1" : "0");
        d.on("center-client/sys/auth/register", r -> {
            String phone = phoneOf(r);
            if (r.state.byPhone(phone) != null) {
                throw ApiError.bad("This phone number is already registered");
            }
            if (!r.has("password")) {
                // the first step of registering: the code goes to the phone
                sendCode(r, phone);
                return null;
            }
            String password = r.str("password");
            checkPassword(password);
            if (code(r) != null) {
                checkCode(r.state, phone, code(r));
            } else if (!r.state.verified.contains(phone)) {
                throw ApiError.bad("Please verify the phone number first");
            }
            r.state.verified.remove(phone);
            State.Account a = r.state.newAccount(phone, password, r.str("nickname"));
            a.avatar = r.str("avatar", "");
            a.sex = r.integer("sex", 1);
            if (r.has("agentCode")) {
                a.extra.addProperty("inviter", r.str("agentCode"));
                a.extra.addProperty("invitedAt", System.currentTimeMillis());
            }
            return session(r.state, a);
        });
        d.on("center-client/sys/auth/phoneLogin", r -> {
            // checks the code; a registered phone is signed in, a new one may then register
            String phone = phoneOf(r);
            checkCode(r.state, phone, code(r));
            State.Account a = r.state.byPhone(phone);
            return new FoxDispatcher.Coded(200, a == null ? J.obj("token", "") : session(r.state, a));
        });
        d.on("center-client/sys/auth/login", r -> {
            State.Account a = r.state.byPhone(phoneOf(r));
            if (a == null || a.password == null || !a.password.equals(r.str("password", r.str("pwd")))) {
                throw ApiError.bad("Wrong phone number or password");
            }
            return session(r.state, a);
        });
        d.on("center-client/sys/auth/resetPassword", r -> {
            String phone = phoneOf(r);
            State.Account a = r.state.byPhone(phone);
            if (a == null) {
                throw ApiError.bad("This phone number is not registered");
            }
            String password = r.str("password", r.str("newPassword"));
            checkPassword(password);
            checkCode(r.state, phone, code(r));
            a.password = password;
            r.state.tokens.values().removeIf(uid -> uid == a.uid);
            return null;
        });
        d.on("center-client/sys/auth/token", r -> session(r.state, r.me()));
        d.on("center-client/sys/auth/logout", r -> {
            State.Account a = r.user();
            if (a != null) {
                r.state.tokens.values().removeIf(uid -> uid == a.uid);
            }
            return null;
        });
        d.on("config-client/config-client/base/verifyInfo", r -> J.obj("verificationNo", "fox-local-captcha",
                "language", r.integer("language", 2)));
        d.on("center-client/sys/auth/checkThird", r -> {
            State.Account a = boundTo(r.state, thirdType(r), thirdIds(r));
            if (a == null) {
                return null;
            }
            return session(r.state, a);
        });
        d.on("center-client/sys/auth/thirdLogin", r -> {
            String type = thirdType(r);
            java.util.Set<String> ids = thirdIds(r);
            State.Account a = boundTo(r.state, type, ids);
            if (a == null && r.has("phone")) {
                // binds the third-party account to the phone's account (made when new)
                String phone = phoneOf(r);
                if (code(r) != null && !r.state.verified.contains(phone)) {
                    checkCode(r.state, phone, code(r));
                }
                if (!r.state.verified.contains(phone)) {
                    throw ApiError.bad("Please verify the phone number first");
                }
                a = r.state.byPhone(phone);
                if (a == null) {
                    a = r.state.newAccount(phone, r.str("password"), r.str("nickname"));
                }
            }
            if (a == null) {
                a = r.state.newAccount(null, null, r.str("nickname"));
                a.avatar = r.str("avatar", "");
            }
            a.binds.computeIfAbsent(type, k -> new java.util.LinkedHashSet<>()).addAll(ids);
            // the app takes 200 as the success of a third-party sign-in
            return new FoxDispatcher.Coded(200, session(r.state, a));
        });
        d.on("center-client/sys/auth/selectCenterTry", r -> {
            // a trial (guest) account: signed in at once, without phone or password
            State.Account a = r.state.newAccount(null, null, null);
            JsonObject o = session(r.state, a);
            o.addProperty("userType", 207);
            return o;
        });
        d.on("center-client/sys/user/third/list", r -> thirdList(r.me()));
        d.on("center-client/sys/user/third/bind", r -> {
            State.Account a = r.me();
            String type = thirdType(r);
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            ids.add(r.need("accessToken"));
            State.Account other = boundTo(r.state, type, ids);
            if (other != null && other != a) {
                throw ApiError.bad("This account is bound to another user");
            }
            a.binds.computeIfAbsent(type, k -> new java.util.LinkedHashSet<>()).addAll(ids);
            return thirdList(a);
        });
        d.on("center-client/sys/user/third/unbind", r -> {
            State.Account a = r.me();
            checkCode(r.state, a.phone == null ? phoneOf(r) : a.phone, code(r));
            if (a.binds.remove(thirdType(r)) == null) {
                throw ApiError.bad("Not bound");
            }
            return thirdList(a);
        });
        d.on("center-client/sys/user/get/info", r -> {
            long uid = r.lng("uid", -1);
            State.Account me = r.me();
            return Views.user(r.state, uid <= 0 ? me : r.state.account(uid), me);
        });
        d.on("center-client/sys/user/get/card/info", r -> {
            State.Account viewer = r.user();
            long uid = r.lng("uid", r.lng("targetId", viewer == null ? -1 : viewer.uid));
            return Views.user(r.state, r.state.account(uid), viewer);
        });
        d.on("center-client/sys/user/modify", r -> {
            State.Account a = r.me();
            for (String k : r.params.keySet()) {
                switch (k) {
                    case "nickname":
                        String nick = r.str(k).trim();
                        if (nick.isEmpty()) {
                            throw ApiError.bad("The nickname can't be empty");
                        }
                        a.nickname = nick;
                        break;
                    case "avatar":
                        a.avatar = r.str(k);
                        break;
                    case "signature":
                        a.signature = r.str(k);
                        break;
                    case "sex":
                        a.sex = r.integer(k, a.sex);
                        break;
                    case "birthday":
                    case "city":
                    case "province":
                    case "emotionalState":
                    case "job":
                        a.extra.add(k, r.params.get(k));
                        break;
                    default:
                        break;
                }
            }
            // The nickname screen (type 2) reads the answer as the new nickname.
            return r.integer("type", 0) == 2 ? a.nickname : Views.user(r.state, a, a);
        });
        d.on("center-client/sys/user/auth", r -> J.obj("auth", r.me().anchor ? 1 : 0));
        d.on("center-client/live/is/auth", r -> J.obj("auth", r.me().anchor ? 1 : 0));
    }
}
