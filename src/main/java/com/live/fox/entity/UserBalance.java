/*
 * Serializable holder of two balance values kept as strings, so any numeric parsing or formatting
 * is left to callers.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class UserBalance implements Serializable {

    /**
     * Both fields stay null until their setters run.
     */
    private String giftCaijinCoin;
    private String goldCoin;


    public String getGiftCaijinCoin() {
        return giftCaijinCoin;
    }

    public String getGoldCoin() {
        return goldCoin;
    }

    public void setGiftCaijinCoin(String giftCaijinCoin) {
        this.giftCaijinCoin = giftCaijinCoin;
    }

    public void setGoldCoin(String goldCoin) {
        this.goldCoin = goldCoin;
    }
}
