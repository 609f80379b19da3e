package com.live.fox.entity;

/**
 * An exchange record: anchor coins exchanged and coins received.
 */
public class ExchangeCoin {

    private long anchorCoin;
    private long createTime;
    private long resultCoin;

    public long getAnchorCoin() {
        return anchorCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getResultCoin() {
        return resultCoin;
    }
}
