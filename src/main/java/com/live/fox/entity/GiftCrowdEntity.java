/*
 * Keeps a gift id and a price, both as Strings, and a check flag that is the only settable field.
 */
package com.live.fox.entity;

/**
 * A gift offered for crowdfunding.
 */
public class GiftCrowdEntity {

    private boolean check;
    private String goldCoin;
    private String gid;

    public boolean isCheck() {
        return check;
    }

    public String getGoldCoin() {
        return goldCoin;
    }

    public String getGid() {
        return gid;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
