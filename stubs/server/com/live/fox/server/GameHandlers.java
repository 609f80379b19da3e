/*
 * Part of the stand-in for the app's backend server: the lottery games (a round a minute, each
 * drawn by its kind once it ends), bets on them and their settlement on their own draws, the road charts, and a
 * small football book (two matches, single bets).
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class GameHandlers {

    static final long ROUND_MS = 60_000L;

    private GameHandlers() {
    }

    static long issue(long time) {
        return time / ROUND_MS;
    }

    /** The kind of lottery a name is, which decides its draw and how its bets are judged. */
    static String kind(String name) {
        if (java.util.Arrays.asList("pk10", "xyft10", "xyft", "race1m", "272").contains(name)) {
            return "race";
        }
        if ("yflhc".equals(name)) {
            return "lhc";
        }
        if ("jx11".equals(name) || "js11".equals(name)) {
            return "11x5";
        }
        if ("ssc".equals(name) || "txssc".equals(name)) {
            return "ssc";
        }
        if ("bj28".equals(name)) {
            return "28";
        }
        return java.util.Arrays.asList("yncp30s", "223", "yn_hncp").contains(name) ? "yn" : "dice";
    }

    /**
     * The numbers a lottery draws in a round, fixed by its name and the round, as its history shows
     * them: the ten places of a race, six balls and a special one of 1 to 49 with the special one's
     * colour (1 red, 2 green, 3 blue) for yflhc, eighteen prizes of five digits (the special one
     * first) for the yes/no lotteries, five of the numbers 01 to 11 for the eleven-pick-five ones
     * (jx11, js11), five digits for ssc and txssc, three digits for bj28, three dice for the others.
     */
    static List<String> draw(String name, long issue) {
        Random random = new Random(name.hashCode() * 31L + issue);
        List<String> list = new ArrayList<>();
        String kind = kind(name);
        if (kind.equals("yn")) {
            for (int i = 0; i < 18; i++) {
                list.add(String.format("%05d", random.nextInt(100_000)));
            }
        } else if (kind.equals("dice") || kind.equals("ssc") || kind.equals("28")) {
            for (int i = 0; i < (kind.equals("ssc") ? 5 : 3); i++) {
                list.add(String.valueOf(kind.equals("dice") ? 1 + random.nextInt(6) : random.nextInt(10)));
            }
        } else if (kind.equals("11x5")) {
            for (int i = 1; i <= 11; i++) {
                list.add(String.format("%02d", i));
            }
            java.util.Collections.shuffle(list, random);
            list = new ArrayList<>(list.subList(0, 5));
        } else {
            for (int i = 1; i <= (kind.equals("lhc") ? 49 : 10); i++) {
                list.add(String.valueOf(i));
            }
            java.util.Collections.shuffle(list, random);
            if (kind.equals("lhc")) {
                list = new ArrayList<>(list.subList(0, 7));
                list.add(String.valueOf(1 + Integer.parseInt(list.get(6)) % 3));
            }
        }
        return list;
    }

    /** The odds the server pays, by lottery kind, option type and option title. */
    private static final java.util.Map<String, Double> ODDS = new java.util.HashMap<>();

    private static void odds(String kindAndType, double odds, String... titles) {
        for (String title : titles) {
            ODDS.put(kindAndType + "/" + title, odds);
        }
    }

    static {
        odds("race/1", 1.97, "大", "小", "单", "双", "龙", "虎");
        odds("race/2", 2.1, "大", "双");
        odds("race/2", 1.7, "小", "单");
        odds("race/HE", 1.95, "大", "小", "单", "双");
        odds("race/LH", 1.95, "龙", "虎");
        odds("dice/1", 1.97, "大", "小", "单", "双");
        double[] sums = {50, 30, 18, 12, 8, 7, 6, 6, 7, 8, 12, 18, 30, 50};
        for (int n = 1; n <= 6; n++) {
            odds("dice/2", 13, "" + n + n);
            odds("dice/3", 180, "" + n + n + n);
            odds("dice/4", 2.3, "" + n);
        }
        odds("dice/3", 30, "豹子");
        for (int n = 4; n <= 17; n++) {
            odds("dice/1", sums[n - 4], "" + n);
        }
        for (int n = 1; n <= 49; n++) {
            odds("lhc/1", 47, String.format("%02d", n));
        }
        odds("lhc/2", 1.97, "大", "小", "单", "双");
        odds("lhc/3", 2.8, "红波", "绿波", "蓝波");
        for (int n = 1; n <= 11; n++) {
            String number = String.format("%02d", n);
            odds("11x5/任选二", 6.5, number);
            odds("11x5/任选三", 19.5, number);
            odds("11x5/任选五", 540, number);
        }
        odds("ssc/1", 1.97, "大", "小", "单", "双");
        odds("ssc/2", 1.97, "龙", "虎");
        odds("ssc/2", 9.5, "和");
        for (int n = 0; n <= 9; n++) {
            odds("ssc/3", 9.7, "" + n);
        }
        odds("28/1", 1.97, "大", "小", "单", "双");
        odds("28/1", 3.75, "大单", "小双");
        odds("28/1", 3.55, "小单", "大双");
        odds("28/1", 10, "极大", "极小");
        odds("28/2", 2.97, "红波", "绿波", "蓝波");
        odds("28/3", 60, "豹子");
    }

    /** Big (value at least big), small, odd, even; dragon or tiger as diff is above or below 0. */
    private static boolean side(String title, int value, int big, int diff) {
        switch (title) {
            case "大":
                return value >= big;
            case "小":
                return value < big;
            case "单":
                return value % 2 == 1;
            case "双":
                return value % 2 == 0;
            case "龙":
                return diff > 0;
            case "虎":
                return diff < 0;
            default:
                return false;
        }
    }

    /**
     * What one option of the bet sheets pays a unit of stake on a lottery's draw: the server's odds
     * when it wins, else 0. Races: type 1 the champion (dragon when it beats the tenth), 2 the sum
     * of the first two, HE the car at the option's place, LH that car against the one at the
     * mirrored place; dice: 1 the sum, 2 a pair, 3 a triple, 4 one die; yflhc: 1 the special ball,
     * 2 its sides, 3 its colour; ssc and txssc: 1 the sides of the five digits' sum (big from 23),
     * 2 the first digit against the last (dragon, tiger, or a tie), 3 the first digit; bj28: 1 the
     * sides of the three digits' sum (big from 14, the biggest from 22, the smallest up to 5) and
     * their pairs, 2 the sum's colour (0, 13, 14 and 27 none, else red, green, blue as it leaves 0,
     * 1 or 2 over three), 3 three of a kind. An eleven-pick-five number is judged with its group.
     */
    static double optionPays(String name, JsonObject option, List<String> drawn) {
        String title = option.has("title") && !option.get("title").isJsonNull() ? option.get("title").getAsString() : "";
        String type = option.has("type") && !option.get("type").isJsonNull() ? option.get("type").getAsString() : "1";
        int place = option.has("place") ? option.get("place").getAsInt() : 0;
        String kind = kind(name);
        Double odds = ODDS.get(kind + "/" + type + "/" + title);
        if (odds == null || kind.equals("yn") || kind.equals("11x5")) {
            return 0;
        }
        int[] n = new int[drawn.size()];
        for (int i = 0; i < n.length; i++) {
            n[i] = Integer.parseInt(drawn.get(i));
        }
        boolean wins;
        switch (kind + "/" + type) {
            case "race/1":
                wins = side(title, n[0], 6, n[0] - n[9]);
                break;
            case "race/2":
                wins = side(title, n[0] + n[1], 12, 0);
                break;
            case "race/HE":
                wins = side(title, n[place], 6, 0);
                break;
            case "race/LH":
                wins = side(title, 0, 0, n[place] - n[9 - place]);
                break;
            case "dice/1":
                wins = title.matches("\\d+") ? Integer.parseInt(title) == n[0] + n[1] + n[2] : side(title, n[0] + n[1] + n[2], 11, 0);
                break;
            case "dice/3":
                wins = n[0] == n[1] && n[1] == n[2] && (title.equals("豹子") || title.charAt(0) - '0' == n[0]);
                break;
            case "lhc/1":
                wins = Integer.parseInt(title) == n[6];
                break;
            case "lhc/2":
                wins = side(title, n[6], 25, 0);
                break;
            case "lhc/3":
                wins = "红波绿波蓝波".indexOf(title) / 2 + 1 == n[7];
                break;
            case "ssc/1":
                wins = side(title, n[0] + n[1] + n[2] + n[3] + n[4], 23, 0);
                break;
            case "ssc/2":
                wins = title.equals("和") ? n[0] == n[4] : side(title, 0, 0, n[0] - n[4]);
                break;
            case "ssc/3":
                wins = Integer.parseInt(title) == n[0];
                break;
            case "28/1":
                int sum = n[0] + n[1] + n[2];
                wins = title.equals("极大") ? sum >= 22 : title.equals("极小") ? sum <= 5
                        : side(title.substring(0, 1), sum, 14, 0) && (title.length() == 1 || side(title.substring(1), sum, 14, 0));
                break;
            case "28/2":
                int total = n[0] + n[1] + n[2];
                wins = total % 27 != 0 && total != 13 && total != 14 && "红波绿波蓝波".indexOf(title) / 2 == total % 3;
                break;
            case "28/3":
                wins = n[0] == n[1] && n[1] == n[2];
                break;
            default: // dice/2 and dice/4: the pair's or the die's number shows twice or once
                int count = 0;
                for (int die : n) {
                    count += die == title.charAt(0) - '0' ? 1 : 0;
                }
                wins = count >= ("dice/2".equals(kind + "/" + type) ? 2 : 1);
        }
        return wins ? odds : 0;
    }

    /** A plain bet's content ("big", "small", "odd", "even" or a sum) as the option of the dice sum it is. */
    static JsonObject contentOption(String content) {
        int i = java.util.Arrays.asList("big", "small", "odd", "even").indexOf(content);
        return J.obj("type", "1", "title", i >= 0 ? "大小单双".substring(i, i + 1) : content);
    }

    /** Pays out the account's bets whose rounds have ended, on their lotteries' draws. */
    static void settle(State s, State.Account a) {
        long now = issue(s.now());
        for (JsonObject bet : a.bets) {
            if (bet.get("status").getAsInt() == 0 && bet.get("issue").getAsLong() < now) {
                String name = bet.get("lotteryName").getAsString();
                List<String> drawn = draw(name, bet.get("issue").getAsLong());
                long win = State.cents(payout(bet, name, drawn));
                bet.addProperty("status", win > 0 ? 2 : 1);
                bet.addProperty("winAmount", J.money(win));
                bet.addProperty("result", String.join(",", drawn));
                bet.addProperty("updateTime", (bet.get("issue").getAsLong() + 1) * ROUND_MS); // settled at its round's draw
                if (win > 0) {
                    s.gold(a, win / 100.0, 12, "win " + game(s, name).get("name").getAsString() + " " + bet.get("issue").getAsLong());
                }
            }
        }
    }

    /** A bet's profit or loss in cents: none until it is drawn. */
    static long profit(JsonObject bet) {
        return bet.get("status").getAsInt() == 0 ? 0 : State.cents(bet.get("winAmount").getAsDouble()) - State.cents(bet.get("amount").getAsDouble());
    }

    /** The lottery (its name) that a request names by name or by game id. */
    private static String gameId(Req r) {
        String id = r.str("gameId", r.str("lotteryName", r.str("name", r.str("gameName", r.str("type", "1")))));
        if (LOTTERIES.contains(id)) {
            return id;
        }
        return r.state.game(id).get("lotteryName").getAsString();
    }

    /** The lottery names the app's bet panels offer; each is drawn once a minute like the games. */
    static final List<String> LOTTERIES = java.util.Arrays.asList("txssc", "ssc", "pk10", "xyft10", "jsks", "jsks5",
            "gxks", "bj28", "jx11", "js11", "yflhc", "yn_hncp", "223", "yncp30s", "yuxx", "272", "xyft", "race1m", "tz", "ft");

    static JsonObject game(State s, String gameId) {
        for (JsonObject g : s.games) {
            if (g.get("lotteryName").getAsString().equals(gameId)) {
                return g;
            }
        }
        return LOTTERIES.contains(gameId) ? J.obj("lotteryName", gameId, "name", gameId) : s.game(gameId);
    }

    /** The numbers 00 to 99 a number-lottery bet picks: "1,3|5" picks the tens 1 or 3 with units 5. */
    static List<Integer> picks(String num) {
        List<Integer> list = new ArrayList<>();
        String[] parts = num.split("\\|");
        if (parts.length == 2) {
            for (String tens : parts[0].split(",")) {
                for (String units : parts[1].split(",")) {
                    list.add(Integer.parseInt(tens.trim()) * 10 + Integer.parseInt(units.trim()));
                }
            }
        } else {
            for (String n : num.split("[, ]+")) {
                if (!n.isEmpty()) {
                    list.add(Integer.parseInt(n.trim()));
                }
            }
        }
        return list;
    }

    /**
     * What an eleven-pick-five group (the numbers of a bet under one type, "任选二" picking two,
     * "任选三" three, "任选五" five) pays a unit of its stake: the server's odds when it holds that
     * many numbers and all of them are drawn, else 0.
     */
    static double groupPays(String type, List<JsonObject> group, List<String> drawn) {
        int count = type.equals("任选二") ? 2 : type.equals("任选三") ? 3 : 5;
        java.util.Set<String> numbers = new java.util.HashSet<>();
        Double odds = null;
        for (JsonObject o : group) {
            String title = o.has("title") && !o.get("title").isJsonNull() ? o.get("title").getAsString() : "";
            odds = ODDS.get("11x5/" + type + "/" + title);
            if (odds == null || !drawn.contains(title)) {
                return 0;
            }
            numbers.add(title);
        }
        return numbers.size() == count ? odds : 0;
    }

    /**
     * What a bet pays on its lottery's draw: a number bet (the yes/no game's picks) the share of its
     * stake on each pick that is the last two digits of the first drawn number, 97 times; a bet of
     * the bet sheets each option's stake at what the option pays, an eleven-pick-five group's stake
     * at what the group pays; a plain bet as its option.
     */
    static double payout(JsonObject bet, String name, List<String> drawn) {
        if (bet.has("options")) {
            double win = 0;
            java.util.Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
            for (com.google.gson.JsonElement e : bet.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                if (kind(name).equals("11x5")) {
                    String type = o.has("type") && !o.get("type").isJsonNull() ? o.get("type").getAsString() : "";
                    groups.computeIfAbsent(type, t -> new ArrayList<>()).add(o);
                } else {
                    win += o.get("betMoney").getAsDouble() * optionPays(name, o, drawn);
                }
            }
            for (java.util.Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
                double stake = 0;
                for (JsonObject o : group.getValue()) {
                    stake += o.get("betMoney").getAsDouble();
                }
                win += stake * groupPays(group.getKey(), group.getValue(), drawn);
            }
            return win;
        }
        String content = bet.get("content").getAsString();
        if (!bet.has("picks")) {
            return bet.get("amount").getAsDouble() * optionPays(name, contentOption(content), drawn);
        }
        List<Integer> picks = picks(content);
        int drawnNumber = Integer.parseInt(drawn.get(0)) % 100;
        int hits = 0;
        for (int n : picks) {
            if (n == drawnNumber) {
                hits++;
            }
        }
        return bet.get("amount").getAsDouble() / picks.size() * hits * 97;
    }

    private static JsonObject period(State s, String gameId) {
        long now = s.now();
        long issue = issue(now);
        JsonObject g = game(s, gameId);
        return J.obj("gameId", gameId, "lotteryName", g.get("lotteryName"), "name", g.get("name"),
                "expect", String.valueOf(issue), "issue", String.valueOf(issue), "nextExpect", String.valueOf(issue + 1),
                "lastExpect", String.valueOf(issue - 1), "lastResult", draw(gameId, issue - 1),
                "downTime", (int) ((issue + 1) * ROUND_MS - now) / 1000, "curDownTimeS", (int) ((issue + 1) * ROUND_MS - now) / 1000,
                "intervalSeconds", ROUND_MS / 1000, "status", 1,
                "down_time", (int) ((issue + 1) * ROUND_MS - now) / 1000, "timelong", (int) (ROUND_MS / 60_000));
    }

    /** The draws before the current round, newest first: count of them, skipping the newest from. */
    private static List<JsonObject> history(State s, String gameId, int from, int count) {
        long issue = issue(s.now());
        List<JsonObject> list = new ArrayList<>();
        JsonObject g = game(s, gameId);
        for (int i = from + 1; i <= from + count; i++) {
            List<String> shown = draw(gameId, issue - i);
            int sum = 0;
            for (String n : shown.subList(0, 3)) {
                sum += Integer.parseInt(n);
            }
            list.add(J.obj("id", issue - i, "expect", String.valueOf(issue - i), "issue", String.valueOf(issue - i),
                    "lotteryName", g.get("lotteryName"), "name", g.get("name"), "nickName", g.get("name"), "lotteryResult", shown,
                    "result", String.join(",", shown), "code", String.join(",", shown), "sum", sum, "bigSmall", sum >= 11 ? "big" : "small",
                    "oddEven", sum % 2 == 1 ? "odd" : "even", "openTime", (issue - i + 1) * ROUND_MS));
        }
        return list;
    }

    /** A page of a bet list as the app's bet lists ask for it: pages counted from 0, ten to a page. */
    private static JsonArray betPage(Req r, List<JsonObject> list) {
        return J.page(list, r.integer("page", 0) + 1, r.integer("pageSize", 10));
    }

    static void register(FoxDispatcher d) {
        d.on("lottery-client/lottery/getissue", r -> period(r.state, gameId(r)));
        d.on("lottery-client/lottery/queryLotteryIssueTimeVO", r -> {
            long now = r.state.now();
            JsonArray names = new JsonArray();
            for (JsonObject g : r.state.games) {
                names.add(g.get("lotteryName"));
            }
            return J.obj("oneMinuteLotteryGameInfo", J.obj("lotteryType", names,
                    "curDownTimeS", (int) ((issue(now) + 1) * ROUND_MS - now) / 1000));
        });
        d.on("lottery-client/lottery/getAllLotteryLatestResult", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : r.state.games) {
                if (LOTTERIES.contains(g.get("lotteryName").getAsString())) {
                    list.add(history(r.state, g.get("lotteryName").getAsString(), 0, 1).get(0));
                }
            }
            return list;
        });
        // pages of ten, counted from 0 as the app's history lists ask for them
        d.on("lottery-client/lottery/history", r -> history(r.state, gameId(r), r.integer("page", 0) * 10, 10));
        d.on("lottery-client/lottery/latest", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : r.state.games) {
                if (LOTTERIES.contains(g.get("lotteryName").getAsString())) {
                    list.add(history(r.state, g.get("lotteryName").getAsString(), 0, 1).get(0));
                }
            }
            return list;
        });
        // the yes/no game's play methods: the numbers of the draw a bet is on, and the stake's multiple
        d.on("lottery-client/lottery/playMethods", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("methodName", "2 digits", "methodId", "1", "methodMut", 1));
            list.add(J.obj("methodName", "2 digits x3", "methodId", "2", "methodMut", 3));
            return list;
        });
        d.on("lottery-client/gameRecord/history", r -> {
            // One row a game, of the bets since local midnight (dateType 0), of yesterday (1), or
            // of the last 7, 3 or 30 days (2, 3, 4: the app sends 3 for its "3 days", 2 for "7 days").
            State.Account a = r.me();
            settle(r.state, a);
            int type = Math.min(Math.max(r.integer("dateType", 0), 0), 4);
            long from = RecordHandlers.midnight(new int[]{0, 1, 6, 2, 29}[type]);
            long to = type == 1 ? RecordHandlers.midnight(0) : Long.MAX_VALUE;
            java.util.Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
            long bet = 0;
            long win = 0;
            for (JsonObject b : a.bets) {
                long time = b.get("createTime").getAsLong();
                if (time < from || time >= to) {
                    continue;
                }
                long amount = State.cents(b.get("amount").getAsDouble());
                long won = amount + profit(b); // a bet not drawn yet has no profit or loss
                bet += amount;
                win += won;
                JsonObject g = game(r.state, b.get("gameId").getAsString());
                JsonObject row = rows.computeIfAbsent(g.get("lotteryName").getAsString(), name -> J.obj("lotteryName", name,
                        "nickName", g.get("name"), "lotteryIcon", g.get("icon"), "lotteryCount", 0, "betAmountAll", 0, "profitAmountAll", 0));
                row.addProperty("lotteryCount", row.get("lotteryCount").getAsInt() + 1);
                row.addProperty("betAmountAll", J.money(State.cents(row.get("betAmountAll").getAsDouble()) + amount));
                row.addProperty("profitAmountAll", J.money(State.cents(row.get("profitAmountAll").getAsDouble()) + won - amount));
            }
            return J.obj("totalBet", J.money(bet), "totalProfit", J.money(win - bet), "resultList", J.arr(rows.values()));
        });
        // the road of the last 20 draws, oldest first, six to a column ("column,row"): type 1 big or
        // small (resultType 1 small, 2 big), type 2 odd or even (1 odd, 2 even)
        d.on("lottery-client/gameRecord/queryGameRecord", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> draws = history(r.state, gameId(r), 0, 20);
            java.util.Collections.reverse(draws);
            for (int i = 0; i < draws.size(); i++) {
                int sum = draws.get(i).get("sum").getAsInt();
                boolean first = r.integer("type", 1) == 2 ? sum % 2 == 1 : sum <= 10;
                list.add(J.obj("issue", draws.get(i).get("issue"), "pointString", i / 6 + "," + i % 6,
                        "resultReward", String.valueOf(sum), "resultType", first ? 1 : 2));
            }
            return list;
        });
        d.on("lottery-client/lottery/bet", r -> {
            State.Account a = r.me();
            settle(r.state, a);
            String game = gameId(r);
            JsonObject bet;
            long now = issue(r.state.now());
            if (r.has("playNum")) {
                // The app's bet screen: its picks (playNum.num), its stake (betAmount) placed times
                // over, on the period it names.
                JsonObject playNum = r.params.get("playNum").getAsJsonObject();
                String content = playNum.get("num").getAsString();
                List<Integer> picks;
                try {
                    picks = picks(content);
                } catch (NumberFormatException e) {
                    throw ApiError.bad("bad numbers " + content);
                }
                if (picks.isEmpty()) {
                    throw ApiError.bad("no numbers picked");
                }
                long amount = State.cents(r.amount("betAmount")) * r.integer("times", 1);
                bet = J.obj("content", content, "amount", J.money(amount), "picks", picks.size());
            } else if (r.has("betList")) {
                // The in-room bet sheet: each picked option with its stake (betMoney) and odds.
                long amount = 0;
                JsonArray options = r.params.get("betList").getAsJsonArray();
                StringBuilder titles = new StringBuilder();
                for (com.google.gson.JsonElement o : options) {
                    amount += State.cents(o.getAsJsonObject().get("betMoney").getAsDouble());
                    if (o.getAsJsonObject().has("title")) {
                        titles.append(titles.length() == 0 ? "" : ", ").append(o.getAsJsonObject().get("title").getAsString());
                    }
                }
                if (options.size() == 0 || amount <= 0) {
                    throw ApiError.bad("no options picked");
                }
                // the bet's content as its records show it: the titles of the options picked
                bet = J.obj("content", titles.length() == 0 ? options.toString() : titles.toString(), "amount", J.money(amount), "options", options);
            } else {
                String content = r.need("content");
                if (!ODDS.containsKey("dice/1/" + contentOption(content).get("title").getAsString())) {
                    throw ApiError.bad("unknown bet " + content);
                }
                bet = J.obj("content", content, "amount", J.money(State.cents(r.amount("amount"))));
            }
            double amount = bet.get("amount").getAsDouble();
            r.state.gold(a, -amount, 11, "bet " + game(r.state, game).get("name").getAsString());
            bet = J.with(bet, "id", r.state.nextId(), "gameId", game, "lotteryName", game(r.state, game).get("lotteryName"),
                    "issue", now, "expect", String.valueOf(now), "status", 0, "winAmount", 0, "result", "",
                    "createTime", r.state.now());
            a.bets.add(bet);
            return J.obj("goldCoin", J.money(a.goldCents), "bet", bet);
        });
        // the bets of one lottery (name) or all, newest first
        d.on("lottery-client/bet/list", r -> {
            State.Account a = r.me();
            settle(r.state, a);
            String name = r.str("name", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : a.bets) {
                if (!name.isEmpty() && !name.equals(b.get("lotteryName").getAsString()) && !name.equals(b.get("gameId").getAsString())) {
                    continue;
                }
                int status = b.get("status").getAsInt();
                list.add(0, J.with(b, "lotteryId", b.get("gameId"), "betAmount", b.get("amount"), "playNumReq", J.obj("num", b.get("content")),
                        "awardStatus", status, "realProfitAmount", J.money(profit(b)),
                        "nickName", game(r.state, b.get("gameId").getAsString()).get("name"), "times", 1, "payMethd", 0,
                        "resultList", status == 0 ? new JsonArray() : J.tree(b.get("result").getAsString().split(","))));
            }
            return betPage(r, list);
        });
        registerFootball(d);
    }

    private static JsonObject match(int id) {
        String[][] teams = {{"Red Lions", "Blue Sharks"}, {"Green Eagles", "Gold Bears"}};
        if (id < 1 || id > teams.length) {
            throw ApiError.bad("no such match");
        }
        String[] t = teams[id - 1];
        JsonArray ts = new JsonArray();
        ts.add(J.obj("id", id * 10 + 1, "na", t[0], "lurl", ""));
        ts.add(J.obj("id", id * 10 + 2, "na", t[1], "lurl", ""));
        JsonArray options = new JsonArray();
        String[] names = {"1", "X", "2"};
        double[] odds = {1.9, 3.2, 2.4};
        for (int i = 0; i < 3; i++) {
            options.add(J.obj("na", names[i], "nm", names[i], "li", names[i], "od", odds[i], "ty", i + 1));
        }
        JsonArray markets = new JsonArray();
        markets.add(J.obj("id", id * 100, "au", 1, "li", "1x2", "mbl", 1, "ss", 1, "op", options));
        JsonArray groups = new JsonArray();
        groups.add(J.obj("mty", 1, "nm", "1x2", "pe", 1, "tps", new JsonArray(), "mks", markets));
        return J.obj("id", id, "nm", t[0] + " vs " + t[1], "bt", System.currentTimeMillis() + id * 3600_000L,
                "lg", J.obj("id", 1, "na", "Demo League", "lurl", "", "or", 1, "rid", 1, "rnm", "", "sid", 1),
                "ts", ts, "mg", groups, "ms", 1, "sid", 1, "ty", 1, "fid", 1, "fmt", 1, "ne", 0, "smt", 0, "tms", 0,
                "mc", J.obj("pe", 0, "r", false, "s", 0), "nsg", new JsonArray(), "as", new JsonArray(), "ye", "",
                "collection", 0);
    }

    private static void registerFootball(FoxDispatcher d) {
        d.on("fb-client/user/fbGame/match/list", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject m = match(i);
                m.addProperty("collection", r.user() != null && r.user().extra.has("fbCollect" + i) ? 1 : 0);
                list.add(m);
            }
            return J.obj("current", 1, "pageTotal", 1, "size", 50, "total", list.size(), "records", list);
        });
        d.on("fb-client/user/fbGame/match/detail", r -> match(r.integer("matchId", 0)));
        d.on("fb-client/collect/save", r -> {
            State.Account a = r.me();
            int id = r.integer("matchId", 0);
            match(id);
            if (a.extra.has("fbCollect" + id)) {
                a.extra.remove("fbCollect" + id);
            } else {
                a.extra.addProperty("fbCollect" + id, true);
            }
            return null;
        });
        d.on("fb-client/collect/getList", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                if (r.me().extra.has("fbCollect" + i)) {
                    list.add(J.obj("matchId", i, "id", i, "type", 1, "match", match(i)));
                }
            }
            return list;
        });
        d.on("fb-client/user/fbGame/match/batchBetMatchMarketOfJumpLine", r -> {
            r.me();
            return J.obj("bms", new JsonArray(), "sos", new JsonArray(), "maxStake", 100000, "minStake", 10);
        });
        d.on("fb-client/user/fbGame/singlePass", r -> {
            State.Account a = r.me();
            int id = r.integer("matchId", 0);
            match(id);
            Number stake = J.money(State.cents(r.amount("unitStake")));
            r.state.gold(a, -stake.doubleValue(), 13, "football bet " + id);
            a.fbBets.add(J.obj("id", r.state.nextId(), "matchId", id, "stake", stake, "betAmount", stake,
                    "options", r.params.get("betOptionList"), "status", 0, "createTime", System.currentTimeMillis(),
                    "matchName", match(id).get("nm")));
            return null;
        });
        d.on("fb-client/user/fbGame/betRecord", r -> {
            List<JsonObject> list = new ArrayList<>(r.me().fbBets);
            java.util.Collections.reverse(list);
            return betPage(r, list);
        });
        d.on("fb-client/user/fbGame/statistics", r -> {
            long total = 0;
            List<JsonObject> list = r.me().fbBets;
            for (JsonObject b : list) {
                total += State.cents(b.get("stake").getAsDouble());
            }
            return J.obj("betAmount", J.money(total), "totalBet", J.money(total), "count", list.size(), "winAmount", 0, "profit", J.money(-total));
        });
    }
}
