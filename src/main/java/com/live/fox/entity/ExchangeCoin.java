package com.live.fox.entity;

/**
 * An exchange record: anchor coins exchanged and coins received.
 */
public class ExchangeCoin {

    private long anchorCoin;
    private long createTime;
    private double resultCoin;

    public long getAnchorCoin() {
        return anchorCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getResultCoin() {
        return resultCoin;
    }
}
