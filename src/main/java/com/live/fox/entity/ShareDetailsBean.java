/*
 * Holds eight share statistics with plain getters and setters: counts such as downNum, installNum
 * and registerNum, and amounts such as flow, giftProfit and lotteryProfit.
 */
package com.live.fox.entity;

/**
 * Every value is a String, so a caller must parse it before arithmetic, and an unset field reads
 * null rather than 0. Parsing null fails differently by method: Integer.parseInt(null) throws
 * NumberFormatException, while Double.parseDouble(null) throws NullPointerException.
 */
public class ShareDetailsBean {

    private String downNum;
    private String flow;
    private String giftProfit;
    private String installNum;
    private String lotteryProfit;
    private String promotionGiftFee;
    private String promotionLotteryFee;
    private String registerNum;

    public String getDownNum() {
        return downNum;
    }

    public String getFlow() {
        return flow;
    }

    public String getGiftProfit() {
        return giftProfit;
    }

    public String getInstallNum() {
        return installNum;
    }

    public String getLotteryProfit() {
        return lotteryProfit;
    }

    public String getPromotionGiftFee() {
        return promotionGiftFee;
    }

    public String getPromotionLotteryFee() {
        return promotionLotteryFee;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setGiftProfit(String giftProfit) {
        this.giftProfit = giftProfit;
    }

    public void setInstallNum(String installNum) {
        this.installNum = installNum;
    }

    public void setLotteryProfit(String lotteryProfit) {
        this.lotteryProfit = lotteryProfit;
    }

    public void setPromotionGiftFee(String promotionGiftFee) {
        this.promotionGiftFee = promotionGiftFee;
    }

    public void setPromotionLotteryFee(String promotionLotteryFee) {
        this.promotionLotteryFee = promotionLotteryFee;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }
}
