/*
 * A plain mutable holder for one bet selection: a market id, an odds value, and two integer codes
 * for odds format and option type. Every field reads as zero until its setter runs.
 */
package com.live.fox.entity;

public class MatchBet {
    private int marketId;
    /**
     * Odds are kept as a double, so decimal values may carry binary rounding error when compared
     * or summed.
     */
    private double odds;
    private int oddsFormat;
    private int optionType;

    public int getMarketId() {
        return this.marketId;
    }

    public double getOdds() {
        return this.odds;
    }

    public int getOddsFormat() {
        return this.oddsFormat;
    }

    public int getOptionType() {
        return this.optionType;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setOddsFormat(int oddsFormat) {
        this.oddsFormat = oddsFormat;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }
}
