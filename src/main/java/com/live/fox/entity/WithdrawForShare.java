/*
 * Holds one withdrawal's amount and goldCoin as doubles and its update time as a long, all
 * read-only.
 */
package com.live.fox.entity;

/**
 * A withdrawal of share income.
 */
public class WithdrawForShare {

    private double amount;
    private long updateTime;
    private double goldCoin;

    public double getAmount() {
        return amount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public double getGoldCoin() {
        return goldCoin;
    }
}
