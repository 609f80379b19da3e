/*
 * Part of the stand-in for the app's backend server: rankings (from the gifts given and
 * received), the share promotion (index, income, exchange, withdrawal), activities, recharge
 * gifts, the gift crowdfunding and the lucky bag of a room.
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PromotionHandlers {

    private PromotionHandlers() {
    }

    /**
     * Each board in the period of rankType (1 today, 4 yesterday, 2 this week, 3 this month; the
     * total for type 2), highest first: anchors by gold received (type 1), users by gold given
     * (type 2, only the gifts to toAnchor when it is not 0) or by game winnings (type 4); the PK
     * board (type 3) ranks PK results, which the state holds none of.
     */
    static JsonArray rank(State s, int type, int rankType, long toAnchor, State.Account viewer) {
        LocalDate today = LocalDate.now();
        LocalDate from = rankType == 4 ? today.minusDays(1) : rankType == 2 ? today.with(DayOfWeek.MONDAY)
                : rankType == 3 ? (type == 2 ? LocalDate.of(1970, 1, 1) : today.withDayOfMonth(1)) : today;
        long start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = rankType == 4 ? today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : Long.MAX_VALUE;
        Map<Long, Double> totals = new HashMap<>();
        for (State.Account a : type == 4 ? s.accounts.values() : new ArrayList<State.Account>()) {
            GameHandlers.settle(s, a);
            for (JsonObject bet : a.bets) {
                long t = bet.get("createTime").getAsLong();
                if (bet.get("winAmount").getAsDouble() > 0 && t >= start && t < end) {
                    totals.merge(a.uid, bet.get("winAmount").getAsDouble(), Double::sum);
                }
            }
        }
        for (State.Given g : type < 3 ? s.given : new ArrayList<State.Given>()) {
            if (g.time >= start && g.time < end && (toAnchor == 0 || g.to == toAnchor)) {
                totals.merge(type == 1 ? g.to : g.from, g.gold, Double::sum);
            }
        }
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : s.accounts.values()) {
            if ((toAnchor != 0 || a.anchor == (type == 1)) && (totals.containsKey(a.uid) || type == 1 && toAnchor == 0)) {
                list.add(a);
            }
        }
        list.sort((x, y) -> Double.compare(totals.getOrDefault(y.uid, 0d), totals.getOrDefault(x.uid, 0d)));
        JsonArray out = new JsonArray();
        for (State.Account a : list) {
            out.add(J.with(Views.user(s, a, viewer), "rankValue", totals.getOrDefault(a.uid, 0d).longValue(), "anchorId", a.uid,
                    "rankHidden", hide(a, "rankHide"), "anchor", a.anchor, "vipLevel", a.vipLevel));
        }
        return out;
    }

    static void register(FoxDispatcher d) {
        d.on("live-client/rank/list", r -> rank(r.state, r.integer("type", 1), 1, 0, r.user()));
        d.on("live-client/rank/rank/detail", r -> rank(r.state, r.integer("type", 1), r.integer("rankType", 1), 0, r.user()));
        d.on("live-client/rank/anchor/list", r -> J.obj("dayList", rank(r.state, 2, 1, r.lng("anchorId", 0), r.user()),
                "allList", rank(r.state, 2, 3, r.lng("anchorId", 0), r.user()), "guardList", new JsonArray()));
        d.on("promotion-client/user/v1/index", r -> {
            State.Account a = r.me();
            List<State.Account> invited = invited(r.state, a);
            double profit = 0;
            for (State.Account x : invited) {
                profit += lotteryIncome(x) + giftIncome(x);
            }
            return J.obj("allProfit", profit, "promotionGiftFee", GIFT_FEE, "promotionLotteryFee", LOTTERY_FEE,
                    "shareCount", invited.size(), "inviteCode", String.valueOf(a.uid), "shareUrl", r.state.baseUrl + "share/" + a.uid);
        });
        d.onPrefix("promotion-client/user/inviteInfo", r -> {
            // the tab in the path: 1 today, 2 yesterday, 3 this week, 4 this month, 5 the last three days
            int tab = Integer.parseInt(r.segments.get(r.segments.size() - 1));
            LocalDate today = LocalDate.now();
            long start = millis(tab == 2 ? today.minusDays(1) : tab == 3 ? today.with(DayOfWeek.MONDAY)
                    : tab == 4 ? today.withDayOfMonth(1) : tab == 5 ? today.minusDays(2) : today);
            long end = tab == 2 ? millis(today) : Long.MAX_VALUE;
            State.Account a = r.me();
            int joined = 0;
            double bets = 0;
            double gifts = 0;
            for (State.Account x : invited(r.state, a)) {
                long at = x.extra.has("invitedAt") ? x.extra.get("invitedAt").getAsLong() : 0;
                joined += at >= start && at < end ? 1 : 0;
                for (JsonObject bet : x.bets) {
                    long t = bet.get("createTime").getAsLong();
                    bets += t >= start && t < end ? bet.get("amount").getAsDouble() : 0;
                }
                for (State.Given g : r.state.given) {
                    gifts += g.from == x.uid && !x.anchor && g.time >= start && g.time < end ? g.gold : 0;
                }
            }
            String count = String.valueOf(joined);
            return J.with(share(r.state, a), "downNum", count, "installNum", count, "registerNum", count,
                    "flow", plain(bets + gifts), "lotteryProfit", plain(bets * LOTTERY_FEE / 100),
                    "giftProfit", plain(gifts * GIFT_FEE / 100));
        });
        d.on("promotion-client/user/share/incomeDetail", r -> {
            JsonArray list = new JsonArray();
            for (State.Account x : invited(r.state, r.me())) {
                list.add(J.obj("id", x.uid, "uid", x.uid, "childUid", x.uid, "nickname", x.nickname, "avatar", x.avatar,
                        "lotteryIncome", plain(lotteryIncome(x)), "giftIncome", plain(giftIncome(x))));
            }
            return list;
        });
        d.on("promotion-client/user/exchange", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            RecordHandlers.takeIncome(a, amount);
            r.state.gold(a, amount, 8, "exchange promotion income");
            return WalletHandlers.balance(a);
        });
        d.on("promotion-client/user/withdraw", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            WalletHandlers.checkCashPassword(a, r.str("cashPassword"));
            RecordHandlers.takeIncome(a, amount);
            return RecordHandlers.withdrawal(r, amount, r.integer("cardType", 1));
        });
        d.on("promotion-client/user/withdraw/log", r -> J.page(r.me().withdrawals, r.page(), r.size()));
        d.on("center-client/signIn/activity/home", r -> {
            State.Account a = r.user();
            boolean signed = a != null && signedToday(r.state, a);
            return J.obj("activityId", 1, "id", 1, "title", "Daily sign-in", "content", "Sign in every day",
                    "activityLink", r.state.baseUrl + "activity/1", "signState", signed ? 1 : 0);
        });
        d.on("center-client/signIn/activity/signIn", r -> {
            State.Account a = r.me();
            if (signedToday(r.state, a)) {
                throw ApiError.bad("Already signed in today");
            }
            a.extra.addProperty("signedIn", day(r.state));
            r.state.gold(a, 10, 14, "sign-in reward");
            if (!a.extra.has("handsel")) {
                a.extra.add("handsel", new JsonArray());
            }
            a.extra.getAsJsonArray("handsel").add(J.obj("type", 1, "activityLanguage", "Daily sign-in", "handsel", "10",
                    "createTime", System.currentTimeMillis(), "recordStatus", 1));
            return WalletHandlers.balance(a);
        });
        // The activities that hand out gifts (the daily sign-in), and what they handed this user.
        d.on("center-client/user/handsel/activity/activityConfig", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("type", 1, "activityLanguage", "Daily sign-in", "assertName", "Daily sign-in"));
            return list;
        });
        d.on("center-client/user/handsel/activity/queryCenterUserHandselActivityRecord", r -> {
            State.Account a = r.me();
            long since = System.currentTimeMillis() / 86400000L * 86400000L - r.integer("day", 0) * 86400000L;
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : a.extra.has("handsel") ? a.extra.getAsJsonArray("handsel") : new JsonArray()) {
                JsonObject h = e.getAsJsonObject();
                boolean typed = !r.has("types") || r.params.get("types").getAsJsonArray().contains(h.get("type"));
                if (typed && h.get("recordStatus").getAsInt() == r.integer("recordStatus", 1) && h.get("createTime").getAsLong() >= since) {
                    list.add(h);
                }
            }
            return J.obj("list", r.integer("pageNum", 0) == 0 ? list : new JsonArray());
        });
        d.on("promotion-client/promotion/recharge/gift/list", r -> {
            JsonArray list = new JsonArray();
            JsonArray gifts = new JsonArray();
            JsonObject g = r.state.gifts.get(0);
            gifts.add(J.obj("gid", g.get("gid").getAsString(), "giftCover", g.get("cover"), "giftName", g.get("gname"),
                    "giftNum", 10, "type", 3));
            list.add(J.obj("id", 1, "gname", "First recharge", "content", "Recharge 100 and get 10 roses",
                    "rechargeAmount", 100, "status", 1, "tag", "", "totalValue", "10", "gifts", gifts,
                    "createTime", 0, "updateTime", ""));
            return list;
        });
        d.on("promotion-client/promotion/recharge/gift/giftBag/list", r -> {
            JsonArray bag = new JsonArray();
            for (JsonObject g : r.state.gifts) {
                String key = "bag" + g.get("gid").getAsString();
                State.Account a = r.me();
                if (a.extra.has(key) && a.extra.get(key).getAsInt() > 0) {
                    bag.add(J.with(g, "num", a.extra.get(key).getAsInt()));
                }
            }
            return bag;
        });
        d.on("promotion-client/promotion/recharge/gift/status",
                r -> RecordHandlers.giftStatus(r.state.accounts.getOrDefault(r.lng("uid", 0), r.user())));
        registerCrowdfunding(d);
        registerLuckBag(d);
        registerShop(d);
    }

    /** The server clock's day (the game clock, which FoxServer moves on), as a day number. */
    private static long day(State s) {
        return java.time.Instant.ofEpochMilli(s.now()).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** Whether the account did the daily sign-in on the server clock's day. */
    private static boolean signedToday(State s, State.Account a) {
        return a.extra.has("signedIn") && a.extra.get("signedIn").getAsLong() == day(s);
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Where an account's invite can be shared (its link), and what the shared invite shows. */
    static JsonObject share(State s, State.Account a) {
        JsonArray apps = new JsonArray();
        apps.add(J.obj("appName", "Link", "iconUrl", "", "jumpUrl", s.baseUrl + "share/" + a.uid,
                "openAndroidUrl", "", "type", "link"));
        return J.obj("appInfoVOS", apps, "shareUserInfoVO", J.obj("avatar", a.avatar, "copyWriting", "Join me live!",
                "downloadAndroidUrl", s.baseUrl + "share/" + a.uid, "fansUrl", "", "shareUrl", s.baseUrl + "share/" + a.uid));
    }

    /** The inviter's share, in percent, of what the accounts it invited bet and give in gifts. */
    static final double LOTTERY_FEE = 0.2;
    static final double GIFT_FEE = 0.5;

    private static double betTotal(State.Account x) {
        double bets = 0;
        for (JsonObject bet : x.bets) {
            bets += bet.get("amount").getAsDouble();
        }
        return bets;
    }

    /** What an invited account's bets earned its inviter. */
    static double lotteryIncome(State.Account x) {
        return betTotal(x) * LOTTERY_FEE / 100;
    }

    /** What an invited viewer's gifts earned its inviter. */
    static double giftIncome(State.Account x) {
        return x.anchor ? 0 : x.giftTotal * GIFT_FEE / 100;
    }

    /** A sum as the app shows it: 0.5, 12, 0. */
    private static String plain(double amount) {
        return java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    /** The accounts that signed up with this account's invite code. */
    static List<State.Account> invited(State s, State.Account a) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account x : s.accounts.values()) {
            if (x.extra.has("inviter") && x.extra.get("inviter").getAsString().equals(String.valueOf(a.uid))) {
                list.add(x);
            }
        }
        return list;
    }

    /** The shop's cars (the buying is in WalletHandlers), the noble's switches and the agents. */
    private static void registerShop(FoxDispatcher d) {
        d.on("center-client/shop/cars", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= ConfigHandlers.CARS.length; i++) {
                list.add(ConfigHandlers.car(i));
            }
            return list;
        });
        d.on("center-client/shop/myCars", r -> {
            State.Account a = r.me();
            JsonArray list = new JsonArray();
            for (long id : a.cars) {
                list.add(J.with(ConfigHandlers.car(id), "status", a.carId == id ? 1 : 0));
            }
            return list;
        });
        d.on("center-client/shop/useCar", r -> {
            State.Account a = r.me();
            long id = r.lng("gid", 0);
            if (!a.cars.contains(id)) {
                throw ApiError.bad("You do not own this car");
            }
            a.carId = id;
            return null;
        });
        d.on("center-client/shop/getNoble", r -> {
            State.Account a = r.me();
            if (a.vipLevel == 0) {
                return null;
            }
            return J.obj("levelId", a.vipLevel, "vipUid", PRETTY_DIGITS[a.vipLevel] > 0 && a.extra.has("vipUid") ? a.extra.get("vipUid") : 0, "endTime", a.vipExpire, "group", "VIP" + a.vipLevel,
                    "roomHide", hide(a, "roomHide"), "chatHide", hide(a, "chatHide"), "rankHide", hide(a, "rankHide"));
        });
        d.on("center-client/shop/updateNoble", r -> {
            State.Account a = r.me();
            // Room hiding needs level 4, chat and rank hiding level 5.
            String[] keys = {"roomHide", "chatHide", "rankHide"};
            int[] levels = {4, 5, 5};
            for (int i = 0; i < keys.length; i++) {
                int on = r.integer(keys[i], 0);
                if (on == 1 && a.vipLevel < levels[i]) {
                    throw ApiError.bad("Your noble level does not allow this");
                }
                a.extra.addProperty(keys[i], on);
            }
            return null;
        });
        d.on("pay-client/agent/list", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                list.add(J.obj("qq", String.valueOf(880000 + i), "wechat", "fox_agent" + i));
            }
            return list;
        });
    }

    /** The length of the pretty number that each noble grade (1 to 5) comes with; Gold has none. */
    private static final int[] PRETTY_DIGITS = {0, 0, 7, 6, 4, 3};

    /**
     * A noble grade bought: when it comes with a pretty number and the account holds none of its
     * length, it gets one that no account holds (a digit repeated, such as 888, else the first free one).
     */
    static void handOutPrettyNumber(State s, State.Account a) {
        int digits = PRETTY_DIGITS[a.vipLevel];
        if (digits == 0 || a.extra.has("vipUid") && a.extra.get("vipUid").getAsString().length() == digits) {
            return;
        }
        java.util.Set<Long> taken = new java.util.HashSet<>();
        for (State.Account x : s.accounts.values()) {
            taken.add(x.uid);
            taken.add(x.extra.has("vipUid") ? x.extra.get("vipUid").getAsLong() : 0);
        }
        long number = 0;
        for (int d = 9; d >= 1 && (number == 0 || taken.contains(number)); d--) {
            number = Long.parseLong(String.valueOf(d).repeat(digits));
        }
        for (long n = (long) Math.pow(10, digits - 1); taken.contains(number); n++) {
            number = n;
        }
        a.extra.addProperty("vipUid", number);
    }

    private static int hide(State.Account a, String key) {
        return a.extra.has(key) ? a.extra.get(key).getAsInt() : 0;
    }

    /** The crowdfunding of a room: a gift target the viewers fill by sending that gift. */
    private static void registerCrowdfunding(FoxDispatcher d) {
        d.on("live-client/live/get/getCrowdfundingConfig", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : r.state.gifts) {
                list.add(J.obj("gid", g.get("gid"), "goldCoin", g.get("goldCoin"), "check", false,
                        "configPropBaseList", J.arr(r.state.gifts), "crowdfundingContent", "", "crowdfundingOrderNo", "",
                        "schedulePercentage", 0, "status", 0));
            }
            return list;
        });
        FoxDispatcher.Handler get = r -> {
            State.Room room = r.has("liveId") ? r.state.room(r.lng("liveId", 0))
                    : r.state.roomOf(r.lng("anchorId", r.lng("anchorUid", 0)));
            if (room == null) {
                return null;
            }
            State.Account anchor = r.state.account(room.anchorId);
            return anchor.extra.has("crowd") ? anchor.extra.get("crowd") : null;
        };
        d.on("promotion-client/gift/crowd/funding/getCrowdFunding", get);
        d.on("promotion-client/gift/getGiftCrowdfundingRecordByUid", get);
        d.on("promotion-client/gift/getSchedulePercentageByOrderNo", r -> {
            for (State.Account a : r.state.accounts.values()) {
                if (a.extra.has("crowd") && r.need("trn").equals(J.str(a.extra.getAsJsonObject("crowd"), "crowdfundingOrderNo"))) {
                    return a.extra.get("crowd");
                }
            }
            throw ApiError.bad("no such crowdfunding");
        });
        FoxDispatcher.Handler create = r -> {
            State.Account a = r.me();
            if (!a.anchor) {
                throw ApiError.bad("Only anchors can start a crowdfunding");
            }
            JsonObject g = r.state.gift(r.lng("giftId", r.lng("configPropBaseId", r.lng("gid", 1))));
            int target = Math.max(1, r.integer("totalGiftNumber", r.integer("giftGold", 10)));
            JsonObject c = J.obj("id", r.state.nextId(), "crowdfundingOrderNo", "C" + r.state.nextId(), "uid", a.uid,
                    "nickname", a.nickname, "giftId", g.get("gid"), "configPropBaseId", g.get("gid").getAsString(),
                    "cover", g.get("cover"), "goldCoin", g.get("goldCoin"), "giftGold", g.get("goldCoin"),
                    "content", r.str("content", r.str("crowdfundingContent", "")),
                    "crowdfundingContent", r.str("crowdfundingContent", r.str("content", "")),
                    "totalGiftNumber", target, "received", 0, "giftGiversNumber", 0, "schedulePercentage", 0.0,
                    "status", 1, "showCrowd", true, "listGiftDetaile", new JsonArray(), "configPropBaseList", J.arr(List.of(g)));
            a.extra.add("crowd", c);
            return c;
        };
        d.on("promotion-client/gift/crowd/funding/createActivityCrowdFundingRecord", r -> {
            // an activity crowdfunding: a goal a gift, which that gift's sends in the room fill
            State.Account a = r.me();
            if (!a.anchor) {
                throw ApiError.bad("Only anchors can start a crowdfunding");
            }
            JsonArray goals = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("giftDetaileds")) {
                JsonObject g = r.state.gift(e.getAsJsonObject().get("giftId").getAsLong());
                goals.add(J.obj("giftId", g.get("gid"), "received", 0, "totalGiftNumber", e.getAsJsonObject().get("totalGiftNumber"),
                        "cover", g.get("cover"), "gName", g.get("gname"), "goldCoin", g.get("goldCoin")));
            }
            JsonObject c = J.obj("id", r.state.nextId(), "uid", a.uid, "content", r.str("content", ""), "onOff", r.integer("onOff", 1),
                    "avtivityStatus", 1, "status", 1, "showCrowd", true, "giftGiversNumber", 0,
                    "userHeadSculpture", new JsonArray(), "listGiftDetaile", goals);
            a.extra.add("crowd", c);
            return c;
        });
        d.on("promotion-client/gift/addGiftCrowdfundingRecord", create);
        FoxDispatcher.Handler update = r -> {
            State.Account a = r.me();
            State.Room room = r.has("liveId") ? r.state.room(r.lng("liveId", 0)) : r.state.roomOf(r.lng("anchorId", a.uid));
            State.Account anchor = room == null ? a : r.state.account(room.anchorId);
            if (!anchor.extra.has("crowd")) {
                throw ApiError.bad("No crowdfunding is running");
            }
            JsonObject c = anchor.extra.getAsJsonObject("crowd");
            if (r.has("status")) {
                if (a.uid != anchor.uid) {
                    throw ApiError.bad("Only the anchor can change the crowdfunding");
                }
                c.addProperty("status", r.integer("status", 1));
                return c;
            }
            int count = Math.max(1, r.integer("count", 1));
            r.state.gold(a, -c.get("goldCoin").getAsDouble() * count, 2, "crowdfunding gift");
            anchor.incomeCents += State.cents(c.get("goldCoin").getAsDouble() * count);
            countGift(c, a, count);
            return c;
        };
        d.on("promotion-client/gift/crowd/funding/updateCrowdFundingGift", update);
        d.on("promotion-client/gift/updateGiftCrowdfundingRecord", update);
        d.on("promotion-client/gift/crowd/funding/closeCrowdFunding", r -> {
            State.Account a = r.me();
            State.Room room = r.has("liveId") ? r.state.room(r.lng("liveId", 0)) : r.state.roomOf(a.uid);
            if (room == null || room.anchorId != a.uid) {
                throw ApiError.bad("Only the anchor can close the crowdfunding");
            }
            a.extra.remove("crowd");
            return null;
        });
    }

    /** A gift crowdfunding counts count gifts of from's: received, givers, progress (a fraction) and the givers' list. */
    private static void countGift(JsonObject c, State.Account from, int count) {
        int received = c.get("received").getAsInt() + count;
        c.addProperty("received", received);
        c.addProperty("giftGiversNumber", c.get("giftGiversNumber").getAsInt() + 1);
        c.addProperty("schedulePercentage", Math.min(1.0, (double) received / c.get("totalGiftNumber").getAsInt()));
        c.getAsJsonArray("listGiftDetaile").add(J.obj("uid", from.uid, "nickname", from.nickname, "avatar", from.avatar,
                "count", count, "userHeadSculpture", from.avatar));
    }

    /**
     * A gift sent to the anchor counts towards her crowdfunding: a gift crowdfunding when sent under
     * its order number (trn), else the goal of that gift of an activity crowdfunding.
     */
    static void giftTowardsCrowd(State.Account anchor, State.Account from, JsonObject gift, int count, String trn) {
        if (!anchor.extra.has("crowd")) {
            return;
        }
        JsonObject c = anchor.extra.getAsJsonObject("crowd");
        if (c.has("crowdfundingOrderNo")) {
            if (c.get("crowdfundingOrderNo").getAsString().equals(trn) && c.get("giftId").getAsLong() == gift.get("gid").getAsLong()) {
                countGift(c, from, count);
            }
            return;
        }
        for (JsonElement e : c.getAsJsonArray("listGiftDetaile")) {
            JsonObject goal = e.getAsJsonObject();
            if (goal.get("giftId").getAsLong() == gift.get("gid").getAsLong()) {
                goal.addProperty("received", goal.get("received").getAsInt() + count);
                c.addProperty("giftGiversNumber", c.get("giftGiversNumber").getAsInt() + 1);
                c.getAsJsonArray("userHeadSculpture").add(from.avatar);
            }
        }
    }

    /** The lucky bag: an anchor puts up gold, viewers join, the gold is split among them at its draw. */
    private static void registerLuckBag(FoxDispatcher d) {
        d.on("promotion-client/luckBag/getJoinTypeConfig", r -> J.obj("averageNums", J.tree(new int[]{10, 50, 100}),
                "countdowns", J.tree(new int[]{60, 180, 300}), "joinTypes", J.tree(new int[]{10, 20, 30, 40}),
                "numbers", J.tree(new int[]{1, 5, 10}), "peopleNums", J.tree(new int[]{5, 10, 20}), "chLan", ""));
        d.on("promotion-client/luckBag/addGiftLuckBagRecord", r -> {
            State.Account a = r.me();
            double average = r.amount("averageGold");
            int people = (int) r.amount("peopleNum");
            r.state.gold(a, -average * people, 15, "lucky bag");
            JsonObject bag = J.obj("id", String.valueOf(r.state.nextId()), "anchorId", a.uid, "averageGold", J.money(State.cents(average)),
                    "peopleNum", people, "joinType", r.str("joinType", "10"), "joinCase", r.str("joinCase", ""),
                    "countDown", r.str("countDown", "60"), "curFull", false, "totalAnchorGold", J.money(State.cents(average * people)),
                    "createTime", r.state.now(),
                    "agreement", r.str("agreement", "The first " + people + " viewers who join share the bag, "
                            + J.money(State.cents(average)) + " gold each, drawn after " + r.str("countDown", "60") + " seconds."),
                    "joined", new JsonArray());
            a.extra.add("luckBag", bag);
            // drawn when its countdown is over on the server clock
            State s = r.state;
            new java.util.Timer(true).schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    synchronized (s) {
                        if (a.extra.get("luckBag") != bag) {
                            cancel();
                        } else if (secondsLeft(s, bag) <= 0) {
                            cancel();
                            drawLuckBag(s, a, bag);
                        }
                    }
                }
            }, 500, 500);
            return null;
        });
        d.onPrefix("promotion-client/luckBag", r -> {
            State.Account a = r.me();
            State.Account anchor = r.has("anchorId") ? r.state.account(r.lng("anchorId", 0)) : null;
            if (anchor == null) {
                for (State.Account x : r.state.accounts.values()) {
                    if (x.extra.has("luckBag") && x.extra.getAsJsonObject("luckBag").get("id").getAsString()
                            .equals(r.str("giftLuckBagConfigId", r.str("luckBagConfigId", "")))) {
                        anchor = x;
                    }
                }
            }
            JsonObject bag = anchor == null || !anchor.extra.has("luckBag") ? null : anchor.extra.getAsJsonObject("luckBag");
            if (r.path.endsWith("getGiftLuckBagRecordByUid")) {
                if (bag == null) {
                    return null;
                }
                return record(r.state, bag, r.lng("uid", 0));
            }
            if (bag == null) {
                throw ApiError.bad("No lucky bag");
            }
            JsonArray joined = bag.getAsJsonArray("joined");
            if (r.path.endsWith("userJoinLuckBag")) {
                for (int i = 0; i < joined.size(); i++) {
                    if (joined.get(i).getAsJsonObject().get("uid").getAsLong() == a.uid) {
                        throw new ApiError(2017, "You already joined");
                    }
                }
                if (joined.size() >= bag.get("peopleNum").getAsInt()) {
                    throw new ApiError(2017, "The lucky bag is full");
                }
                joined.add(J.obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar, "awardGold", bag.get("averageGold")));
                return record(r.state, bag, a.uid);
            }
            return joined;
        });
    }

    private static long secondsLeft(State s, JsonObject bag) {
        return Long.parseLong(bag.get("countDown").getAsString()) - (s.now() - bag.get("createTime").getAsLong()) / 1000;
    }

    /** The bag as the viewer uid reads it: who joined, whether it is full, and the seconds left of its countdown. */
    private static JsonObject record(State s, JsonObject bag, long uid) {
        JsonArray in = bag.getAsJsonArray("joined");
        boolean joinedIn = false;
        for (int i = 0; i < in.size(); i++) {
            joinedIn |= in.get(i).getAsJsonObject().get("uid").getAsLong() == uid;
        }
        return J.with(bag, "curFull", in.size() >= bag.get("peopleNum").getAsInt(), "giftLuckBagDetailVO",
                J.obj("id", bag.get("id"), "joinNum", in.size(), "flagJoin", joinedIn, "betweenTime", String.valueOf(Math.max(0, secondsLeft(s, bag))),
                        "giftLuckBagConfigId", bag.get("id"), "giftLuckBagDetailId", bag.get("id")));
    }

    /** The draw: each viewer who joined (the first peopleNum) gets averageGold; the shares nobody joined for go back to the anchor. */
    private static void drawLuckBag(State s, State.Account anchor, JsonObject bag) {
        anchor.extra.remove("luckBag");
        double average = bag.get("averageGold").getAsDouble();
        JsonArray joined = bag.getAsJsonArray("joined");
        for (JsonElement e : joined) {
            s.gold(s.account(e.getAsJsonObject().get("uid").getAsLong()), average, 16, "lucky bag award");
        }
        if (joined.size() < bag.get("peopleNum").getAsInt()) {
            s.gold(anchor, average * (bag.get("peopleNum").getAsInt() - joined.size()), 16, "lucky bag returned");
        }
    }
}
