/*
 * Serializable holder for liveMinutes and profit, both starting at 0, and an isKick flag; nothing
 * is computed.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class LiveClose implements Serializable {
    private int liveMinutes = 0;
    private double profit = 0;
    private boolean isKick;

    public int getLiveMinutes() {
        return liveMinutes;
    }

    public void setLiveMinutes(int liveMinutes) {
        this.liveMinutes = liveMinutes;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public boolean isKick() {
        return isKick;
    }

    /**
     * The setKick/isKick pair exposes the field isKick as the bean property kick.
     */
    public void setKick(boolean kick) {
        isKick = kick;
    }
}
