/*
 * Part of the stand-in for the app's backend server: follows and fans, the black list, private
 * letters, platform messages and feedback.
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SocialHandlers {

    private SocialHandlers() {
    }

    private static List<JsonObject> following(State s, State.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (long uid : a.follows) {
            list.add(Views.user(s, s.account(uid), a));
        }
        return list;
    }

    private static List<JsonObject> fans(State s, State.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Account other : s.accounts.values()) {
            if (other.follows.contains(a.uid)) {
                list.add(Views.user(s, other, a));
            }
        }
        return list;
    }

    /** Follows (isFollow true) or unfollows the target; answers the new follow list. */
    private static Object setFollow(Req r) {
        State.Account a = r.me();
        long target = r.lng("targetId", r.lng("uid", r.lng("anchorId", 0)));
        r.state.account(target);
        if (target == a.uid) {
            throw ApiError.bad("You can't follow yourself");
        }
        boolean on = !"false".equals(r.str("isFollow", r.str("follow", "true"))) && !"0".equals(r.str("isFollow", "1"));
        if (on) {
            a.follows.add(target);
        } else {
            a.follows.remove(target);
        }
        return following(r.state, a);
    }

    /**
     * A letter from one account to another: kept with both sides' letters and pushed to the
     * receiver. messageType 1 is a private letter, 2 a system notice.
     */
    private static JsonObject sendLetter(State s, State.Account from, State.Account to, String content, int type, int messageType) {
        JsonObject letter = J.obj("letterId", s.nextId(), "sendUid", from.uid, "otherUid", to.uid,
                "nickname", from.nickname, "avatar", from.avatar, "sex", from.sex, "userLevel", from.userLevel,
                "content", content, "type", type, "messageType", messageType, "read", false,
                "timestamp", System.currentTimeMillis());
        from.messages.add(letter);
        to.messages.add(letter);
        LiveSocket.toUser(s, to.uid, LiveSocket.LETTER, letter);
        return letter;
    }

    /** A system notice to an account (a processed withdrawal, a feedback reply), from customer service. */
    static void notice(State s, State.Account to, String content) {
        sendLetter(s, s.account(s.serviceUid), to, content, 1, 2);
    }

    private static long partner(JsonObject letter, long me) {
        long from = letter.get("sendUid").getAsLong();
        return from == me ? letter.get("otherUid").getAsLong() : from;
    }

    static void register(FoxDispatcher d) {
        d.on("center-client/live/follow", SocialHandlers::setFollow);
        d.on("center-client/sys/user/follow/list", r -> following(r.state, r.me()));
        d.on("center-client/sys/user/fans/list", r -> fans(r.state, r.me()));
        d.on("center-client/live/follow/batch", r -> {
            State.Account a = r.me();
            for (String id : r.need("anchorIds").split(",")) {
                long uid = Long.parseLong(id.trim());
                if (uid == 0) {
                    continue; // the ad's row, which the app lists among the live ones, has no anchor
                }
                r.state.account(uid);
                if (uid != a.uid) {
                    a.follows.add(uid);
                }
            }
            return null;
        });
        d.on("live-client/live/invite/fans", r -> {
            State.Account a = r.me();
            State.Account anchor = r.state.account(r.lng("anchorId", a.uid));
            int n = 0;
            for (String id : r.need("uids").split(",")) {
                State.Account fan = r.state.accounts.get(Long.parseLong(id.trim()));
                if (fan != null) {
                    // the invitation is a letter to the fan
                    sendLetter(r.state, a, fan, "Come to " + anchor.nickname + "'s live room!", 2, 1);
                    n++;
                }
            }
            return n;
        });
        d.on("center-client/sys/user/black", r -> black(r, Boolean.parseBoolean(r.str("isBlack", "true"))));
        d.on("center-client/risk/blackUser", r -> black(r, r.integer("type", 1) == 1));
        d.on("center-client/sys/user/black/list", r -> {
            State.Account a = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (long uid : a.blacks) {
                State.Account b = r.state.account(uid);
                list.add(J.obj("uid", b.uid, "nickname", b.nickname, "avatar", b.avatar, "sex", b.sex,
                        "userLevel", b.userLevel));
            }
            return list;
        });
        d.on("center-client/letter/send", r -> {
            State.Account a = r.me();
            State.Account to = r.state.account(r.lng("otherUid", r.lng("uid", r.lng("targetId", 0))));
            String content = r.str("content", r.str("msg", "")).trim();
            if (content.isEmpty()) {
                throw ApiError.bad("Empty message");
            }
            if (to.blacks.contains(a.uid)) {
                throw ApiError.bad("You are on this user's black list");
            }
            return sendLetter(r.state, a, to, content, r.integer("type", 1), 1).get("letterId");
        });
        d.on("center-client/letter/list", r -> {
            State.Account a = r.me();
            long other = r.lng("otherUid", r.lng("uid", 0));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : a.messages) {
                if (partner(l, a.uid) == other) {
                    list.add(l);
                }
            }
            return list;
        });
        d.on("center-client/letter/conversations", r -> {
            State.Account a = r.me();
            java.util.Map<Long, JsonObject> last = new java.util.LinkedHashMap<>();
            for (JsonObject l : a.messages) {
                long p = partner(l, a.uid);
                State.Account other = r.state.account(p);
                last.remove(p);
                last.put(p, J.with(l, "otherUid", p, "nickname", other.nickname, "avatar", other.avatar,
                        "sex", other.sex, "userLevel", other.userLevel));
            }
            List<JsonObject> list = new ArrayList<>(last.values());
            Collections.reverse(list);
            return list;
        });
        registerMessages(d);
        registerFeedback(d);
    }

    /** Platform messages: the notices and the user's own system messages by type. */
    private static void registerMessages(FoxDispatcher d) {
        d.onPrefix("service-business-center/platformMessage/v1/getTypeList", r -> {
            State.Account a = r.me();
            JsonArray types = new JsonArray();
            String[] names = {"System", "Activity"};
            for (int i = 0; i < names.length; i++) {
                int unread = 0;
                for (JsonObject n : r.state.notices) {
                    if ((n.has("typeId") ? n.get("typeId").getAsInt() : 1) == i + 1 && !a.extra.has("read" + n.get("id"))
                            && !a.extra.has("deleted" + n.get("id"))) {
                        unread++;
                    }
                }
                types.add(J.obj("id", i + 1, "typeNameEn", names[i], "typeNameZh", names[i], "typeNameVi", names[i],
                        "typeNameTh", names[i], "typeNameJp", names[i], "icon", null, "unread", unread, "sortIdx", i + 1));
            }
            return types;
        });
        d.on("service-business-center/platformMessage/v1/findListByTypePage", r -> {
            State.Account a = r.me();
            int type = r.integer("typeId", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : r.state.notices) {
                if ((n.has("typeId") ? n.get("typeId").getAsInt() : 1) == type && !a.extra.has("deleted" + n.get("id"))) {
                    list.add(J.with(n, "msgId", n.get("id").getAsString(), "typeId", type,
                            "isRead", a.extra.has("read" + n.get("id")) ? 1 : 0, "preview", n.get("content"),
                            "messageContent", n.get("content"), "updateTime", n.get("createTime")));
                }
            }
            return J.obj("list", J.page(list, r.page(), r.size()), "records", J.page(list, r.page(), r.size()),
                    "total", list.size(), "pageNum", r.page(), "pageSize", r.size());
        });
        d.on("service-business-center/platformMessage/v1/read", r -> {
            r.me().extra.addProperty("read" + r.need("msgId"), true);
            return null;
        });
        d.on("service-business-center/platformMessage/v1/readAll", r -> {
            State.Account a = r.me();
            for (JsonObject n : r.state.notices) {
                a.extra.addProperty("read" + n.get("id"), true);
            }
            return null;
        });
        d.on("service-business-center/platformMessage/v1/del", r -> {
            State.Account a = r.me();
            for (String id : r.need("msgIds").split(",")) {
                a.extra.addProperty("deleted" + id.trim(), true);
            }
            return null;
        });
        d.on("config-client/config-client/notice/list", r -> r.state.notices);
    }

    private static void registerFeedback(FoxDispatcher d) {
        String[] types = {"Account", "Recharge", "Live", "Game", "Other"};
        d.on("center-client/feedback/types", r -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < types.length; i++) {
                list.add(J.obj("id", i + 1, "name", types[i], "icon", "", "associate", 0));
            }
            return list;
        });
        d.on("center-client/feedback/add", r -> {
            State.Account a = r.me();
            String content = r.str("content", "").trim();
            if (content.length() < 5) {
                throw ApiError.bad("Please describe the problem in at least 5 characters");
            }
            int type = r.integer("type", r.integer("typeId", 5));
            JsonObject f = J.obj("id", r.state.nextId(), "uid", a.uid, "content", content, "type", type,
                    "name", types[Math.max(0, Math.min(types.length, type) - 1)], "icon", "",
                    "photoAlbum", r.str("photoAlbum", r.str("images", "")), "businessOrderNum", r.str("businessOrderNum", ""),
                    "status", 0, "replyContent", "", "replyTime", 0, "replyUser", "",
                    "createTime", System.currentTimeMillis());
            r.state.feedback.add(f);
            return f;
        });
        d.on("center-client/feedback/list", r -> {
            long uid = r.me().uid;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : r.state.feedback) {
                if (f.get("uid").getAsLong() == uid) {
                    list.add(f);
                }
            }
            Collections.reverse(list);
            return J.page(list, r.page(), r.size());
        });
        d.on("center-client/feedback/read", r -> {
            long uid = r.me().uid;
            for (JsonObject f : r.state.feedback) {
                if (f.get("uid").getAsLong() == uid && f.get("id").getAsString().equals(r.str("id"))) {
                    f.addProperty("status", 2);
                    return null;
                }
            }
            throw ApiError.bad("no such feedback");
        });
        // customer service, signed in as the service account, answers a feedback: unread (status 1) for its sender
        d.on("center-client/feedback/reply", r -> {
            State.Account a = r.me();
            if (a.uid != r.state.serviceUid) {
                throw ApiError.bad("Only customer service can reply");
            }
            for (JsonObject f : r.state.feedback) {
                if (f.get("id").getAsString().equals(r.need("id"))) {
                    f.addProperty("status", 1);
                    f.addProperty("replyUser", a.nickname);
                    f.addProperty("replyContent", r.need("content"));
                    f.addProperty("replyTime", System.currentTimeMillis());
                    notice(r.state, r.state.account(f.get("uid").getAsLong()), "Your feedback was answered: " + r.need("content"));
                    return f;
                }
            }
            throw ApiError.bad("no such feedback");
        });
    }

    /** Puts the user "uid" on the caller's black list, no longer followed, or takes it off. */
    private static Object black(Req r, boolean black) {
        State.Account a = r.me();
        long uid = r.lng("uid", 0);
        r.state.account(uid);
        if (black) {
            a.blacks.add(uid);
            a.follows.remove(uid);
        } else {
            a.blacks.remove(uid);
        }
        return null;
    }
}
