/*
 * Holds a user's profile (uid, nickname, avatar, sex, phone), the user, anchor and VIP levels and
 * experience, coin balances, car, badges, follow and fan counts, and settings such as roomHide and
 * autoUpBalance. It implements Serializable, and badgeList is declared as ArrayList, which itself
 * implements Serializable. Only eight fields have setters (autoUpBalance, uid, avatar, nickname,
 * userLevel, goldCoin, sex and anchorCoin), so these are the only values that can be updated on an
 * existing instance.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in user or another user: profile, levels, balances and settings.
 */
public class User implements Serializable {

    /**
     * An int, not a boolean; setAutoUpBalance stores whatever value it is given.
     */
    private int autoUpBalance;
    private long uid;
    private String nickname;
    private int userLevel;
    /**
     * A double, as is anchorCoin, unlike the goldCoin of WsEntity.AppFlayerBean, which is a long.
     */
    private double goldCoin;
    private int sex;
    private String avatar;
    private int userExp;
    private long carId;
    private int roomHide;
    private ArrayList<Integer> badgeList;
    private int carType;
    private String bimgs;
    private String resourceUrl;
    private boolean familyManager;
    /**
     * Stored as a String, unlike Noble's endTime, which is a long.
     */
    private String endTime;
    private String imToken;
    private int follows;
    private int fans;
    private int userType;
    private double anchorCoin;
    private int anchorLevel;
    private int anchorExp;
    /**
     * A long kept apart from the vip boolean; nothing in this class keeps the two consistent.
     */
    private long vipLevelId;
    private boolean vip;
    private String phone;

    public int getAutoUpBalance() {
        return autoUpBalance;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserExp() {
        return userExp;
    }

    public long getCarId() {
        return carId;
    }

    public int getRoomHide() {
        return roomHide;
    }

    public ArrayList<Integer> getBadgeList() {
        return badgeList;
    }

    public int getCarType() {
        return carType;
    }

    public String getBimgs() {
        return bimgs;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public boolean isFamilyManager() {
        return familyManager;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImToken() {
        return imToken;
    }

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    public int getUserType() {
        return userType;
    }

    public double getAnchorCoin() {
        return anchorCoin;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getAnchorExp() {
        return anchorExp;
    }

    public long getVipLevelId() {
        return vipLevelId;
    }

    public boolean isVip() {
        return vip;
    }

    public String getPhone() {
        return phone;
    }

    public void setAutoUpBalance(int autoUpBalance) {
        this.autoUpBalance = autoUpBalance;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setGoldCoin(double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAnchorCoin(double anchorCoin) {
        this.anchorCoin = anchorCoin;
    }
}
