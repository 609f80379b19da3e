/*
 * Part of the stand-in for the app's backend server: turns accounts and rooms into the JSON the
 * app's entity classes read (User, Anchor, the live list rows).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Views {

    private Views() {
    }

    static int fans(State s, long uid) {
        int n = 0;
        for (State.Account a : s.accounts.values()) {
            if (a.follows.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    /** The badges of an account: 2 an anchor's; a noble of level n wears badge n + 5 (6 gold to 10 king). */
    static JsonArray badges(State.Account a) {
        JsonArray list = new JsonArray();
        if (a.anchor) {
            list.add(2);
        }
        if (a.vipLevel > 0 && a.vipExpire > System.currentTimeMillis()) {
            list.add(a.vipLevel + 5);
        }
        return list;
    }

    /**
     * A user as another user (viewer, may be null) sees it: whether the viewer follows or blocks it,
     * its room while it is live; balances only for oneself.
     */
    static JsonObject user(State s, State.Account a, State.Account viewer) {
        boolean self = viewer != null && viewer.uid == a.uid;
        State.Room room = s.roomOf(a.uid);
        JsonObject o = J.obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar, "sex", a.sex,
                "signature", a.signature, "userLevel", a.userLevel, "userExp", a.userExp,
                "anchorLevel", a.anchorLevel, "anchorExp", a.anchorExp,
                "userType", a.anchor ? 1 : 0, "vipLevelId", a.vipLevel, "vip", a.vipLevel > 0,
                "carId", a.carId, "carType", 0, "roomHide", 0, "badgeList", badges(a), "bimgs", 0,
                "resourceUrl", "", "fans", fans(s, a.uid), "follows", a.follows.size(),
                "follow", viewer != null && viewer.follows.contains(a.uid),
                "isFollow", viewer != null && viewer.follows.contains(a.uid) ? 1 : 0,
                "black", viewer != null && viewer.blacks.contains(a.uid),
                "liveId", room != null && room.live ? room.liveId : 0,
                // the user's noble end is shown as it comes: a date, none without a noble
                "endTime", a.vipExpire > 0 ? new SimpleDateFormat("dd-MM-yyyy").format(new Date(a.vipExpire)) : "");
        if (self) {
            o.addProperty("phone", a.phone);
            o.addProperty("email", a.email);
            o.addProperty("goldCoin", J.money(a.goldCents));
            o.addProperty("anchorCoin", J.money(a.incomeCents));
            o.addProperty("autoUpBalance", a.autoUpBalance);
            o.addProperty("hasCashPassword", a.cashPassword != null);
            o.add("thirdBinds", J.tree(a.binds.keySet()));
        }
        for (String k : a.extra.keySet()) {
            o.add(k, a.extra.get(k));
        }
        return o;
    }

    /** A live room with its anchor, as the live lists and the room read it. */
    static JsonObject anchor(State s, State.Room r, State.Account viewer) {
        State.Account a = s.account(r.anchorId);
        return J.obj("anchorId", a.uid, "uid", a.uid, "liveId", r.liveId, "nickname", a.nickname,
                "avatar", a.avatar, "signature", a.signature, "sex", a.sex, "anchorLevel", a.anchorLevel,
                "userLevel", a.userLevel, "title", r.title, "liveTitle", r.title, "content", r.title,
                "liveStatus", r.live ? 1 : 0, "isLive", r.live, "type", r.type, "price", r.price,
                "roomPrice", r.price, "rq", r.hot + r.viewers.size(), "watchCount", r.viewers.size(),
                "follow", viewer != null && viewer.follows.contains(a.uid), "fans", fans(s, a.uid),
                "livePicUrl", a.avatar, "cover", a.avatar, "pking", false, "toy", 0, "gameType", r.gameType,
                "pullStreamUrl", s.baseUrl + "stream/" + r.liveId + ".flv",
                "flvUrl", s.baseUrl + "stream/" + r.liveId + ".flv",
                "hlsUrl", s.baseUrl + "stream/" + r.liveId + ".m3u8",
                "roomManagerList", J.tree(r.managers), "jumpUrl", "", "openWay", 0);
    }

    /** The rooms that are live, hottest first. */
    static List<State.Room> liveRooms(State s) {
        List<State.Room> list = new ArrayList<>();
        for (State.Room r : s.rooms.values()) {
            if (r.live) {
                list.add(r);
            }
        }
        list.sort((x, y) -> Long.compare(y.hot + y.viewers.size(), x.hot + x.viewers.size()));
        return list;
    }

    /** One row of the v2 live list (LiveListV2Entity.ListDataVosBean). */
    static JsonObject listRow(State s, State.Room r, State.Account viewer) {
        return listRow(s, r, s.account(r.anchorId), viewer);
    }

    /** One row of the v2 live list with the anchor a (the ad's row has no account of its own). */
    static JsonObject listRow(State s, State.Room r, State.Account a, State.Account viewer) {
        JsonObject anchorInfo = J.obj("anchorId", a.uid, "avatar", a.avatar,
                "contactFlag", a.extra.has("contactFlag") ? a.extra.get("contactFlag").getAsInt() : -1,
                "nickname", a.nickname, "signature", a.signature, "tag", "",
                "follow", viewer != null && viewer.follows.contains(a.uid), "isRecommedChoose", false,
                "roomManagerList", J.tree(r.managers), "zb", 0);
        JsonObject base = J.obj("anchorId", a.uid, "liveId", r.liveId, "livePicUrl", a.avatar,
                "liveRoomLabel", "", "liveTitle", r.title, "isAd", 0, "adJumpUrl", "",
                "flvUrl", s.baseUrl + "stream/" + r.liveId + ".flv", "type", r.type,
                "pullStreamUrl", s.baseUrl + "stream/" + r.liveId + ".flv",
                "hlsUrl", s.baseUrl + "stream/" + r.liveId + ".m3u8", "rq", r.hot + r.viewers.size(),
                "videoType", 0, "roomPrice", r.price, "pking", false, "isHotSports", 0,
                "toy", r.toy, "isAutoLive", 0, "screentype", 0, "liveStatus", r.live ? 1 : 0);
        JsonArray lotteries = new JsonArray();
        JsonObject g = s.games.get((r.gameType - 1 + s.games.size()) % s.games.size());
        lotteries.add(J.obj("id", g.get("gameType"), "lotteryName", g.get("lotteryName"),
                "gameType", g.get("gameType"), "cpName", g.get("cpName"), "lorretyIcon", g.get("icon"),
                "playMethod", g.get("playMethod"), "ludanUrl", ""));
        JsonArray users = new JsonArray();
        for (long uid : r.viewers) {
            State.Account u = s.accounts.get(uid);
            if (u != null) {
                users.add(J.obj("avatar", u.avatar, "nickname", u.nickname, "uid", u.uid, "sex", u.sex,
                        "userLevel", u.userLevel, "userExp", u.userExp, "badgeList", new JsonArray()));
            }
        }
        return J.obj("liveId", r.liveId, "liveListActivityInfoVO", J.obj("isActivityRoulette", r.turntable ? 1 : 0,
                "isLuckBag", a.extra.has("luckBag") ? 1 : 0),
                "liveListAnchorInfoVO", anchorInfo, "liveListRoomBaseVO", base,
                "liveListRoomLotterys", lotteries, "liveListRoomUsers", users, "previewTime", 0, "payviewTime", 0);
    }
}
