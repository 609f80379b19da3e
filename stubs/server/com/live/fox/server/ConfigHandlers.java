/*
 * Part of the stand-in for the app's backend server: app configuration (base info, columns and
 * tags, adverts, VIP levels, nobles and shop cars, gifts, game lists and their collection,
 * customer service), the upload token pointing the object-storage SDK at this server, the
 * translation service and the short videos.
 */
package com.live.fox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ConfigHandlers {

    /** The noble grades, 1 to 5, as the noble screens name them. */
    private static final String[] NOBLES = {"Gold", "Platinum", "Diamond", "Master", "King"};
    static final String[] CARS = {"Scooter", "Sports car", "Limousine"};

    private ConfigHandlers() {
    }

    static JsonObject noble(int level) {
        if (level < 1 || level > NOBLES.length) {
            throw ApiError.bad("no such noble level");
        }
        return J.obj("levelId", level, "vipLevelId", level, "id", level, "name", NOBLES[level - 1],
                "price", 1000 * level, "days", 30, "icon", "", "group", level, "roomHide", level >= 4, "chatHide", level >= 5,
                "rankHide", level >= 5);
    }

    static JsonObject car(long id) {
        if (id < 1 || id > CARS.length) {
            throw ApiError.bad("no such car");
        }
        JsonArray configs = new JsonArray();
        for (int days : CAR_DAYS) {
            configs.add(J.obj("day", days, "totalPrice", carPrice(id, days)));
        }
        return J.obj("id", id, "carId", id, "name", CARS[(int) id - 1], "price", 300 * id, "days", 30,
                "cover", "", "resourceUrl", "", "status", 1, "gid", id, "gname", CARS[(int) id - 1], "goldCoin", 10 * id,
                "carConfigResponseList", configs);
    }

    /** The days a car is sold for; longer periods cost less a day (30 days at 0.9, 90 at 0.8, 180 at 0.7). */
    static final int[] CAR_DAYS = {7, 30, 90, 180};

    static double carPrice(long id, int days) {
        double rate = days >= 180 ? 0.7 : days >= 90 ? 0.8 : days >= 30 ? 0.9 : 1;
        return (long) (10 * id * days * rate + 0.1);
    }

    private static JsonObject gameItem(State s, JsonObject g, State.Account viewer) {
        String id = g.get("id").getAsString();
        return J.obj("gameId", id, "id", id, "name", g.get("name"), "nameI18N", g.get("name"), "icon", g.get("icon"),
                "bgUrl", g.get("icon"), "gameUrl", s.baseUrl + "game/" + id, "type", WalletHandlers.walletType(g),
                "hotFlag", 1, "official", 1,
                "collectFlag", viewer != null && s.collectedGames.contains(viewer.uid + ":" + id) ? 1 : 0);
    }

    private static JsonArray gameItems(State s, State.Account viewer, boolean collectedOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject g : s.games) {
            if (!collectedOnly || s.collectedGames.contains(viewer.uid + ":" + g.get("id").getAsString())) {
                list.add(gameItem(s, g, viewer));
            }
        }
        return list;
    }

    /** How many short videos one call of the video list hands out. */
    static final int VIDEO_PAGE = 4;

    /** What a USDT is worth in gold. */
    static final int USDT_RATE = 25;

    /** The least live earnings (anchor coin) one withdrawal takes. */
    static final int MINIMUM_CASH_AMOUNT = 100;

    static void register(FoxDispatcher d) {
        // The rates: gold counts as the currency one to one (the withdrawals take their amounts so),
        // and a USDT is worth USDT_RATE of it.
        d.on("config-client/config-client/base/baseInfo", r -> J.obj("resourceDomain", r.state.baseUrl,
                "imageHost", r.state.baseUrl, "wsUrl", r.state.baseUrl.replace("http", "ws") + "ws",
                "socketUrl", r.state.baseUrl.replace("http", "ws") + "ws", "updateUrl", "", "versionName", "1.0.0",
                "versionCode", 1, "forceUpdate", 0, "kefuUrl", "", "showRechargeGift", RecordHandlers.giftStatus(r.user()),
                "videoReportInterval", 30, "exchangeRate", "1", "exchangeRatio", "1", "usdtRate", String.valueOf(USDT_RATE),
                "minimumCashAmount", String.valueOf(MINIMUM_CASH_AMOUNT),
                "os", r.str("os", "")));
        d.on("config-client/config-client/config/advert", r -> {
            int type = r.integer("type", 0);
            JsonArray list = new JsonArray();
            for (JsonObject a : r.state.adverts) {
                if (type == 0 || a.get("type").getAsInt() == type || type > 2) {
                    list.add(a);
                }
            }
            return list;
        });
        d.on("config-client/config-client/config/column", r -> {
            JsonArray list = new JsonArray();
            String[] names = {"Hot", "Games", "Follow"};
            for (int i = 0; i < names.length; i++) {
                list.add(J.obj("id", i + 1, "name", names[i], "title", names[i], "type", i + 1, "sort", i + 1));
            }
            return list;
        });
        d.on("config-client/config-client/config/tag", r -> {
            JsonArray list = new JsonArray();
            String[] names = {"Hot", "New", "Nearby"};
            for (int i = 0; i < names.length; i++) {
                list.add(J.obj("id", i + 1, "tagId", i + 1, "name", names[i], "tagName", names[i]));
            }
            return list;
        });
        d.on("config-client/config-client/config/vip", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= NOBLES.length; i++) {
                list.add(noble(i));
            }
            return list;
        });
        d.on("config-client/config-client/config/cars", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= CARS.length; i++) {
                JsonObject c = car(i);
                c.addProperty("owned", r.user() != null && r.user().cars.contains((long) i));
                list.add(c);
            }
            return list;
        });
        d.on("config-client/config-client/liveConfig/livePathConfig", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("id", 1, "type", 1, "path", r.state.baseUrl + "stream/", "domain", r.state.baseUrl));
            return list;
        });
        d.on("config-client/config-client/base/getBeautyPlan", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("id", 1, "name", "Natural", "whiteness", 3, "smoothness", 3, "ruddiness", 2));
            return list;
        });
        d.on("config-client/config-client/base/userActivity", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : r.state.adverts) {
                list.add(J.obj("id", a.get("id"), "activityHomePage", a.get("imgUrl"), "activityDetail", r.state.baseUrl + "activity/" + a.get("id"),
                        "distributeType", 1, "msg", a.get("title")));
            }
            return list;
        });
        d.on("config-client/config-client/config/gifts", r -> r.state.gifts);
        d.on("config-client/config-client/config/propListCategory", r -> {
            // two tabs: the gifts under 100 coins, and the dear ones
            JsonArray list = new JsonArray();
            String[] names = {"Gifts", "Luxury"};
            for (int tab = 0; tab < 2; tab++) {
                JsonArray gifts = new JsonArray();
                for (JsonObject g : r.state.gifts) {
                    if ((g.get("goldCoin").getAsInt() >= 100) == (tab == 1)) {
                        gifts.add(g);
                    }
                }
                list.add(J.obj("id", tab + 1, "name", names[tab], "chLan", names[tab], "ynLan", names[tab],
                        "allBalance", r.user() == null ? 0 : J.money(r.user().goldCents), "propBaseResponses", gifts));
            }
            return list;
        });
        d.on("config-client/config-client/config/game/detail/newListV2", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("title", "Lottery", "icon", "", "iconActive", "", "uiType", 1,
                    "list", gameItems(r.state, r.user(), false)));
            return list;
        });
        d.on("config-client/config-client/config/label/slot/list", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("id", 1, "typeName", "All", "check", true));
            return list;
        });
        d.on("config-client/config-client/config/game/liveList/hotGame", r -> gameItems(r.state, r.user(), false));
        d.on("config-client/config-client/config/game/list", r -> gameItems(r.state, r.user(), false));
        d.on("config-client/config-client/config/game/list/collect", r -> gameItems(r.state, r.me(), true));
        d.on("config-client/config-client/config/game/add/collect", r -> {
            String id = r.state.game(r.need("gameId")).get("id").getAsString();
            r.state.collectedGames.add(r.me().uid + ":" + id);
            return null;
        });
        d.on("config-client/config-client/config/game/del/collect", r -> {
            r.state.collectedGames.remove(r.me().uid + ":" + r.need("gameId"));
            return null;
        });
        d.on("config-client/config-client/config/cp/gameListName", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : r.state.games) {
                list.add(J.obj("id", g.get("id"), "name", g.get("lotteryName"), "chinese", g.get("name"),
                        "icon", g.get("icon"), "ludanUrl", r.state.baseUrl + "ludan?game=" + g.get("lotteryName").getAsString(), "playMethod", g.get("playMethod"), "value", g.get("gameType")));
            }
            return list;
        });
        d.on("config-client/config-client/config/curFlagOpenGame", r -> true);
        d.on("game-platform/mini/v1/game/getConfigMiniGameAllList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : r.state.games) {
                if (!"mini".equals(g.get("cpName").getAsString())) {
                    continue; // the lotteries are the Games tab's; this list holds the mini games
                }
                list.add(J.obj("id", g.get("gameType"), "gameName", g.get("name"), "gameTypeName", g.get("cpName"),
                        "gameIcon", g.get("icon"), "illustrate", "", "status", 1, "sort", g.get("sort"),
                        "basicLotteryCoin", 10, "advancedLotteryCoin", 100, "tenantSys", "", "operator", "",
                        "createTime", 0, "updateTime", 0));
            }
            return list;
        });
        d.on("config-client/config-client/config/kefu", r -> {
            JsonArray list = new JsonArray();
            list.add(J.obj("customId", r.state.serviceUid, "nickname", "Service", "type", 1, "icon", "", "phone", "0900000100",
                    "url", r.state.baseUrl + "kefu"));
            return list;
        });
        d.on("config-client/config-client/base/ossToken", r -> {
            // the object-storage SDK writes to this server: PUT /<bucket>/<key>, read back by GET;
            // handed out before sign-in too, since registering uploads the avatar
            String host = r.state.baseUrl.substring(0, r.state.baseUrl.length() - 1);
            return J.obj("key", "fox-local", "secret", "fox-local-secret", "token", "fox-sts-" + r.state.nextId(),
                    "endpoint", host, "bucketName", "fox", "expiration", System.currentTimeMillis() + 3600_000L,
                    "imageHost", r.state.baseUrl + "fox/");
        });
        d.on("language/translate/v2", r -> {
            // stands in for the outside translation service: hands the text back unchanged
            JsonArray out = new JsonArray();
            out.add(J.obj("translatedText", r.str("q", ""), "detectedSourceLanguage",
                    r.str("source", Locale.ENGLISH.getLanguage())));
            return J.obj("translations", out);
        });
        d.on("service-business-video/video/v1/getVideoList", r -> {
            // Two videos of each anchor, newest first; the app asks for no page, so each call hands
            // the caller the next page of this feed, starting over after the last video.
            List<JsonObject> all = new ArrayList<>();
            for (State.Room room : r.state.rooms.values()) {
                State.Account a = r.state.account(room.anchorId);
                for (int k = 1; k <= 2; k++) {
                    String id = room.liveId + "" + k;
                    all.add(J.obj("isLike", r.user() != null && r.user().extra.has("like" + id) ? 1 : 0,
                            "videoInfoDataVO", J.obj("videoId", id, "title", room.title + " #" + k,
                                    "coverPicUrl", a.avatar, "videoUrl", r.state.baseUrl + "video/" + id + ".mp4",
                                    "authorName", a.nickname, "createTime", System.currentTimeMillis() - (all.size() + 1) * 3600_000L,
                                    "likeNum", r.state.accounts.values().stream().filter(x -> x.extra.has("like" + id)).count()),
                            "videoUserDataVO", J.obj("uid", a.uid, "authorName", a.nickname, "avatar", a.avatar,
                                    "liveId", room.live ? room.liveId : 0, "identity", a.anchor ? 1 : 0)));
                }
            }
            int pages = (all.size() + VIDEO_PAGE - 1) / VIDEO_PAGE;
            int page = r.user() == null || !r.user().extra.has("videoPage") ? 0 : r.user().extra.get("videoPage").getAsInt();
            if (r.user() != null) {
                r.user().extra.addProperty("videoPage", (page + 1) % pages);
            }
            return J.page(all, page + 1, VIDEO_PAGE);
        });
        d.onPrefix("service-business-video/video", r -> {
            if (r.path.endsWith("videoLike")) {
                r.me().extra.addProperty("like" + r.need("videoId"), true);
            } else if (r.path.endsWith("videoDislike")) {
                r.me().extra.remove("like" + r.need("videoId"));
            } else if (r.path.endsWith("videoWatchTime")) {
                r.me().extra.addProperty("watched" + r.need("videoId"), r.integer("seconds", 0));
            }
            return null;
        });
    }
}
