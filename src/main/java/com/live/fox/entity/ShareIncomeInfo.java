/*
 * Holds one income row: avatar, nickname, gift and lottery income strings, and three ids, each
 * with a plain getter and setter.
 */
package com.live.fox.entity;

public class ShareIncomeInfo {

    private String avatar;
    /**
     * childUid is a boxed Long and can be null, unlike the int uid and id, which read 0 when
     * unset. Unboxing a null childUid, as in long c = info.getChildUid(), throws
     * NullPointerException.
     */
    private Long childUid;
    private String giftIncome;
    private int id;
    private String lotteryIncome;
    private String nickname;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public Long getChildUid() {
        return childUid;
    }

    public String getGiftIncome() {
        return giftIncome;
    }

    public int getId() {
        return id;
    }

    public String getLotteryIncome() {
        return lotteryIncome;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildUid(Long childUid) {
        this.childUid = childUid;
    }

    public void setGiftIncome(String giftIncome) {
        this.giftIncome = giftIncome;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryIncome(String lotteryIncome) {
        this.lotteryIncome = lotteryIncome;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
