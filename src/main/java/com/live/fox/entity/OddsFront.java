package com.live.fox.entity;

/**
 * A request for the odds of a match option.
 */
public class OddsFront {

    private int matchId;
    private int type;
    private int marketId;

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }
}
