package com.live.fox.entity;

/**
 * Totals over the match bet orders: count and amount.
 */
public class BetOrderTotal {

    private int betNum;
    private double betAmount;

    public int getBetNum() {
        return betNum;
    }

    public double getBetAmount() {
        return betAmount;
    }
}
