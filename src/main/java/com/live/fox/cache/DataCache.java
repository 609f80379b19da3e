/*
 * Keeps app data between sessions by turning it into Gson JSON strings stored through SpUtils,
 * where each store name and its key are the same string. Every save method writes with
 * putStringAsync. The load methods read the same key with an empty-string default and return a new
 * empty list, or an empty LiveListV2Entity, when nothing is stored; otherwise they parse the JSON
 * with JsonUtils.parseJsonArray or Gson. isFollowed builds on loadFollows. The two init methods
 * seed fixed color and card-style lists, and loadColorList reads what initColorList stored.
 */
package com.live.fox.cache;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.entity.Advert;
import com.live.fox.entity.BaseInfo;
import com.live.fox.entity.ColorEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.Gift;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageTypeEntity;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.TabRankEntity;
import com.live.fox.entity.VipInfo;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DataCache {

    public static void saveAdverts(List<Advert> list) {
        // Serializes the whole list as one JSON array string under advlist, the key that
        // loadAdverts reads back.
        SpUtils.getInstance("advlist").putStringAsync("advlist", new Gson().toJson(list));
    }

    public static void saveLiveListV2(LiveListV2Entity entity) {
        // Stores a single object rather than an array, so loadLiveListV2 parses it with
        // Gson.fromJson instead of parseJsonArray.
        SpUtils.getInstance("livelistv2").putStringAsync("livelistv2", new Gson().toJson(entity));
    }

    public static LiveListV2Entity loadLiveListV2() {
        String advs = SpUtils.getInstance("livelistv2").getString("livelistv2", "");
        // A key that was never saved yields the default passed to getString, so the caller gets a
        // fresh entity rather than null.
        if (StringUtils.isEmpty((CharSequence) advs)) {
            return new LiveListV2Entity();
        } else {
            return new Gson().fromJson(advs, LiveListV2Entity.class);
        }
    }

    public static void saveBaseInfo(BaseInfo baseInfo) {
        // Stores BaseInfo as a single JSON object in its own store.
        SpUtils.getInstance("baseinfo").putStringAsync("baseinfo", new Gson().toJson(baseInfo));
    }

    public static void saveVipInfo(List<VipInfo> list) {
        // Paired with loadVipInfo, which reads the same vipinfo key.
        SpUtils.getInstance("vipinfo").putStringAsync("vipinfo", new Gson().toJson(list));
    }

    public static void saveMessageTypes(List<MessageTypeEntity> list) {
        // The store and key are spelled MessageType with capitals, so loadMessageTypes has to use
        // that exact spelling to find the data.
        SpUtils.getInstance("MessageType").putStringAsync("MessageType", new Gson().toJson(list));
    }

    public static List<Advert> loadAdverts() {

        // When the key is missing, the empty default leads to a new empty ArrayList, so callers
        // can iterate without a null check.
        String advs = SpUtils.getInstance("advlist").getString("advlist", "");
        if (StringUtils.isEmpty((CharSequence) advs)) {
            return new ArrayList<>();
        } else {
            // Parses the stored JSON array into Advert elements and returns them as a List.
            return JsonUtils.parseJsonArray(advs, Advert[].class);
        }
    }

    public static void saveGameAdverts(List<Advert> list) {
        // Game adverts use a store separate from saveAdverts, so neither list overwrites the
        // other.
        SpUtils.getInstance("gameadvlist").putStringAsync("gameadvlist", new Gson().toJson(list));
    }

    public static List<Advert> loadGameAdverts() {

        String advs = SpUtils.getInstance("gameadvlist").getString("gameadvlist", "");
        if (StringUtils.isEmpty((CharSequence) advs)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(advs, Advert[].class);
        }
    }


    public static void saveGameColumns(List<GameColumn> list) {
        // Stored under gamelist, which is distinct from the gameadvlist key used for game adverts.
        SpUtils.getInstance("gamelist").putStringAsync("gamelist", new Gson().toJson(list));
    }

    public static List<GameColumn> loadGameColumns() {

        String advs = SpUtils.getInstance("gamelist").getString("gamelist", "");
        if (StringUtils.isEmpty((CharSequence) advs)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(advs, GameColumn[].class);
        }
    }

    public static void savePropGifts(List<PropGiftEntity> list) {
        // Prop gifts go under giftlist, while saveGifts uses the separate gift key, so the two
        // lists never share data.
        SpUtils.getInstance("giftlist").putStringAsync("giftlist", new Gson().toJson(list));
    }

    public static List<PropGiftEntity> loadPropGifts() {

        String list = SpUtils.getInstance("giftlist").getString("giftlist", "");
        if (StringUtils.isEmpty((CharSequence) list)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(list, PropGiftEntity[].class);
        }
    }

    /**
     * Follows the same empty-or-parse pattern as the other loaders and reads what saveVipInfo
     * wrote.
     */
    public static List<VipInfo> loadVipInfo() {

        String vipinfo = SpUtils.getInstance("vipinfo").getString("vipinfo", "");
        if (StringUtils.isEmpty((CharSequence) vipinfo)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(vipinfo, VipInfo[].class);
        }
    }

    public static void saveGifts(List<Gift> list) {
        SpUtils.getInstance("gift").putStringAsync("gift", new Gson().toJson(list));
    }

    public static List<Gift> loadGifts() {

        String gifts = SpUtils.getInstance("gift").getString("gift", "");
        if (StringUtils.isEmpty((CharSequence) gifts)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(gifts, Gift[].class);
        }
    }

    public static void saveHongdongList(List<HongdongBean> list) {
        SpUtils.getInstance("hdlist").putStringAsync("hdlist", new Gson().toJson(list));
    }

    public static List<HongdongBean> loadHongdongList() {

        String dlist = SpUtils.getInstance("hdlist").getString("hdlist", "");
        if (StringUtils.isEmpty((CharSequence) dlist)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(dlist, HongdongBean[].class);
        }
    }

    public static void saveFollows(List<Follow> list) {
        SpUtils.getInstance("follow").putStringAsync("follow", new Gson().toJson(list));
    }

    public static List<Follow> loadFollows() {

        String follow = SpUtils.getInstance("follow").getString("follow", "");
        if (StringUtils.isEmpty((CharSequence) follow)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(follow, Follow[].class);
        }
    }

    public static List<MessageTypeEntity> loadMessageTypes() {

        String msgType = SpUtils.getInstance("MessageType").getString("MessageType", "");
        if (StringUtils.isEmpty((CharSequence) msgType)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(msgType, MessageTypeEntity[].class);
        }
    }

    /**
     * Reads the list that saveLiveGameList wrote under livegamelist and parses its items as
     * ChipsVO.
     */
    public static List<ChipsVO> loadLiveGameList() {

        String msgType = SpUtils.getInstance("livegamelist").getString("livegamelist", "");
        if (StringUtils.isEmpty((CharSequence) msgType)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(msgType, ChipsVO[].class);
        }
    }


    public static void saveLiveGameList(List<ChipsVO> list) {
        SpUtils.getInstance("livegamelist").putStringAsync("livegamelist", new Gson().toJson(list));
    }

    /**
     * Paired with loadQuickComments on the quickcomment key.
     */
    public static void saveQuickComments(List<QuickCommentEntity> list) {
        SpUtils.getInstance("quickcomment").putStringAsync("quickcomment", new Gson().toJson(list));
    }

    public static List<QuickCommentEntity> loadQuickComments() {

        String quicklist = SpUtils.getInstance("quickcomment").getString("quickcomment", "");
        if (StringUtils.isEmpty((CharSequence) quicklist)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(quicklist, QuickCommentEntity[].class);
        }
    }

    /**
     * Paired with loadRankList on the ranklist key.
     */
    public static void saveRankList(List<TabRankEntity> list) {
        SpUtils.getInstance("ranklist").putStringAsync("ranklist", new Gson().toJson(list));
    }

    public static List<TabRankEntity> loadRankList() {

        String rank = SpUtils.getInstance("ranklist").getString("ranklist", "");
        if (StringUtils.isEmpty((CharSequence) rank)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(rank, TabRankEntity[].class);
        }
    }

    /**
     * In this class only initColorList writes the colorlist key, so until it runs this method
     * returns an empty list.
     */
    public static List<ColorEntity> loadColorList() {

        String list = SpUtils.getInstance("colorlist").getString("colorlist", "");
        if (StringUtils.isEmpty((CharSequence) list)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseJsonArray(list, ColorEntity[].class);
        }
    }

    /**
     * Checks uid only against the follow list cached on the device. A logged-out user is never
     * treated as following anyone, whatever the cache holds.
     */
    public static boolean isFollowed(long uid) {
        if (UserManager.isLoggedIn()) {
            List<Long> list = new ArrayList<>();
            // Collects each cached Follow's uid into a Long list, so that contains can match the
            // boxed uid argument by equals.
            for (Follow follow : loadFollows()) {
                list.add(follow.getUid());
            }
            if (list.size() > 0) {
                if (list.contains(uid)) return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Rebuilds the eight-entry color palette and overwrites colorlist. Ids run from 1 to 8 in loop
     * order; for example, i = 2 gives id 3 with #EE494B.
     */
    public static void initColorList() {
        List<ColorEntity> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            ColorEntity entity = new ColorEntity();
            switch (i) {
                case 0:
                    entity.setColor("#FFFFFF");
                    break;
                case 1:
                    entity.setColor("#000000");
                    break;
                case 2:
                    entity.setColor("#EE494B");
                    break;
                case 3:
                    entity.setColor("#FE9F49");
                    break;
                case 4:
                    entity.setColor("#77B560");
                    break;
                case 5:
                    entity.setColor("#85D0B2");
                    break;
                case 6:
                    entity.setColor("#3FA1F4");
                    break;
                case 7:
                    entity.setColor("#AE9467");
                    break;
            }
            // Ids are 1-based, one more than the loop index.
            entity.setId(i + 1);
            list.add(entity);
        }
        // Written with the async put, which replaces any palette stored earlier under the same
        // key.
        SpUtils.getInstance("colorlist").putStringAsync("colorlist", new Gson().toJson(list));
    }


    /**
     * Builds four card styles and stores them under stylelist. Each style gets styleId i + 1, so i
     * = 3 yields styleId 4 with color #EE494B and the shape_ee494b15_round_10 background.
     */
    public static void initStyleList() {
        List<ColorEntity> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ColorEntity entity = new ColorEntity();
            switch (i) {
                case 0:
                    entity.setColor("#FFFFFF");
                    entity.setStyleImg(R.drawable.ic_livecard_style1);
                    // 0 is not a valid Android resource id, so the first style has no background,
                    // while the others hold a color or drawable resource id.
                    entity.setStyleBg(0);
                    break;
                case 1:
                    entity.setColor("#221A16");
                    entity.setStyleImg(R.drawable.ic_livecard_style2);
                    entity.setStyleBg(R.color.white);
                    break;
                case 2:
                    entity.setColor("#221A16");
                    entity.setStyleImg(R.drawable.ic_livecard_style3);
                    entity.setStyleBg(R.drawable.shape_white_round_10);
                    break;
                case 3:
                    entity.setColor("#EE494B");
                    entity.setStyleImg(R.drawable.ic_livecard_style4);
                    entity.setStyleBg(R.drawable.shape_ee494b15_round_10);
                    break;
            }
            // Style ids are also 1-based and kept in styleId, separate from the id field set by
            // initColorList.
            entity.setStyleId(i + 1);
            list.add(entity);
        }
        SpUtils.getInstance("stylelist").putStringAsync("stylelist", new Gson().toJson(list));
    }

}
