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

    /** A wallet's balance in cents. */
    static long gameBalance(State.Account a, int gameType) {
        Long b = a.gameCents.get(gameType);
        return b == null ? 0 : b;
    }

    /** The wallets by gameType (1 based): the game platforms', then those of the lotteries that the rooms' game menus open. */
    private static String wallet(int type) {
        return type <= PLATFORMS.length ? PLATFORMS[type - 1] : GameHandlers.LOTTERIES.get(type - PLATFORMS.length - 1);
    }

    /** A wallet's name: a game platform's key upper-cased, a lottery's game's name. */
    private static String walletName(State s, int type) {
        return type <= PLATFORMS.length ? wallet(type).toUpperCase() : GameHandlers.game(s, wallet(type)).get("name").getAsString();
    }

    /** A game's wallet: a lottery's, the one its room's transfer finds by its key; else its gameType. */
    static int walletType(JsonObject g) {
        int i = GameHandlers.LOTTERIES.indexOf(g.get("lotteryName").getAsString());
        return i < 0 ? g.get("gameType").getAsInt() : PLATFORMS.length + i + 1;
    }

    /** The user's wallets: the game platforms', then those of the seeded lotteries (the Game tab's games). */
    private static JsonArray gameRows(State s, State.Account a) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= PLATFORMS.length; i++) {
            list.add(gameRow(s, a, i));
        }
        for (JsonObject g : s.games) {
            if (GameHandlers.LOTTERIES.contains(g.get("lotteryName").getAsString())) {
                list.add(gameRow(s, a, walletType(g)));
            }
        }
        return list;
    }

    private static int platform(Req r) {
        int type = r.integer("gameType", r.integer("type", 0));
        if (type < 1 || type > PLATFORMS.length + GameHandlers.LOTTERIES.size()) {
            String name = r.str("gameName", "").toLowerCase();
            for (int i = 1; i <= PLATFORMS.length + GameHandlers.LOTTERIES.size(); i++) {
                if (wallet(i).equals(name)) {
                    return i;
                }
            }
            throw ApiError.bad("no such game");
        }
        return type;
    }

    private static long allGames(State.Account a) {
        long all = 0;
        for (long b : a.gameCents.values()) {
            all += b;
        }
        return all;
    }

    static JsonObject transfer(State.Account a, int type) {
        return J.obj("balance", J.money(gameBalance(a, type)), "allBalance", J.money(a.goldCents + allGames(a)),
                "goldCoin", J.money(a.goldCents), "bms", J.money(a.goldCents), "gameName", wallet(type), "type", type, "url", "",
                "records", new JsonArray(), "pageTotal", 1);
    }

    private static JsonObject gameRow(State s, State.Account a, int type) {
        return J.obj("gameName", walletName(s, type), "type", type, "gameType", type,
                "balance", J.money(gameBalance(a, type)), "allBalance", J.money(gameBalance(a, type)), "gameExchangeRatio", 1,
                "gameLogo", "", "check", false, "refresh", false);
    }

    /** Moves gold into (tradeType 1) or out of (tradeType 2) a game wallet. */
    private static JsonObject move(Req r) {
        State.Account a = r.me();
        int type = platform(r);
        if (r.str("amount", "").isEmpty()) {
            return transfer(a, type); // no amount: the game wallet's balance is asked for
        }
        long amount = State.cents(r.amount("amount"));
        if (r.integer("tradeType", 1) == 1) {
            r.state.gold(a, -amount / 100.0, 5, "to game " + walletName(r.state, type));
            a.gameCents.put(type, gameBalance(a, type) + amount);
        } else {
            if (gameBalance(a, type) < amount) {
                throw new ApiError(ApiError.NO_BALANCE, "Not enough game balance");
            }
            a.gameCents.put(type, gameBalance(a, type) - amount);
            r.state.gold(a, amount / 100.0, 6, "from game " + walletName(r.state, type));
        }
        return transfer(a, type);
    }

    static JsonObject balance(State.Account a) {
        return J.obj("goldCoin", String.valueOf(J.money(a.goldCents)), "giftCaijinCoin", "0", "anchorCoin", J.money(a.incomeCents),
                "balance", J.money(a.goldCents));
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
            if (a.autoUpBalance == 1 && a.goldCents > 0) {
                a.gameCents.put(type, gameBalance(a, type) + a.goldCents);
                r.state.gold(a, -a.goldCents / 100.0, 5, "to game " + walletName(r.state, type));
            }
            JsonObject o = transfer(a, type);
            o.addProperty("url", r.state.baseUrl + "game/" + type + "?uid=" + a.uid);
            return o;
        });
        d.on("cmdgame-client/user/cmdGame/forwardGame", r -> J.obj("url", r.state.baseUrl + "game/cmd?uid=" + r.me().uid));
        d.on("pay-client/get/game", r -> J.obj("url", r.state.baseUrl + "game/" + r.str("gameId", "0") + "?uid=" + r.me().uid));
        d.on("center-client/sys/user/gameBalanceInLiveRoom", r -> gameRow(r.state, r.me(), platform(r)));
        d.on("center-client/sys/user/gameBalanceList", r -> gameRows(r.state, r.me()));
        d.on("center-client/sys/user/gameBalanceRedisList", r -> gameRows(r.state, r.me()));
        d.on("center-client/sys/user/backAllGameCoin", r -> {
            State.Account a = r.me();
            JsonObject o = new JsonObject();
            for (int i = 1; i <= PLATFORMS.length; i++) {
                o.addProperty(PLATFORMS[i - 1] + "Balance", J.money(gameBalance(a, i)));
            }
            long all = allGames(a);
            a.gameCents.clear();
            if (all > 0) {
                r.state.gold(a, all / 100.0, 6, "all games back");
            }
            o.addProperty("allBalance", J.money(a.goldCents));
            return o;
        });
        d.on("pay-client/recharge", r -> {
            // an order to be paid, as pay-client/recharge/bank; nothing is credited before it is
            JsonObject order = RecordHandlers.order(r);
            return J.obj("orderNo", order.get("orderNo"), "goldCoin", J.money(r.me().goldCents), "url", "", "payUrl", "");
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
