/*
 * Part of the stand-in for the app's backend server: live rooms (lists, search, start and stop,
 * enter and leave, chat, gifts, paid rooms, room managers, muting, kicking, anchor card,
 * bookings, turntable, quick comments).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LiveHandlers {

    private LiveHandlers() {
    }

    private static State.Room roomOf(Req r) {
        if (r.has("liveId")) {
            return r.state.room(r.lng("liveId", 0));
        }
        long anchorId = r.lng("anchorId", r.lng("anchorUid", 0));
        State.Room room = r.state.roomOf(anchorId);
        if (room == null) {
            throw ApiError.bad("no such live room");
        }
        return room;
    }

    /** Only the room's anchor or one of its managers may. */
    private static void checkManager(State.Room room, State.Account a) {
        if (a.uid != room.anchorId && !room.managers.contains(a.uid)) {
            throw ApiError.bad("Only the anchor or a room manager can do this");
        }
    }

    /** Whether a may watch: a ticket room needs its ticket, a room by the minute a paid minute, a password room the password. */
    private static void checkAdmitted(Req r, State.Room room, State.Account a) {
        if (a.uid == room.anchorId) {
            return;
        }
        if (room.type == 3 && !room.password.equals(r.str("password", r.str("roomPwd", "")))) {
            throw ApiError.bad("Wrong room password");
        }
        if (room.type == 2 && !room.paid.contains(a.uid)) {
            throw ApiError.bad("This room needs a ticket");
        }
        if (room.type == 1 && room.paidUntil.getOrDefault(a.uid, 0L) <= System.currentTimeMillis()) {
            throw ApiError.bad("This room is paid by the minute");
        }
    }

    /** Enters a room: paid rooms need to be paid for, password rooms the password. */
    static JsonObject enter(Req r, State.Room room) {
        State.Account a = r.me();
        if (room.kicked.contains(a.uid)) {
            throw ApiError.bad("You were kicked out of this room");
        }
        checkAdmitted(r, room, a);
        room.viewers.add(a.uid);
        LiveSocket.roomInfo(r.state, room);
        return J.with(Views.anchor(r.state, room, a), "chat", J.arr(room.chat));
    }

    static void register(FoxDispatcher d) {
        d.on("live-client/live/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (State.Room room : Views.liveRooms(r.state)) {
                list.add(Views.anchor(r.state, room, r.user()));
            }
            return J.page(list, r.page(), r.size());
        });
        d.on("live-client/live/v2/list", r -> {
            JsonArray rows = new JsonArray();
            JsonArray ids = new JsonArray();
            JsonArray followed = new JsonArray();
            for (State.Room room : Views.liveRooms(r.state)) {
                rows.add(Views.listRow(r.state, room, r.user()));
                ids.add(room.liveId);
                if (r.user() != null && r.user().follows.contains(room.anchorId)) {
                    followed.add(room.liveId);
                }
            }
            JsonArray tags = new JsonArray();
            tags.add(J.obj("tagId", 1, "tagName", "Hot", "liveIds", ids));
            // tag 2 is the app's Follow tab: the rooms of the anchors the user follows
            tags.add(J.obj("tagId", 2, "tagName", "Follow", "liveIds", followed));
            // the platform's ad: a row of its own tab whose tap plays its video full screen; no
            // account stands behind it (anchor 0), its text and pictures are its own
            State.Room ad = new State.Room();
            ad.liveId = 1;
            ad.title = "New on the app";
            State.Account none = new State.Account();
            none.nickname = ad.title;
            none.signature = "Watch what is new on the app";
            none.avatar = r.state.media("ad.png");
            JsonObject row = Views.listRow(r.state, ad, none, r.user());
            row.getAsJsonObject("liveListRoomBaseVO").addProperty("isAd", 1);
            row.getAsJsonObject("liveListRoomBaseVO").addProperty("adJumpUrl", r.state.media("ad.mp4"));
            rows.add(row);
            tags.add(J.obj("tagId", 3, "tagName", "Ads", "liveIds", J.tree(new long[]{ad.liveId})));
            return J.obj("listDataVos", rows, "tagListVOS", tags);
        });
        d.on("live-client/live/v2/checkLiveStatus", r -> {
            State.Room room = roomOf(r);
            return J.obj("liveId", room.liveId, "anchorId", room.anchorId, "liveStatus", room.live ? 1 : 0,
                    "status", room.live ? 1 : 0, "type", room.type, "price", room.price);
        });
        d.on("center-client/sys/user/search", r -> {
            String key = r.str("keyword", "").trim().toLowerCase();
            JsonArray live = new JsonArray();
            JsonArray anchors = new JsonArray();
            State.Account viewer = r.user();
            for (State.Account a : r.state.accounts.values()) {
                if (!key.isEmpty() && (a.nickname.toLowerCase().contains(key) || String.valueOf(a.uid).equals(key))) {
                    State.Room room = r.state.roomOf(a.uid);
                    if (room != null && room.live) {
                        live.add(Views.anchor(r.state, room, viewer));
                    }
                    anchors.add(J.obj("anchorId", a.uid, "avatar", a.avatar, "nickname", a.nickname, "sex", a.sex,
                            "signature", a.signature, "userLevel", a.userLevel,
                            "isFollow", viewer != null && viewer.follows.contains(a.uid)));
                }
            }
            return J.obj("liveResponses", live, "anchorResponses", anchors);
        });
        d.on("live-client/live/roomDetailByAnchorId", r -> Views.anchor(r.state, roomOf(r), r.user()));
        d.on("live-client/live/enter", r -> enter(r, roomOf(r)));
        d.on("live-client/live/leave", r -> {
            State.Room room = roomOf(r);
            room.viewers.remove(r.me().uid);
            LiveSocket.roomInfo(r.state, room);
            return null;
        });
        d.on("live-client/live/start", r -> {
            State.Account a = r.me();
            if (!a.anchor) {
                throw ApiError.bad("Only anchors can go live");
            }
            State.Room room = r.state.roomOf(a.uid);
            if (room == null) {
                room = new State.Room();
                room.liveId = r.state.nextId();
                room.anchorId = a.uid;
                r.state.rooms.put(room.liveId, room);
            }
            room.title = r.str("title", r.str("liveTitle", a.nickname + "'s room"));
            room.type = r.integer("type", 0);
            room.price = r.dbl("price", r.dbl("roomPrice", 0));
            room.password = r.str("roomPwd", r.str("password", ""));
            room.toy = r.integer("toy", 0);
            room.live = true;
            LiveSocket.toAll(r.state, LiveSocket.LIST_CHANGED, null);
            // a live of the preview list began (HomeFragment shows its preview icon); who booked it is reminded
            JsonObject started = J.obj("liveId", room.liveId, "anchorId", a.uid, "nickname", a.nickname,
                    "avatar", a.avatar, "previewStatus", 1);
            for (State.Account x : r.state.accounts.values()) {
                if (x.extra.remove("booking" + room.liveId) != null) {
                    LiveSocket.toUser(r.state, x.uid, LiveSocket.CONFIG_CHANGED,
                            J.tree(new String[]{J.GSON.toJson(J.with(started, "businessType", "liveReservation"))}));
                }
            }
            LiveSocket.toAll(r.state, LiveSocket.LIVE_STARTED, started);
            return Views.anchor(r.state, room, a);
        });
        d.on("live-client/live/stop", r -> {
            State.Room room = r.state.roomOf(r.me().uid);
            if (room == null || !room.live) {
                throw ApiError.bad("Not live");
            }
            room.live = false;
            int watchCount = room.viewers.size();
            LiveSocket.toRoom(r.state, room.liveId, LiveSocket.LIVE_CLOSED, J.obj("liveId", room.liveId));
            room.viewers.clear();
            LiveSocket.toAll(r.state, LiveSocket.LIST_CHANGED, null);
            return J.obj("liveId", room.liveId, "watchCount", watchCount, "income", J.money(r.me().incomeCents));
        });
        d.on("live-client/live/heart", r -> {
            State.Room room = roomOf(r);
            room.viewers.add(r.me().uid);
            return null;
        });
        d.on("live-client/live/leave/switch", r -> null);
        d.on("live-client/live/anchorScreen", r -> null);
        d.on("live-client/live/click", r -> null);
        d.on("live-client/live/liveShare", r -> PromotionHandlers.share(r.state, r.me()));
        d.on("live-client/live/chat", r -> {
            State.Account a = r.me();
            State.Room room = roomOf(r);
            String msg = r.str("msg", r.str("content", "")).trim();
            if (msg.isEmpty()) {
                throw ApiError.bad("Empty message");
            }
            if (room.muted.contains(a.uid)) {
                throw ApiError.bad("You are muted in this room");
            }
            JsonObject line = J.obj("liveId", room.liveId, "uid", a.uid, "nickname", a.nickname, "avatar", a.avatar,
                    "userLevel", a.userLevel, "vipLevelId", a.vipLevel, "msg", msg, "content", msg,
                    "timestamp", System.currentTimeMillis());
            room.chat.add(line);
            LiveSocket.toRoom(r.state, room.liveId, LiveSocket.CHAT, line);
            return null;
        });
        d.on("live-client/live/sendBroadcastMessage", r -> {
            State.Account a = r.me();
            r.state.gold(a, -broadcastPrice(), 3, "broadcast");
            String msg = r.str("broadCastMessage", r.str("msg", r.str("content", "")));
            JsonObject line = J.obj("uid", a.uid, "nickname", a.nickname, "msg", msg, "content", msg);
            State.Room room = r.state.roomOf(a.uid);
            if (room != null && room.live) {
                // an anchor's broadcast invites everyone to her room
                line = J.with(line, "liveId", room.liveId, "anchorId", a.uid, "anchorNickname", a.nickname, "avatar", a.avatar,
                        "broadCastMessage", msg, "broadId", String.valueOf(r.state.nextId()), "createTime", System.currentTimeMillis());
            }
            LiveSocket.toAll(r.state, LiveSocket.BROADCAST, line);
            return null;
        });
        d.on("live-client/live/getBroadcastGoldCoin", r -> J.obj("goldCoin", broadcastPrice(), "price", broadcastPrice()));
        d.on("live-client/live/send/gift", r -> {
            State.Account a = r.me();
            State.Room room = roomOf(r);
            JsonObject g = r.state.gift(r.lng("gid", 0));
            int count = Math.max(1, r.integer("count", 1));
            double cost = g.get("goldCoin").getAsDouble() * count;
            String bagKey = "bag" + g.get("gid").getAsString();
            if (r.integer("bagProp", 0) != 1) {
                r.state.gold(a, -cost, 2, "gift " + g.get("gname").getAsString());
            } else if (!a.extra.has(bagKey) || a.extra.get(bagKey).getAsInt() < count) {
                throw ApiError.bad("Not enough of this gift in your bag");
            } else {
                State.addToBag(a, g, -count); // a gift from the bag is paid for already: it costs no coins
            }
            State.Account anchor = r.state.account(room.anchorId);
            anchor.incomeCents += State.cents(cost);
            anchor.giftTotal += cost;
            anchor.anchorExp += (long) cost;
            anchor.anchorLevel = 1 + (int) (anchor.anchorExp / 1000);
            a.giftTotal += cost;
            r.state.given.add(new State.Given(a.uid, anchor.uid, cost, System.currentTimeMillis()));
            a.userExp += (long) cost;
            a.userLevel = 1 + (int) (a.userExp / 1000);
            room.hot += (long) cost;
            room.cardGold.merge(a.uid, cost, Double::sum);
            PromotionHandlers.giftTowardsCrowd(anchor, a, g, count, r.str("trn", ""));
            if (anchor.extra.has("contactGiftId") && anchor.extra.get("contactGiftId").getAsLong() == g.get("gid").getAsLong()) {
                room.cardGiftSent.add(a.uid);
            }
            JsonObject event = J.obj("liveId", room.liveId, "anchorId", anchor.uid, "uid", a.uid,
                    "nickname", a.nickname, "avatar", a.avatar, "gid", g.get("gid"), "gname", g.get("gname"),
                    "count", count, "combo", r.integer("combo", 1), "goldCoin", cost);
            if (room.turntable) {
                String spin = "T" + r.state.nextId();
                room.spins.put(spin, a.uid);
                event.addProperty("turntableRecordId", spin);
            }
            LiveSocket.toRoom(r.state, room.liveId, LiveSocket.GIFT, event);
            return J.obj("goldCoin", J.money(a.goldCents), "balance", J.money(a.goldCents));
        });
        d.on("live-client/live/charge/room", r -> {
            State.Account a = r.me();
            State.Room room = roomOf(r);
            if (room.type == 1) {
                // a minute more, from now or from the end of the minutes paid before
                r.state.gold(a, -room.price, 4, "room minute");
                long now = System.currentTimeMillis();
                room.paidUntil.put(a.uid, Math.max(now, room.paidUntil.getOrDefault(a.uid, now)) + 60_000);
            } else if (room.type == 2 && !room.paid.contains(a.uid)) {
                r.state.gold(a, -room.price, 4, "room ticket");
                room.paid.add(a.uid);
            } else {
                return J.obj("goldCoin", J.money(a.goldCents));
            }
            r.state.account(room.anchorId).incomeCents += State.cents(room.price);
            return J.obj("goldCoin", J.money(a.goldCents));
        });
        d.on("live-client/live/charge/room/chLoginP", r -> {
            checkAdmitted(r, roomOf(r), r.me());
            return null;
        });
        d.on("live-client/live/charge/room/change", r -> {
            State.Room room = r.state.roomOf(r.me().uid);
            if (room == null) {
                throw ApiError.bad("Not an anchor");
            }
            room.type = r.integer("type", room.type);
            room.price = r.dbl("price", r.dbl("roomPrice", room.price));
            room.password = r.str("roomPwd", room.password);
            room.paid.clear();
            room.paidUntil.clear();
            LiveSocket.toAll(r.state, LiveSocket.PRICE_CHANGED, J.obj("liveId", room.liveId, "type", room.type,
                    "roomPrice", room.price, "price", room.price));
            LiveSocket.roomInfo(r.state, room);
            return null;
        });
        d.on("live-client/live/roommanager", r -> {
            State.Account a = r.me();
            State.Room room = r.state.roomOf(r.lng("anchorId", a.uid));
            if (room == null || room.anchorId != a.uid) {
                throw ApiError.bad("Only the anchor can set room managers");
            }
            long uid = r.lng("uid", 0);
            r.state.account(uid);
            if (r.integer("type", 1) == 1) {
                room.managers.add(uid);
            } else {
                room.managers.remove(uid);
            }
            return null;
        });
        d.on("live-client/live/ban/user", r -> {
            State.Room room = roomOf(r);
            checkManager(room, r.me());
            room.muted.add(r.lng("uid", 0));
            LiveSocket.toRoom(r.state, room.liveId, LiveSocket.MUTED, J.obj("liveId", room.liveId, "uid", r.lng("uid", 0)));
            return null;
        });
        d.on("live-client/live/kick/live", r -> {
            State.Room room = roomOf(r);
            checkManager(room, r.me());
            long uid = r.lng("uid", 0);
            if (uid > 0) {
                room.kicked.add(uid);
                room.viewers.remove(uid);
                LiveSocket.toRoom(r.state, room.liveId, LiveSocket.KICKED, J.obj("liveId", room.liveId, "uid", uid));
            }
            return null;
        });
        d.on("live-client/live/black/chat", r -> {
            State.Room room = roomOf(r);
            checkManager(room, r.me());
            long uid = r.lng("uid", 0);
            if (Boolean.parseBoolean(r.str("isBlack", "true"))) {
                room.muted.add(uid);
            } else {
                room.muted.remove(uid);
            }
            return null;
        });
        d.on("live-client/live/getAnchorCard", r -> card(r.state, roomOf(r), r.user()));
        d.on("live-client/live/editAnchorCard", r -> {
            State.Account a = r.me();
            if (!a.anchor) {
                throw ApiError.bad("Not an anchor");
            }
            for (String k : new String[]{"contactAmount", "contactGainType", "contactFlag", "contactGiftId", "contactInfo"}) {
                if (r.params.has(k)) {
                    a.extra.add(k, r.params.get(k));
                }
            }
            // new terms: what was given towards the old card no longer counts
            State.Room room = r.state.roomOf(a.uid);
            if (room != null) {
                room.cardGold.clear();
                room.cardGiftSent.clear();
            }
            return null;
        });
        d.on("live-client/live/editAnchorCardStatus", r -> {
            State.Account a = r.me();
            a.extra.add("contactFlag", r.params.get("contactFlag"));
            return null;
        });
        d.on("live-client/live/getLiveQuickComment", r -> {
            JsonArray list = new JsonArray();
            String[] lines = {"Hello!", "So nice", "Good luck", "Follow me"};
            for (int i = 0; i < lines.length; i++) {
                list.add(J.obj("id", i + 1, "content", lines[i], "comment", lines[i]));
            }
            return list;
        });
        d.on("center-client/live/getUserExperienceInfo", r -> {
            // type 1 the anchor level, else the user level; a level takes 1000 exp (as gifts raise
            // them above); exp is the next level's threshold, downExp the way there out of 100
            State.Account a = r.me();
            boolean anchor = r.integer("type", 2) == 1;
            int level = anchor ? a.anchorLevel : a.userLevel;
            long exp = anchor ? a.anchorExp : a.userExp;
            return J.obj("curLevel", level, "downLevel", level + 1, "exp", level * 1000L,
                    "downExp", exp % 1000 / 10.0, "copyWriting", "");
        });
        d.on("live-client/live/inPlayTurntable", r -> null);
        d.on("live-client/live/startTurntable", r -> spin(r));
        d.on("live-client/live/record/list", r -> new JsonArray());
        d.on("live-client/live/booking/listLiveBooking", r -> {
            JsonArray list = new JsonArray();
            for (State.Room room : r.state.rooms.values()) {
                if (!room.live) {
                    State.Account a = r.state.account(room.anchorId);
                    list.add(J.obj("id", room.liveId, "liveBookingId", room.liveId, "uid", a.uid, "anchorId", a.uid,
                            "nickname", a.nickname, "avatar", a.avatar, "title", room.title,
                            "startTime", System.currentTimeMillis() + 3600000L, "url", a.avatar, "avatarAddress", a.avatar,
                            "status", r.user() != null && r.user().extra.has("booking" + room.liveId) ? 1 : 0,
                            "booked", r.user() != null && r.user().extra.has("booking" + room.liveId)));
                }
            }
            return list;
        });
        d.onPrefix("live-client/user/live/booking/saveUserLiveBooking", r -> {
            r.me().extra.addProperty("booking" + r.segments.get(r.segments.size() - 2), true);
            return null;
        });
        d.on("live-client/pk/cancle/req", r -> null);
        d.on("live-client/pk/finish", r -> null);
        d.on("live-client/pk/merge/stream", r -> null);
        d.on("app/api/chat", r -> null);
        d.on("app/api/stop", r -> null);
    }

    /**
     * Takes a spin a gift earned: the turntable's prizes (the gifts, the cheaper the likelier),
     * the one won drawn by those odds, marked res and credited to the spinner's gift bag.
     */
    private static JsonArray spin(Req r) {
        String id = r.str("turntableRecordId", "");
        for (State.Room room : r.state.rooms.values()) {
            Long owner = room.spins.get(id);
            if (owner != null && owner == r.me().uid) {
                room.spins.remove(id);
                JsonArray prizes = new JsonArray();
                int total = 0;
                for (JsonObject g : r.state.gifts) {
                    int rate = 100 / Math.max(1, (int) Math.sqrt(g.get("goldCoin").getAsDouble()));
                    prizes.add(J.obj("propsName", g.get("gname"), "rate", rate, "order", prizes.size(), "res", false));
                    total += rate;
                }
                int draw = new java.util.Random().nextInt(total);
                for (int i = 0; i < prizes.size(); i++) {
                    JsonObject p = prizes.get(i).getAsJsonObject();
                    draw -= p.get("rate").getAsInt();
                    if (draw < 0) {
                        p.addProperty("res", true);
                        State.addToBag(r.me(), r.state.gifts.get(i), 1); // the prize won goes into the spinner's gift bag
                        break;
                    }
                }
                return prizes;
            }
        }
        throw ApiError.bad("No turntable is running");
    }

    static int broadcastPrice() {
        return 100;
    }

    /**
     * The anchor's card as the viewer sees it: complete once the viewer's gold towards it reaches its
     * amount (gain type 1) or the viewer sent its gift (the other types).
     */
    private static JsonObject card(State s, State.Room room, State.Account viewer) {
        State.Account a = s.account(room.anchorId);
        long uid = viewer == null ? 0 : viewer.uid;
        JsonObject o = J.obj("anchorUid", String.valueOf(a.uid), "uid", String.valueOf(a.uid), "anchorAvatar", a.avatar,
                "nickname", a.nickname, "signature", a.signature, "cover", a.avatar, "contactAmount", 0,
                "contactFlag", "-1", "contactGainType", 0, "contactGiftId", 0, "contactInfo", "",
                "giftGoldCoin", 0, "gname", "", "resourceUrl", "", "totalAmount", room.cardGold.getOrDefault(uid, 0.0));
        for (String k : new String[]{"contactAmount", "contactGainType", "contactFlag", "contactGiftId", "contactInfo"}) {
            if (a.extra.has(k)) {
                o.add(k, a.extra.get(k));
            }
        }
        long gid = o.get("contactGiftId").getAsLong();
        if (gid > 0) {
            JsonObject g = s.gift(gid);
            o.add("gname", g.get("gname"));
            o.add("giftGoldCoin", g.get("goldCoin"));
            o.add("cover", g.get("cover"));
        }
        boolean complete = uid == a.uid || (o.get("contactGainType").getAsInt() == 1
                ? o.get("totalAmount").getAsDouble() >= o.get("contactAmount").getAsDouble()
                : room.cardGiftSent.contains(uid));
        o.addProperty("isComplete", complete);
        return o;
    }
}
