/*
 * Part of the stand-in for the app's backend server: bank cards and USDT addresses, withdrawals,
 * income exchange, bank recharge, and the record lists (assets, transactions, bets, live
 * sessions, game statement).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class RecordHandlers {

    private RecordHandlers() {
    }

    private static List<JsonObject> cards(State.Account a, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : a.bankCards) {
            if (c.get("type").getAsInt() == type) {
                list.add(c);
            }
        }
        return list;
    }

    /** The record types each record screen lists, by its methodType. */
    private static final String[][] TYPES = {
            {"10000", "All:", "Recharge:1", "Withdraw:7", "Games:5,6", "Exchange:8"},
            {"20000", "All:11,12,13", "Lottery:11,12", "Football:13"},
            {"30000", "All:2,3,4,9,10", "Gifts:2", "Rooms:3,4", "Shop:9,10"}};

    private static String[] types(String methodType) {
        for (String[] t : TYPES) {
            if (t[0].equals(methodType)) {
                return t;
            }
        }
        return TYPES[0];
    }

    /** The time filters (methodType 40000): code, name and the days each covers, today included. */
    private static final String[][] TIMES = {{"40001", "Today", "1"}, {"40002", "7 days", "7"}, {"40003", "30 days", "30"}};

    /** The start of a time filter code's range, from local midnight; 0 (no limit) for an unknown code. */
    private static long since(String code) {
        for (String[] t : TIMES) {
            if (t[0].equals(code)) {
                return midnight(Integer.parseInt(t[2]) - 1);
            }
        }
        return 0;
    }

    /** Local midnight, days before today's. */
    static long midnight(int days) {
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTimeInMillis();
    }

    /** The type filters of a record screen, or (40000) its time filters. */
    private static JsonArray filterTypes(String methodType) {
        JsonArray list = new JsonArray();
        if ("40000".equals(methodType)) {
            for (String[] t : TIMES) {
                int days = Integer.parseInt(t[2]);
                list.add(J.obj("assertName", t[1], "assertCode", t[0], "day", days, "type", days));
            }
            // No bounds: the list request's timeAssertCode gives the range. The record screens add
            // the range the user picks (the date pickers) themselves.
            return list;
        }
        String[] t = types(methodType);
        for (int i = 1; i < t.length; i++) {
            String[] nameCode = t[i].split(":", -1);
            list.add(J.obj("assertName", nameCode[0], "assertCode", nameCode[1], "type", i - 1, "select", i == 1));
        }
        return list;
    }

    /**
     * The gold records as the record screens read them (RecordEntity), newest first: those of the
     * screen's types (assertCode, else all the screen lists), within startTime..endTime (else the
     * range of timeAssertCode), one page (pageNum from 0, pageSize).
     */
    private static JsonObject records(Req r, String methodType) {
        State.Account a = r.me();
        String codes = r.str("assertCode", "");
        if (codes.isEmpty()) {
            codes = types(methodType)[1].split(":", -1)[1];
        }
        List<String> wanted = codes.isEmpty() ? null : java.util.Arrays.asList(codes.split(","));
        long from = r.lng("startTime", since(r.str("timeAssertCode", "")));
        long to = r.lng("endTime", Long.MAX_VALUE);
        JsonArray rows = new JsonArray();
        List<JsonObject> list = new ArrayList<>(a.records);
        Collections.reverse(list);
        int size = r.integer("pageSize", 10);
        int skip = r.integer("pageNum", 0) * size;
        java.text.SimpleDateFormat monthDay = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US);
        // the record screens show the times as they come
        java.text.SimpleDateFormat full = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        for (JsonObject rec : list) {
            int type = rec.get("type").getAsInt();
            long time = rec.get("createTime").getAsLong();
            if (wanted != null && !wanted.contains(String.valueOf(type)) || time < from || time > to) {
                continue;
            }
            long gold = State.cents(rec.get("goldCoin").getAsDouble());
            if (skip-- > 0 || rows.size() >= size) {
                continue;
            }
            String date = monthDay.format(new java.util.Date(time));
            String at = full.format(new java.util.Date(time));
            rows.add(J.obj("uid", a.uid, "name", rec.get("remark"), "typeName", rec.get("remark"), "goldCoin", J.money(gold),
                    "gmtCreate", at, "gmtAllCreate", at,
                    "betAmount", String.valueOf(J.money(Math.max(0, -gold))), "profitAmount", String.valueOf(J.money(gold)),
                    "status", "1", "trn", rec.get("id").getAsString(), "gameName", rec.get("remark"), "icon", "",
                    "dateLabel", date, "monthDay", date, "yearMonthDay", date));
        }
        // no day figures: only the bet history (bets()) shows them
        return J.obj("centerUserAssetsPlusVOS", rows, "centerUserAssetsPlusDateVOs", new JsonArray(), "groupMonthDay", new JsonArray());
    }

    /**
     * The bet history (methodType 20000) as the record screens read it: a row a bet, newest first,
     * the lottery bets (assertCode 11, 12) settled as their bet list settles them and the football
     * bets (13, never drawn here), within the time range, one page; a day band (dateLabel) for each
     * day that the page shows with that day's figures, and the figures of them all (summary).
     */
    private static JsonObject bets(Req r) {
        State.Account a = r.me();
        GameHandlers.settle(r.state, a);
        String codes = r.str("assertCode", "");
        List<String> wanted = java.util.Arrays.asList((codes.isEmpty() ? types("20000")[1].split(":", -1)[1] : codes).split(","));
        long from = r.lng("startTime", since(r.str("timeAssertCode", "")));
        long to = r.lng("endTime", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        if (wanted.contains("11") || wanted.contains("12")) {
            for (JsonObject b : a.bets) {
                list.add(J.obj("time", b.get("createTime"), "game", GameHandlers.game(r.state, b.get("gameId").getAsString()).get("name"),
                        "name", b.get("content"), "bet", State.cents(b.get("amount").getAsDouble()), "id", b.get("id"),
                        "profit", GameHandlers.profit(b)));
            }
        }
        if (wanted.contains("13")) {
            for (JsonObject b : a.fbBets) {
                list.add(J.obj("time", b.get("createTime"), "game", "Football", "name", b.get("matchName"),
                        "bet", State.cents(b.get("stake").getAsDouble()), "profit", 0, "id", b.get("id")));
            }
        }
        list.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        java.text.SimpleDateFormat monthDay = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US);
        java.text.SimpleDateFormat full = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        java.util.Map<String, long[]> days = new java.util.LinkedHashMap<>(); // count, stakes, profit
        days.put("", new long[3]); // all of them
        int size = r.integer("pageSize", 10);
        int skip = r.integer("pageNum", 0) * size;
        JsonArray rows = new JsonArray();
        List<String> shown = new ArrayList<>();
        for (JsonObject b : list) {
            long time = b.get("time").getAsLong();
            if (time < from || time > to) {
                continue;
            }
            String date = monthDay.format(new java.util.Date(time));
            long bet = b.get("bet").getAsLong();
            long profit = b.get("profit").getAsLong();
            for (String day : new String[]{"", date}) {
                long[] f = days.computeIfAbsent(day, k -> new long[3]);
                f[0]++;
                f[1] += bet;
                f[2] += profit;
            }
            if (skip-- > 0 || rows.size() >= size) {
                continue;
            }
            if (!shown.contains(date)) {
                shown.add(date);
            }
            String at = full.format(new java.util.Date(time));
            rows.add(J.obj("uid", a.uid, "name", b.get("name"), "typeName", b.get("game"), "goldCoin", J.money(-bet),
                    "gmtCreate", at, "gmtAllCreate", at, "betAmount", String.valueOf(J.money(bet)), "profitAmount", String.valueOf(J.money(profit)),
                    "status", "1", "trn", b.get("id").getAsString(), "gameName", b.get("game"), "icon", "",
                    "dateLabel", date, "monthDay", date, "yearMonthDay", date));
        }
        JsonArray dates = new JsonArray();
        for (String day : shown) {
            dates.add(J.obj("dateLabel", day, "centerUserAssetsPlusCountVO", dayFigures(days.get(day))));
        }
        return J.obj("centerUserAssetsPlusVOS", rows, "centerUserAssetsPlusDateVOs", dates, "groupMonthDay", new JsonArray(),
                "summary", dayFigures(days.get("")));
    }

    private static JsonObject dayFigures(long[] f) {
        return J.obj("betMoney", String.valueOf(J.money(f[1])), "totalNum", String.valueOf(f[0]), "winLose", String.valueOf(J.money(f[2])));
    }

    static void register(FoxDispatcher d) {
        d.on("pay-client/bank/list", r -> cards(r.me(), 1));
        d.on("pay-client/usdt/list", r -> cards(r.me(), 2));
        d.on("pay-client/bank/info", r -> {
            State.Account a = r.me();
            List<JsonObject> banks = cards(a, 1);
            JsonObject o = banks.isEmpty() ? new JsonObject() : banks.get(0).deepCopy();
            o.addProperty("ishaveCashPwd", a.cashPassword != null ? 1 : 0);
            o.addProperty("mobile", a.phone);
            o.add("data", J.arr(banks));
            return o;
        });
        d.on("pay-client/bank/bind", r -> {
            checkCodeAndPassword(r);
            return bind(r, 1, r.need("cardNo"));
        });
        d.on("pay-client/bank/change", r -> {
            // The card chosen becomes the one withdrawals go to (the first listed).
            State.Account a = r.me();
            String cardNo = r.need("cardNo");
            JsonObject card = null;
            for (JsonObject c : cards(a, 1)) {
                if (c.get("cardNo").getAsString().equals(cardNo)) {
                    card = c;
                }
            }
            if (card == null) {
                throw ApiError.bad("No such card");
            }
            a.bankCards.remove(card);
            a.bankCards.add(0, card);
            return new FoxDispatcher.Coded(0, "Ok", null); // the card dialog reads its success as "Ok"
        });
        d.on("pay-client/usdt/bind", r -> {
            checkCodeAndPassword(r);
            return bind(r, 2, r.need("address"));
        });
        d.on("pay-client/usdt/password", r -> {
            State.Account a = r.me();
            AccountHandlers.checkCode(r.state, r.str("phone", a.phone), r.str("code"));
            setCashPassword(r.str("password"), a);
            return null;
        });
        d.on("pay-client/withdraw", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            WalletHandlers.checkCashPassword(a, r.str("password", r.str("cashPassword")));
            if (a.bankCards.isEmpty()) {
                throw ApiError.bad("Please bind a bank card or USDT address first");
            }
            if (r.integer("pageType", 1) == 1) {
                r.state.goldUnheard(a, -amount, 7, "withdraw");
            } else if (amount < ConfigHandlers.MINIMUM_CASH_AMOUNT) {
                throw ApiError.bad("The least live earnings you can withdraw is " + ConfigHandlers.MINIMUM_CASH_AMOUNT);
            } else {
                takeIncome(a, amount);
            }
            withdrawal(r, amount, r.integer("type", 1)).addProperty("pageType", r.integer("pageType", 1));
            return null;
        });
        d.on("pay-client/exchange/anchorCoin", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            takeIncome(a, amount);
            // no balance push: the app's exchange screen keeps its own account copy (as for withdrawals)
            r.state.goldUnheard(a, amount, 8, "exchange income");
            a.extra.add("exchanges", a.extra.has("exchanges") ? a.extra.get("exchanges") : new JsonArray());
            a.extra.getAsJsonArray("exchanges").add(J.obj("anchorCoin", J.money(State.cents(amount)), "resultCoin", J.money(State.cents(amount)),
                    "createTime", System.currentTimeMillis()));
            return null;
        });
        d.on("pay-client/exchange/log", r -> r.me().extra.has("exchanges") ? r.me().extra.get("exchanges") : new JsonArray());
        d.on("pay-client/recharge/bank", r -> {
            JsonObject order = order(r);
            return J.obj("orderNo", order.get("orderNo"), "time", PAY_SECONDS,
                    "usdtAddress", "fox-local-usdt-" + r.me().uid);
        });
        // Payment is a service this replacement doesn't have: customer service, signed in as the
        // service account, lists the orders not paid yet and confirms the one that was paid.
        d.on("pay-client/recharge/orders", r -> {
            service(r);
            return r.state.orders;
        });
        d.on("pay-client/recharge/confirm", r -> {
            service(r);
            String orderNo = r.need("orderNo");
            for (JsonObject o : r.state.orders) {
                if (o.get("orderNo").getAsString().equals(orderNo)) {
                    r.state.orders.remove(o);
                    credit(r.state, r.state.account(o.get("uid").getAsLong()), o);
                    return null;
                }
            }
            throw ApiError.bad("no such order");
        });
        d.on("pay-client/withdraw/process", r -> {
            // customer service pays a withdrawal out (status 1) or refuses it (2: the amount goes back)
            service(r);
            int status = r.integer("status", 1);
            for (State.Account a : r.state.accounts.values()) {
                for (JsonObject w : a.withdrawals) {
                    if (w.get("id").getAsString().equals(r.need("id")) && w.get("status").getAsInt() == 0) {
                        w.addProperty("status", status == 2 ? 2 : 1);
                        w.addProperty("updateTime", System.currentTimeMillis());
                        double amount = w.get("amount").getAsDouble();
                        if (status == 2 && w.has("pageType") && w.get("pageType").getAsInt() == 1) {
                            r.state.gold(a, amount, 7, "withdraw refused");
                        } else if (status == 2) {
                            a.incomeCents += State.cents(amount);
                        }
                        String shown = java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
                        SocialHandlers.notice(r.state, a, status == 2 ? "Your withdrawal of " + shown + " was refused and given back"
                                : "Your withdrawal of " + shown + " was paid");
                        return w;
                    }
                }
            }
            throw ApiError.bad("no such withdrawal");
        });
        d.on("center-client/record/filterTypes", r -> filterTypes(r.str("type", "10000")));
        d.on("center-client/record/transaction/filters", r -> {
            // queryType 1: the pages (all, income, spending); the others: the time filters.
            JsonArray list = new JsonArray();
            String[] names = {"All", "Income", "Expenditure"};
            for (int i = 0; i < names.length; i++) {
                list.add(J.obj("type", i, "name", names[i], "queryType", 1, "select", i == 0));
            }
            int[] days = {1, 7, 30};
            for (int n : days) {
                list.add(J.obj("type", n, "name", n == 1 ? "Today" : n + " days", "queryType", 2, "select", n == 1));
            }
            return list;
        });
        d.on("center-client/record/consumption", r -> records(r, r.str("methodType", "30000")));
        d.on("center-client/record/assets", r -> records(r, r.str("methodType", "10000")));
        d.on("center-client/record/bets", r -> bets(r));
        d.on("center-client/record/bets/summary", r -> bets(r).get("summary"));
        d.on("center-client/record/transaction", r -> {
            // A page (type 0 all, 1 income, 2 spending) of the records since timeType days ago
            // (today included), newest first, ten a page from page 0.
            State.Account a = r.me();
            int type = r.integer("type", 0);
            long from = midnight(r.integer("timeType", 1) - 1);
            int skip = r.integer("page", 0) * 10;
            long in = 0;
            long out = 0;
            JsonArray rows = new JsonArray();
            List<JsonObject> list = new ArrayList<>(a.records);
            Collections.reverse(list);
            for (JsonObject rec : list) {
                long gold = State.cents(rec.get("goldCoin").getAsDouble());
                if (rec.get("createTime").getAsLong() < from || type == 1 && gold < 0 || type == 2 && gold >= 0) {
                    continue;
                }
                if (gold >= 0) {
                    in += gold;
                } else {
                    out -= gold;
                }
                if (skip-- <= 0 && rows.size() < 10) {
                    rows.add(J.obj("name", rec.get("remark"), "goldCoin", J.money(Math.abs(gold)), "isIncrease", gold >= 0 ? 1 : 0,
                            "gmtCreate", rec.get("createTime")));
                }
            }
            return J.obj("totalIncome", J.money(in), "totalExpenditure", J.money(out), "centerUserAssetsPlusVOS", rows);
        });
        d.on("center-client/sys/user/gameStatement", r -> {
            State.Account a = r.me();
            long bet = 0;
            for (JsonObject b : a.bets) {
                bet += State.cents(b.get("amount").getAsDouble());
            }
            // Turnovers are whole numbers; nothing more is needed, so the gold may be withdrawn.
            return J.obj("id", a.uid, "allStatement", bet / 100, "allNowStatement", bet / 100, "needStatement", 0,
                    "goinCoin", J.money(a.goldCents), "activityGoinCoin", 0, "activityGoinCoinRecord", 0, "withdraw", true,
                    "content", "", "withDrawContent", "");
        });
        d.on("live-client/live/record", r -> {
            // The log of the anchor asked for (a family manager looks at its anchors), else one's own.
            State.Account a = r.state.accounts.getOrDefault(r.lng("uid", 0), r.me());
            return J.obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar, "toTalMl", J.money(a.incomeCents),
                    "toTalffml", 0, "toTalcpStatement", 0, "totalstartTime", 0, "jsons", new JsonArray());
        });
        d.on("live-client/live/family/anchors", r -> {
            // The family is every anchor; the keyword matches a name or an id.
            String keyword = r.str("keyword", "");
            List<JsonObject> list = new ArrayList<>();
            for (State.Account a : r.state.accounts.values()) {
                if (a.anchor && (a.nickname.contains(keyword) || String.valueOf(a.uid).contains(keyword))) {
                    list.add(J.obj("anchorId", a.uid, "nickname", a.nickname, "avatar", a.avatar));
                }
            }
            return J.page(list, r.page(), r.size());
        });
        // the rules the live earnings screen asks for: 1 its withdrawals, 2 its exchange for coins
        d.on("live-client/live/ruleInfo", r -> J.obj("content", r.integer("type", 1) == 1
                ? "Earnings are withdrawn to your bound bank card or USDT address once customer service pays them; a refused withdrawal is given back."
                : "Earnings are exchanged for coins at 1 earning to 1 coin; the coins reach your balance at once."));
    }

    /** The seconds an order may wait for its payment (the USDT dialog counts them down). */
    static final int PAY_SECONDS = 1800;

    /** A recharge order of the caller, unpaid until customer service confirms it. */
    static JsonObject order(Req r) {
        State.Account a = r.me();
        JsonObject order = J.obj("orderNo", "R" + r.state.nextId(), "uid", a.uid, "amount", J.money(State.cents(r.amount("amount"))),
                "channel", r.str("channel", r.str("type", "")), "bizType", r.str("bizType", ""),
                "createTime", System.currentTimeMillis());
        r.state.orders.add(order);
        return order;
    }

    /**
     * Credits a paid order: the gold (a USDT order's amount, of the USDT channel 2 or the USDT
     * dialog's 29, at the USDT rate), the first-recharge gift when the order claims it, and the
     * recharge report (10030), "first" when no recharge was credited before.
     */
    static void credit(State s, State.Account a, JsonObject order) {
        boolean first = true;
        for (JsonObject rec : a.records) {
            first &= rec.get("type").getAsInt() != 1;
        }
        double amount = order.get("amount").getAsDouble();
        String channel = order.get("channel").getAsString();
        double gold = amount * ("2".equals(channel) || "29".equals(channel) ? ConfigHandlers.USDT_RATE : 1);
        s.gold(a, gold, 1, "recharge");
        if ("rechargeGift".equals(order.get("bizType").getAsString()) && amount >= 100 && !a.extra.has("firstRechargeGift")) {
            // The first-recharge gift: the pack's gifts go into the gift bag, and it is offered no more.
            a.extra.addProperty("firstRechargeGift", true);
            State.addToBag(a, s.gifts.get(0), 10);
            LiveSocket.toUser(s, a.uid, LiveSocket.RECHARGE_GIFT, J.obj("showRechargeGift", giftStatus(a)));
        }
        LiveSocket.toUser(s, a.uid, LiveSocket.RECHARGED, J.obj("flagFirstSavaMoney", first, "goldCoin", J.money(State.cents(gold))));
    }

    /** The first-recharge gift's status: "1" (offered) until the account's first recharge gift is claimed. */
    static String giftStatus(State.Account a) {
        return a != null && a.extra.has("firstRechargeGift") ? "0" : "1";
    }

    /** Refuses anyone but the customer service account. */
    static void service(Req r) {
        if (r.me().uid != r.state.serviceUid) {
            throw ApiError.bad("Only customer service may do this");
        }
    }

    /**
     * A bank card or USDT address is bound with the code sent to the phone and the withdrawal
     * password: an account without one (a new account; the demo's is seeded as 123456) sets it
     * with its first binding, the later ones must give it.
     */
    private static void checkCodeAndPassword(Req r) {
        State.Account a = r.me();
        AccountHandlers.checkCode(r.state, r.str("phone", a.phone), r.str("code"));
        if (a.cashPassword == null) {
            setCashPassword(r.str("password"), a);
        } else {
            WalletHandlers.checkCashPassword(a, r.str("password"));
        }
    }

    /** Takes amount off the user's income (anchor coin); refused when the income is less. */
    static void takeIncome(State.Account a, double amount) {
        if (a.incomeCents < State.cents(amount)) {
            throw new ApiError(ApiError.NO_BALANCE, "Not enough income");
        }
        a.incomeCents -= State.cents(amount);
    }

    /** A pending withdrawal of amount (type 1 to a bank card, 2 to USDT), added to the user's log. */
    static JsonObject withdrawal(Req r, double amount, int type) {
        JsonObject w = J.obj("id", r.state.nextId(), "amount", J.money(State.cents(amount)), "goldCoin", J.money(State.cents(amount)), "status", 0,
                "type", type, "updateTime", System.currentTimeMillis(), "createTime", System.currentTimeMillis());
        r.me().withdrawals.add(w);
        return w;
    }

    private static void setCashPassword(String password, State.Account a) {
        if (password == null || password.length() < 6) {
            throw ApiError.bad("The withdrawal password needs 6 digits");
        }
        a.cashPassword = password;
    }

    private static Object bind(Req r, int type, String number) {
        State.Account a = r.me();
        if (number.trim().length() < 6) {
            throw ApiError.bad("Please enter a valid card number or address");
        }
        // One USDT address; up to three bank cards, the newest being the one withdrawals go to.
        a.bankCards.removeIf(c -> c.get("type").getAsInt() == type && (type == 2 || c.get("cardNo").getAsString().equals(number)));
        if (type == 1 && cards(a, 1).size() >= 3) {
            throw ApiError.bad("No more than 3 bank cards");
        }
        long id = r.state.nextId();
        a.bankCards.add(0, J.obj("cardId", id, "id", id, "type", type, "cardNo", number,
                "bankName", r.str("bankName", type == 2 ? r.str("protocol", "USDT") : "Bank"),
                "trueName", r.str("trueName", a.nickname), "bankCity", r.str("bankCity", ""),
                "bankProvince", r.str("bankProvince", ""), "bankSub", r.str("bankSub", ""), "mobile", a.phone, "bankCount", 3));
        return null;
    }
}
