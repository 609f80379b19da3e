/*
 * Holds the values for one banner entry: nickName, avatar, anchorNickname, lotteryName, amount,
 * gname and an int type. Each field is only stored and returned through its accessors; nothing is
 * derived, formatted or validated here.
 */
package com.live.fox.entity;

public class ImBannerBean {

    private String nickName;
    private String avatar;
    private String anchorNickname;
    private String lotteryName;
    /**
     * amount is a String, so it is kept exactly as received; nothing here parses it as a number or
     * checks its format.
     */
    private String amount;
    private String gname;
    /**
     * type is 0 until set, and this class attaches no meaning to any of its values.
     */
    private int type;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
