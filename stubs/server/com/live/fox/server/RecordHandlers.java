/*
 * Part of the stand-in for the app's backend server: bank cards and USDT addresses, withdrawals,
 * income exchange, bank recharge, and the record lists (assets, transactions, bets, live
 * sessions, game statement).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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

    /** The gold records as the record screens read them (RecordEntity). */
    private static JsonObject records(State.Account a, boolean betsOnly) {
        JsonArray rows = new JsonArray();
        double bet = 0;
        double win = 0;
        List<JsonObject> list = new ArrayList<>(a.records);
        Collections.reverse(list);
        for (JsonObject rec : list) {
            int type = rec.get("type").getAsInt();
            if (betsOnly && type != 11 && type != 12 && type != 13) {
                continue;
            }
            double gold = rec.get("goldCoin").getAsDouble();
            if (type == 11 || type == 13) {
                bet -= gold;
            } else if (type == 12) {
                win += gold;
            }
            rows.add(J.obj("uid", a.uid, "name", rec.get("remark"), "typeName", rec.get("remark"), "goldCoin", gold,
                    "gmtCreate", rec.get("createTime").getAsString(), "gmtAllCreate", rec.get("createTime").getAsString(),
                    "betAmount", String.valueOf(Math.max(0, -gold)), "profitAmount", String.valueOf(gold),
                    "status", "1", "trn", rec.get("id").getAsString(), "gameName", rec.get("remark"), "icon", "",
                    "dateLabel", "", "monthDay", "", "yearMonthDay", ""));
        }
        JsonObject count = J.obj("betMoney", String.valueOf(bet), "totalNum", String.valueOf(rows.size()),
                "winLose", String.valueOf(win - bet));
        JsonArray dates = new JsonArray();
        dates.add(J.obj("dateLabel", "", "centerUserAssetsPlusCountVO", count));
        return J.obj("centerUserAssetsPlusVOS", rows, "centerUserAssetsPlusDateVOs", dates, "groupMonthDay", new JsonArray());
    }

    static void register(FoxDispatcher d) {
        d.on("pay-client/bank/list", r -> cards(r.me(), 1));
        d.on("pay-client/usdt/list", r -> cards(r.me(), 2));
        d.on("pay-client/bank/info", r -> {
            State.Account a = r.me();
            List<JsonObject> banks = cards(a, 1);
            JsonObject o = banks.isEmpty() ? new JsonObject() : banks.get(0).deepCopy();
            o.addProperty("ishaveCashPwd", a.cashPassword != null);
            o.add("data", J.arr(banks));
            return o;
        });
        d.on("pay-client/bank/bind", r -> {
            State.Account a = r.me();
            AccountHandlers.checkCode(r.state, r.str("phone", a.phone), r.str("code"));
            if (a.cashPassword == null) {
                setCashPassword(r.str("password"), a);
            } else {
                WalletHandlers.checkCashPassword(a, r.str("password"));
            }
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
            return null;
        });
        d.on("pay-client/usdt/bind", r -> {
            State.Account a = r.me();
            AccountHandlers.checkCode(r.state, r.str("phone", a.phone), r.str("code"));
            if (a.cashPassword == null) {
                setCashPassword(r.str("password"), a);
            } else {
                WalletHandlers.checkCashPassword(a, r.str("password"));
            }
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
                r.state.gold(a, -amount, 7, "withdraw");
            } else if (a.income < amount) {
                throw new ApiError(ApiError.NO_BALANCE, "Not enough income");
            } else {
                a.income -= amount;
            }
            a.withdrawals.add(J.obj("id", r.state.nextId(), "amount", amount, "goldCoin", amount, "status", 0,
                    "type", r.integer("type", 1), "updateTime", System.currentTimeMillis(),
                    "createTime", System.currentTimeMillis()));
            return null;
        });
        d.on("pay-client/exchange/anchorCoin", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            if (a.income < amount) {
                throw new ApiError(ApiError.NO_BALANCE, "Not enough income");
            }
            a.income -= amount;
            r.state.gold(a, amount, 8, "exchange income");
            a.extra.add("exchanges", a.extra.has("exchanges") ? a.extra.get("exchanges") : new JsonArray());
            a.extra.getAsJsonArray("exchanges").add(J.obj("anchorCoin", amount, "resultCoin", amount,
                    "createTime", System.currentTimeMillis()));
            return null;
        });
        d.on("pay-client/exchange/log", r -> r.me().extra.has("exchanges") ? r.me().extra.get("exchanges") : new JsonArray());
        d.on("pay-client/recharge/bank", r -> {
            State.Account a = r.me();
            double amount = r.amount("amount");
            r.state.gold(a, amount, 1, "recharge");
            if ("rechargeGift".equals(r.str("bizType", "")) && amount >= 100 && !a.extra.has("firstRechargeGift")) {
                // The first-recharge gift: the pack's gifts go into the gift bag.
                a.extra.addProperty("firstRechargeGift", true);
                String key = "bag" + r.state.gifts.get(0).get("gid").getAsString();
                a.extra.addProperty(key, (a.extra.has(key) ? a.extra.get(key).getAsInt() : 0) + 10);
            }
            return J.obj("time", System.currentTimeMillis(), "usdtAddress", "fox-local-usdt-" + a.uid);
        });
        d.on("center-client/record/filterTypes", r -> {
            JsonArray list = new JsonArray();
            String[] names = {"All", "Recharge", "Gift", "Game", "Withdraw"};
            for (int i = 0; i < names.length; i++) {
                list.add(J.obj("type", i, "name", names[i], "assertName", names[i], "select", i == 0));
            }
            return list;
        });
        d.on("center-client/record/transaction/filters", r -> {
            JsonArray list = new JsonArray();
            String[] names = {"All", "Income", "Expenditure"};
            for (int i = 0; i < names.length; i++) {
                list.add(J.obj("type", i, "name", names[i], "select", i == 0));
            }
            return list;
        });
        d.on("center-client/record/consumption", r -> records(r.me(), false));
        d.on("center-client/record/assets", r -> records(r.me(), false));
        d.on("center-client/record/bets", r -> records(r.me(), true));
        d.on("center-client/record/bets/summary", r -> records(r.me(), true)
                .getAsJsonArray("centerUserAssetsPlusDateVOs").get(0).getAsJsonObject().get("centerUserAssetsPlusCountVO"));
        d.on("center-client/record/transaction", r -> {
            State.Account a = r.me();
            double in = 0;
            double out = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject rec : a.records) {
                double gold = rec.get("goldCoin").getAsDouble();
                if (gold >= 0) {
                    in += gold;
                } else {
                    out -= gold;
                }
                rows.add(J.obj("name", rec.get("remark"), "goldCoin", Math.abs(gold), "isIncrease", gold >= 0,
                        "gmtCreate", rec.get("createTime")));
            }
            return J.obj("totalIncome", in, "totalExpenditure", out, "centerUserAssetsPlusVOS", rows);
        });
        d.on("center-client/sys/user/gameStatement", r -> {
            State.Account a = r.me();
            double bet = 0;
            for (JsonObject b : a.bets) {
                bet += b.get("amount").getAsDouble();
            }
            return J.obj("id", a.uid, "allStatement", bet, "allNowStatement", bet, "needStatement", 0, "goinCoin", 0,
                    "activityGoinCoin", 0, "activityGoinCoinRecord", new JsonArray(), "withdraw", a.goldCoin,
                    "content", "", "withDrawContent", "");
        });
        d.on("live-client/live/record", r -> {
            State.Account a = r.me();
            return J.obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar, "toTalMl", a.income,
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
        d.on("live-client/live/ruleInfo", r -> J.obj("content", "Be kind in the rooms. Gifts are not refundable."));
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
