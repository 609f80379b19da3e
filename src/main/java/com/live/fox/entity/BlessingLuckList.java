package com.live.fox.entity;

/**
 * A winner of a lucky bag and the coins won.
 */
public class BlessingLuckList {

    private long uid;
    private String avatar;
    private String nickname;
    private double awardGold;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public double getAwardGold() {
        return awardGold;
    }
}
