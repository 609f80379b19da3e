/*
 * Part of the stand-in for the app's backend server: gold balance, recharge, withdrawals, bank
 * cards, records, game wallets and transfers, shop cars and nobles.
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


final class WalletHandlers {

    /** The game platforms with their own wallets, by gameType (1 based). */
    static final String[] PLATFORMS = {"ag", "awc", "bg", "bti", "cf", "cmd", "fw", "ky", "ob", "pp", "rsg", "sb", "sc", "ww", "xg"};

    private WalletHandlers() {
    }

    static double gameBalance(State.Account a, int gameType) {
        Double b = a.gameBalances.get(gameType);
        return b == null ? 0 : b;
    }

    private static int platform(Req r) {
        int type = r.integer("gameType", r.integer("type", 0));
        if (type < 1 || type > PLATFORMS.length) {
            String name = r.str("gameName", "").toLowerCase();
            for (int i = 0; i < PLATFORMS.length; i++) {
                if (PLATFORMS[i].equals(name)) {
                    return i + 1;
                }
            }
            throw ApiError.bad("no such game");
        }
        return type;
    }

    private static double allGames(State.Account a) {
        double all = 0;
        for (double b : a.gameBalances.values()) {
            all += b;
        }
        return all;
    }

    static JsonObject transfer(State.Account a, int type) {
        return J.obj("balance", gameBalance(a, type), "allBalance", a.goldCoin + allGames(a), "goldCoin", a.goldCoin,
                "bms", a.goldCoin, "gameName", PLATFORMS[type - 1], "type", type, "url", "", "records", new JsonArray(),
                "pageTotal", 1);
    }

    private static JsonObject gameRow(State.Account a, int type) {
        return J.obj("gameName", PLATFORMS[type - 1].toUpperCase(), "type", type, "gameType", type,
                "balance", gameBalance(a, type), "allBalance", gameBalance(a, type), "gameExchangeRatio", 1,
                "gameLogo", "", "check", false, "refresh", false);
    }

    /** Moves gold into (tradeType 1) or out of (tradeType 2) a game wallet. */
    private static JsonObject move(Req r) {
        State.Account a = r.me();
        int type = platform(r);
        double amount = r.amount("amount");
        if (r.integer("tradeType", 1) == 1) {
            r.state.gold(a, -amount, 5, "to game " + PLATFORMS[type - 1]);
            a.gameBalances.put(type, gameBalance(a, type) + amount);
        } else {
            if (gameBalance(a, type) < amount) {
                throw new ApiError(ApiError.NO_BALANCE, "Not enough game balance");
            }
            a.gameBalances.put(type, gameBalance(a, type) - amount);
            r.state.gold(a, amount, 6, "from game " + PLATFORMS[type - 1]);
        }
        return transfer(a, type);
    }

    static JsonObject balance(State.Account a) {
        return J.obj("goldCoin", String.valueOf(a.goldCoin), "giftCaijinCoin", "0", "anchorCoin", a.income,
                "balance", a.goldCoin);
    }

    static void checkCashPassword(State.Account a, String given) {
        if (a.cashPassword == null) {
            throw ApiError.bad("Please set a withdrawal password first");
        }
        if (!a.cashPassword.equals(given)) {
            throw ApiError.bad("Wrong withdrawal password");
        }
    }

    static void register(FoxDispatcher d) {
        d.on("center-client/sys/user/getUserAsserGold", r -> balance(r.me()));
        d.on("center-client/sys/user/balance", r -> balance(r.me()));
        d.on("center-client/game/getBalance", r -> transfer(r.me(), platform(r)));
        d.on("center-client/game/upOrDownBalance", WalletHandlers::move);
        d.on("center-client/game/autoUpBalance", r -> {
            JsonObject o = move(r);
            o.addProperty("url", r.state.baseUrl + "game/" + platform(r));
            return o;
        });
        d.on("center-client/game/autoUpBalanceSwitch", r -> {
            r.me().autoUpBalance = r.integer("autoUpBalance", 0);
            return null;
        });
        d.on("center-client/game/forwardGame", r -> {
            State.Account a = r.me();
            int type = platform(r);
            if (a.autoUpBalance == 1 && a.goldCoin > 0) {
                a.gameBalances.put(type, gameBalance(a, type) + a.goldCoin);
                r.state.gold(a, -a.goldCoin, 5, "to game " + PLATFORMS[type - 1]);
            }
            JsonObject o = transfer(a, type);
            o.addProperty("url", r.state.baseUrl + "game/" + type + "?uid=" + a.uid);
            return o;
        });
        d.on("cmdgame-client/user/cmdGame/forwardGame", r -> J.obj("url", r.state.baseUrl + "game/cmd?uid=" + r.me().uid));
        d.on("pay-client/get/game", r -> J.obj("url", r.state.baseUrl + "game/" + r.str("gameId", "0") + "?uid=" + r.me().uid));
        d.on("center-client/sys/user/gameBalanceInLiveRoom", r -> gameRow(r.me(), platform(r)));
        d.on("center-client/sys/user/gameBalanceList", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= PLATFORMS.length; i++) {
                list.add(gameRow(r.me(), i));
            }
            return list;
        });
        d.on("center-client/sys/user/gameBalanceRedisList", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= PLATFORMS.length; i++) {
                list.add(gameRow(r.me(), i));
            }
            return list;
        });
        d.on("center-client/sys/user/backAllGameCoin", r -> {
            State.Account a = r.me();
            JsonObject o = new JsonObject();
            double all = 0;
            for (int i = 1; i <= PLATFORMS.length; i++) {
                double b = gameBalance(a, i);
                o.addProperty(PLATFORMS[i - 1] + "Balance", b);
                all += b;
            }
            a.gameBalances.clear();
            if (all > 0) {
                r.state.gold(a, all, 6, "all games back");
            }
            o.addProperty("allBalance", a.goldCoin);
            return o;
        });
        d.on("pay-client/recharge", r -> {
            // an order to be paid, as pay-client/recharge/bank; nothing is credited before it is
            JsonObject order = RecordHandlers.order(r);
            return J.obj("orderNo", order.get("orderNo"), "goldCoin", r.me().goldCoin, "url", "", "payUrl", "");
        });
        d.on("pay-client/recharge/channels", r -> {
            JsonArray list = new JsonArray();
            String[] names = {"Bank", "USDT", "Agent"};
            String[][] banks = {{"Vietcombank", "Techcombank"}, {"TRC20", "ERC20"}, {}};
            for (int i = 0; i < names.length; i++) {
                JsonArray bankList = new JsonArray();
                for (int b = 0; b < banks[i].length; b++) {
                    bankList.add(J.obj("id", (i + 1) * 10 + b, "bank", banks[i][b]));
                }
                list.add(J.obj("id", i + 1, "type", i + 1, "name", names[i], "channelImage", "", "check", i == 0,
                        "min", 10, "max", 1000000, "banks", bankList));
            }
            return list;
        });
        d.on("center-client/sys/user/buyCar", r -> {
            State.Account a = r.me();
            long carId = r.lng("gid", r.lng("carId", 0));
            JsonObject car = ConfigHandlers.car(carId);
            int days = Math.max(1, r.integer("days", 30));
            r.state.gold(a, -ConfigHandlers.carPrice(carId, days), 9, "buy car " + carId + " for " + days + " days");
            if (!a.cars.contains(carId)) {
                a.cars.add(carId);
            }
            a.carId = carId;
            return null;
        });
        d.on("center-client/shop/buyNoble", r -> {
            State.Account a = r.me();
            int level = r.integer("levelId", r.integer("vipLevelId", r.integer("id", 0)));
            JsonObject noble = ConfigHandlers.noble(level);
            r.state.gold(a, -noble.get("price").getAsDouble(), 10, "noble " + level);
            a.vipLevel = level;
            PromotionHandlers.handOutPrettyNumber(r.state, a);
            a.vipExpire = Math.max(a.vipExpire, System.currentTimeMillis()) + 30L * 24 * 3600 * 1000;
            return Views.user(r.state, a, a);
        });
    }
}
