/*
 * Records the turnover state for withdrawal: a withdraw flag, coin amounts as doubles, current,
 * total and needed turnover as ints, and two content strings. Every field is read-only here.
 */
package com.live.fox.entity;

/**
 * The withdrawal turnover state of the user.
 */
public class GameStatement {

    private boolean withdraw;
    /**
     * goinCoin and activityGoinCoin are doubles while the turnover counts are ints, so only the
     * coin fields can carry fractions.
     */
    private double goinCoin;
    private int allNowStatement;
    private int allStatement;
    private int needStatement;
    private double activityGoinCoin;
    private int activityGoinCoinRecord;
    private String withDrawContent;
    private String content;

    public boolean isWithdraw() {
        return withdraw;
    }

    public double getGoinCoin() {
        return goinCoin;
    }

    public int getAllNowStatement() {
        return allNowStatement;
    }

    public int getAllStatement() {
        return allStatement;
    }

    public int getNeedStatement() {
        return needStatement;
    }

    public double getActivityGoinCoin() {
        return activityGoinCoin;
    }

    public int getActivityGoinCoinRecord() {
        return activityGoinCoinRecord;
    }

    public String getWithDrawContent() {
        return withDrawContent;
    }

    public String getContent() {
        return content;
    }
}
