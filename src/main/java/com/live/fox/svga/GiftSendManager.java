package com.live.fox.svga;

import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;

/**
 * Sends the room's gifts and keeps the gift last sent (its gid, its type, its combo count), so
 * that the panel marks it and a repeat send of the same gift counts up the combo.
 */
public class GiftSendManager {
    private static final GiftSendManager INSTANCE = new GiftSendManager();
    private int gid = -1;
    private int giftType;
    private int combo;

    public static GiftSendManager ins() {
        return INSTANCE;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftType() {
        return giftType;
    }

    /** Sends count of the gift to the anchor of the room; bagProp 1 sends from the bag. */
    public int send(Gift gift, int count, boolean bag, long anchorId, long liveId, ResultCallback callback) {
        combo = gift.getGid() == gid ? combo + 1 : 1;
        gid = gift.getGid();
        giftType = bag ? 1 : 0;
        AnchorCardApi.getInstance().sendGift(gift.getGid(), String.valueOf(gift.getGoldCoin()), anchorId, liveId,
                combo, count, String.valueOf(System.currentTimeMillis()), bag ? 1 : 0, callback);
        return combo;
    }
}
