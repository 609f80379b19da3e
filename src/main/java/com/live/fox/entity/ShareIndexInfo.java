/*
 * Holds a user's total share profit, share count and two promotion fee values, all read-only.
 */
package com.live.fox.entity;

import java.math.BigDecimal;

/**
 * The share summary of the user: profit, count and fees.
 */
public class ShareIndexInfo {

    /**
     * A BigDecimal rather than a double like the fees, so getAllProfit returns null, not zero,
     * when unset.
     */
    private BigDecimal allProfit;
    private int shareCount;
    private double promotionLotteryFee;
    private double promotionGiftFee;

    public BigDecimal getAllProfit() {
        return allProfit;
    }

    public int getShareCount() {
        return shareCount;
    }

    public double getPromotionLotteryFee() {
        return promotionLotteryFee;
    }

    public double getPromotionGiftFee() {
        return promotionGiftFee;
    }
}
