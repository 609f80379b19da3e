/*
 * Describes one ranking entry for a user or anchor: ids, avatar, nickname, rank value, the anchor,
 * vip and user levels, sex, signature, type, price and several flags. Every field can be read, but
 * only recommedChoose and follow have setters, so they are the only values that can change on an
 * entry after it is built.
 */
package com.live.fox.entity;

/**
 * A ranking entry: a user or anchor and the rank value.
 */
public class Rank {

    /**
     * The field, isRecommedChoose and setRecommedChoose all use the spelling recommedChoose, so
     * code naming this property must match it.
     */
    private boolean recommedChoose;
    private long uid;
    private String avatar;
    private String nickname;
    /**
     * An int, so rank values are limited to the int range, while price is kept as a double.
     */
    private int rankValue;
    private long anchorId;
    private boolean follow;
    /**
     * An int, unlike the boolean flags follow, anchor and pking.
     */
    private int rankHidden;
    private boolean anchor;
    private int anchorLevel;
    private int vipLevel;
    private int userLevel;
    private int liveId;
    private int sex;
    private String signature;
    private int type;
    private double price;
    private boolean pking;
    private int rq;
    private int toy;

    public boolean isRecommedChoose() {
        return recommedChoose;
    }

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRankValue() {
        return rankValue;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getRankHidden() {
        return rankHidden;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPking() {
        return pking;
    }

    public int getRq() {
        return rq;
    }

    public int getToy() {
        return toy;
    }

    public void setRecommedChoose(boolean recommedChoose) {
        this.recommedChoose = recommedChoose;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
