package com.live.fox.entity;

/**
 * The coins needed to broadcast, as text.
 */
public class BroadCoinEntity {

    private String goldCoin;
    private int rsTime;

    public String getGoldCoin() {
        return goldCoin;
    }

    public int getRsTime() {
        return rsTime;
    }
}
