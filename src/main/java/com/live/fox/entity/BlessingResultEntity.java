/*
 * Read-only and Serializable. The config and detail ids are strings, matching the string ids that
 * BlessingRecordEntity carries, while the average amount is a double.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * The result of a lucky bag for this user.
 */
public class BlessingResultEntity implements Serializable {

    /**
     * An int code; it stays 0 when never filled.
     */
    private int detailStatus;
    private String luckBagConfigId;
    private String luckBagDetailId;
    private double averageGold;

    public int getDetailStatus() {
        return detailStatus;
    }

    public String getLuckBagConfigId() {
        return luckBagConfigId;
    }

    public String getLuckBagDetailId() {
        return luckBagDetailId;
    }

    public double getAverageGold() {
        return averageGold;
    }
}
