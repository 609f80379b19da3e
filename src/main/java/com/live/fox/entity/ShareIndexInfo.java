package com.live.fox.entity;

import java.math.BigDecimal;

/**
 * The share summary of the user: profit, count and fees.
 */
public class ShareIndexInfo {

    private BigDecimal allProfit;
    private int shareCount;
    private int promotionLotteryFee;
    private int promotionGiftFee;

    public BigDecimal getAllProfit() {
        return allProfit;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getPromotionLotteryFee() {
        return promotionLotteryFee;
    }

    public int getPromotionGiftFee() {
        return promotionGiftFee;
    }
}
