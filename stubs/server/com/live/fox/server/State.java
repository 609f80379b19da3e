/*
 * Part of the stand-in for the app's backend server: everything it knows, in memory, with a
 * little seeded demo data (a demo account, a few anchors live, gifts, games). The app's calls
 * change it; nothing is kept across runs.
 */
package com.live.fox.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.WebSocket;

final class State {

    /** The demo account: signs in with this phone and password. */
    static final String DEMO_PHONE = "0900000001";
    static final String DEMO_PASSWORD = "demo1234";

    String baseUrl = "http://127.0.0.1:18080/";
    private long ids = 100000;

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** Verification codes by phone number or e-mail. */
    final Map<String, String> codes = new HashMap<>();
    /** Phone numbers whose code was checked, so they may register. */
    final Set<String> verified = new LinkedHashSet<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final List<JsonObject> gifts = new ArrayList<>();
    /** Every gift given, for the rankings of each period. */
    final List<Given> given = new ArrayList<>();
    final List<JsonObject> games = new ArrayList<>();
    final Set<String> collectedGames = new LinkedHashSet<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** Recharge orders not paid yet: customer service confirms the payment (RecordHandlers). */
    final List<JsonObject> orders = new ArrayList<>();
    /** The customer service account that the service list's chat writes to. */
    long serviceUid;
    final List<JsonObject> adverts = new ArrayList<>();
    /** Uploaded objects by path. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The media names the seeded data links to (media(name)), which Media draws when asked. */
    final Set<String> mediaNames = new LinkedHashSet<>();
    /** Live sockets: the account (0 when none) and the room each one is in (0 when none). */
    final Map<WebSocket, long[]> sockets = new LinkedHashMap<>();

    /** How far the game clock runs ahead of this machine's (FoxServer.startRound moves it). */
    long clockShift;

    long nextId() {
        return ++ids;
    }

    /** The game clock, which times the rounds and their draws. */
    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** One account: a viewer or an anchor. */
    static final class Account {
        long uid;
        String phone;
        String email;
        String password;
        String cashPassword;
        boolean stopped;
        boolean anchor;
        String nickname;
        String avatar = "";
        String signature = "";
        int sex = 1;
        int userLevel = 1;
        long userExp;
        /** An anchor's own level, raised by the gifts it receives (0 for a viewer). */
        int anchorLevel;
        long anchorExp;
        int vipLevel;
        long vipExpire;
        /** Gold in cents, as all money here (State.cents, J.money). */
        long goldCents;
        /** Gold the account earned from gifts (anchors) and shares, in cents. */
        long incomeCents;
        int autoUpBalance;
        long carId;
        final List<Long> cars = new ArrayList<>();
        final Map<Integer, Long> gameCents = new HashMap<>();
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> blacks = new LinkedHashSet<>();
        /** Third-party logins bound to it: type to the ids and keys it signed in with. */
        final Map<String, Set<String>> binds = new HashMap<>();
        /** Extra profile fields set by profile edits (birthday, city, ...). */
        final JsonObject extra = new JsonObject();
        /** Gold movements, newest last. */
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> bets = new ArrayList<>();
        final List<JsonObject> fbBets = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> bankCards = new ArrayList<>();
        /** Gold given (viewers) or received (anchors) in gifts, all time (the rankings count State.given). */
        double giftTotal;
    }

    /** One gift given: who gave it, to which anchor, its gold and when. */
    static final class Given {
        final long from;
        final long to;
        final double gold;
        final long time;

        Given(long from, long to, double gold, long time) {
            this.from = from;
            this.to = to;
            this.gold = gold;
            this.time = time;
        }
    }

    /** A live room, one per anchor. */
    static final class Room {
        long liveId;
        long anchorId;
        String title;
        boolean live;
        /** As the app's live lists mark it: 0 free, 1 paid by the minute, 2 ticket, 3 password. */
        int type;
        double price;
        String password = "";
        long hot;
        int gameType = 1;
        final Set<Long> viewers = new LinkedHashSet<>();
        final Set<Long> managers = new LinkedHashSet<>();
        final Set<Long> muted = new LinkedHashSet<>();
        final Set<Long> kicked = new LinkedHashSet<>();
        final Set<Long> paid = new LinkedHashSet<>();
        /** Viewers of a room paid by the minute: until when they have paid. */
        final Map<Long, Long> paidUntil = new HashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        /** Towards the anchor's card, since it was set: the gold each viewer gave, and who sent its gift. */
        final Map<Long, Double> cardGold = new HashMap<>();
        final Set<Long> cardGiftSent = new LinkedHashSet<>();
        /** Whether the room runs the turntable (each gift earns its giver a spin), and the spins not yet taken by id. */
        boolean turntable;
        final Map<String, Long> spins = new HashMap<>();
        /** 1 for a room with the toy machine. */
        int toy;
    }

    Account byToken(String token) {
        Long uid = tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && (phone.equals(a.phone) || phone.equals(a.email))) {
                return a;
            }
        }
        return null;
    }

    Account account(long uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            throw ApiError.bad("no such user");
        }
        return a;
    }

    Account newAccount(String phone, String password, String nickname) {
        Account a = new Account();
        a.uid = nextId();
        a.phone = phone;
        a.password = password;
        a.nickname = nickname == null ? "user" + a.uid : nickname;
        accounts.put(a.uid, a);
        return a;
    }

    /** Signs the account in: a fresh token replaces its old ones. */
    String signIn(Account a) {
        if (a.stopped) {
            throw new ApiError(ApiError.ACCOUNT_STOPPED, "Account stopped");
        }
        tokens.values().removeIf(uid -> uid == a.uid);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.uid);
        return token;
    }

    Room roomOf(long anchorId) {
        for (Room r : rooms.values()) {
            if (r.anchorId == anchorId) {
                return r;
            }
        }
        return null;
    }

    Room room(long liveId) {
        Room r = rooms.get(liveId);
        if (r == null) {
            throw ApiError.bad("no such live room");
        }
        return r;
    }

    /** An amount of gold in cents, rounded to the nearest cent. */
    static long cents(double gold) {
        return Math.round(gold * 100);
    }

    /** Moves gold: a negative amount is refused when the balance can't cover it. */
    void gold(Account a, double amount, int type, String remark) {
        goldUnheard(a, amount, type, remark);
        // the user's sockets hear the new balance (12), and a game's stake or prize (27)
        LiveSocket.toUser(this, a.uid, LiveSocket.BALANCE, J.obj("uid", a.uid, "goldCoin", J.money(a.goldCents)));
        if (type >= 11 && type <= 13) {
            LiveSocket.toUser(this, a.uid, LiveSocket.GAME_BALANCE, J.obj("uid", a.uid, "goldCoin", J.money(a.goldCents)));
        }
    }

    /**
     * Moves gold without telling the user's sockets: for a withdrawal, whose app code takes the
     * amount off its kept balance itself, so that a balance push would take it off twice.
     */
    void goldUnheard(Account a, double amount, int type, String remark) {
        long cents = cents(amount);
        if (a.goldCents + cents < 0) {
            throw new ApiError(ApiError.NO_BALANCE, "Not enough gold coins");
        }
        a.goldCents += cents;
        a.records.add(J.obj("id", nextId(), "type", type, "goldCoin", J.money(cents), "amount", J.money(cents),
                "balance", J.money(a.goldCents), "remark", remark, "createTime", System.currentTimeMillis()));
    }

    /** Puts count of the gift into the account's gift bag (kept as "bag" + gid, which the bag list reads). */
    static void addToBag(Account a, JsonObject gift, int count) {
        String key = "bag" + gift.get("gid").getAsString();
        a.extra.addProperty(key, (a.extra.has(key) ? a.extra.get(key).getAsInt() : 0) + count);
    }

    JsonObject gift(long gid) {
        for (JsonObject g : gifts) {
            if (g.get("gid").getAsLong() == gid) {
                return g;
            }
        }
        throw ApiError.bad("no such gift");
    }

    JsonObject game(String id) {
        for (JsonObject g : games) {
            if (g.get("id").getAsString().equals(id) || g.get("gameType").getAsString().equals(id)) {
                return g;
            }
        }
        throw ApiError.bad("no such game");
    }

    String media(String name) {
        mediaNames.add(name);
        return baseUrl + "media/" + name;
    }

    /** Seeds the demo data; media links point at baseUrl, so it is set first. */
    void seed() {
        Account demo = newAccount(DEMO_PHONE, DEMO_PASSWORD, "Demo");
        demo.goldCents = 1_000_000;
        demo.cashPassword = "123456";
        // The recharge the demo's gold came from, three days ago (id 1 leaves the seeded ids as they were).
        demo.records.add(J.obj("id", 1, "type", 1, "goldCoin", 10000, "amount", 10000, "balance", 10000,
                "remark", "recharge", "createTime", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L));
        String[] names = {"Anna", "Bella", "Cindy", "Daisy"};
        for (int i = 0; i < names.length; i++) {
            Account anchor = newAccount("09100000" + (10 + i), "anchor1234", names[i]);
            anchor.anchor = true;
            anchor.sex = 2;
            anchor.userLevel = 10 + i;
            anchor.userExp = (anchor.userLevel - 1) * 1000L;
            anchor.anchorLevel = 10 + i;
            anchor.anchorExp = (anchor.anchorLevel - 1) * 1000L;
            anchor.avatar = media("avatar" + i + ".png");
            anchor.signature = "Hello from " + names[i];
            if (i == 1) {
                anchor.follows.add(demo.uid); // a fan of the demo account
                // her card, on: a Heart from a viewer shows her contact
                anchor.extra.addProperty("contactFlag", 1);
                anchor.extra.addProperty("contactGainType", 2);
                anchor.extra.addProperty("contactGiftId", 2);
                anchor.extra.addProperty("contactInfo", "zalo 0912 345 678");
            }
            Room room = new Room();
            room.liveId = nextId();
            room.anchorId = anchor.uid;
            room.title = names[i] + "'s room";
            room.live = i < 3;
            room.hot = 1000L * (names.length - i);
            room.turntable = i == 1;
            if (i == 2) {
                room.type = 2;
                room.price = 100;
            }
            rooms.put(room.liveId, room);
        }
        // Gifts of earlier days, so that each ranking period has its own board.
        List<Long> anchors = new ArrayList<>(accounts.keySet());
        long day = 24 * 3600 * 1000L;
        given.add(new Given(demo.uid, anchors.get(2), 50, System.currentTimeMillis()));
        given.add(new Given(anchors.get(4), anchors.get(1), 300, System.currentTimeMillis() - day));
        given.add(new Given(demo.uid, anchors.get(3), 800, System.currentTimeMillis() - 40 * day));
        serviceUid = newAccount("0900000000", "service1234", "Service").uid;
        String[][] giftRows = {{"Rose", "1"}, {"Heart", "10"}, {"Car", "500"}, {"Rocket", "2000"}};
        for (String[] row : giftRows) {
            long gid = gifts.size() + 1;
            gifts.add(J.obj("gid", gid, "id", gid, "gname", row[0], "name", row[0], "goldCoin", Integer.parseInt(row[1]),
                    "price", Integer.parseInt(row[1]), "cover", media("gift" + gid + ".png"), "resourceUrl", "",
                    "type", 1, "giftType", 1, "playType", 0, "isShow", 1, "sort", (int) gid, "duration", 3,
                    "tags", "", "descript", row[0], "bimgs", 0, "pimgs", 0, "simgs", 0, "version", 1));
        }
        // the fourth column is the game's rules (its playMethod), the page that its Rules control shows
        String[][] gameRows = {{"1", "Lucky Dice", "jsks", "Three dice are thrown each minute. Bet on their sum (big 11-17, small 4-10, odd, even or the sum itself), a pair, a triple or a single die."},
                {"2", "Yes/No Lottery", "yncp30s", "Eighteen prizes of five digits are drawn each minute. A number from 00 to 99 (pick the tens and the units, type numbers or choose from 00 to 99) wins 97 times its stake when the first prize ends in it."},
                {"3", "Lucky Airship", "xyft", "Ten airships race each minute. Bet big, small, odd, even, dragon or tiger on the champion, the runner-up or the third place."},
                {"4", "Racing", "pk10", "Ten cars race each minute. Bet big, small, odd, even, dragon or tiger on the champion or on the sum of the first two."},
                {"5", "Five Digits", "txssc", "Five digits are drawn each minute. Bet on their sum (big from 23), the first digit against the last (dragon or tiger), or the first digit itself."},
                {"100", "Mini Game", "mini", "A mini game played on its own page."}};
        for (String[] row : gameRows) {
            games.add(J.obj("id", row[0], "gameId", row[0], "gameType", Integer.parseInt(row[0]), "type", Integer.parseInt(row[0]),
                    "name", row[1], "gameName", row[1], "title", row[1], "cpName", row[2], "lotteryName", row[2],
                    "icon", media("game" + row[0] + ".png"), "gameIcon", media("game" + row[0] + ".png"),
                    "status", 1, "sort", Integer.parseInt(row[0]), "intervalSeconds", 60, "playMethod", "<p>" + row[3] + "</p>"));
        }
        notices.add(J.obj("id", 1, "title", "Welcome", "content", "Welcome to the live app.", "createTime", System.currentTimeMillis()));
        // a banner's content is its picture's address, as the app's banners load it
        adverts.add(J.obj("id", 1, "title", "Recharge bonus", "content", media("banner1.png"), "type", 1,
                "imgUrl", media("banner1.png"), "img", media("banner1.png"), "jumpUrl", baseUrl + "activity/1", "openWay", 0, "sort", 1));
        adverts.add(J.obj("id", 2, "title", "New games", "content", media("banner2.png"), "type", 2,
                "imgUrl", media("banner2.png"), "img", media("banner2.png"), "jumpUrl", "", "openWay", 0, "sort", 2));
    }
}
