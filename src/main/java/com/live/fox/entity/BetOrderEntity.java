/*
 * An order holds one DetailsBean per match it covers. Stake, settle and maximum win amounts are
 * strings, so any sums or comparisons must parse them first. isShow is the only field with a
 * setter, so it is the only one a caller can change after the order is read.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A match bet order with its stake, result and the matches it covers.
 */
public class BetOrderEntity {

    private int isShow;
    private String orderNum;
    private String createTime;
    private String stakeAmount;
    private String settleAmount;
    private String maxWinAmount;
    private int settleResult;
    private int orderStatus;
    /**
     * Null until filled; callers should check it before iterating.
     */
    private List<DetailsBean> details;

    public int getIsShow() {
        return isShow;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStakeAmount() {
        return stakeAmount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getMaxWinAmount() {
        return maxWinAmount;
    }

    public int getSettleResult() {
        return settleResult;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * The only writable field on an order.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * A static nested class, so a detail row can be created without an enclosing order.
     */
    public static class DetailsBean {

        private String matchName;
        private String optionName;
        private String betOdds;

        public String getMatchName() {
            return matchName;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getBetOdds() {
            return betOdds;
        }
    }
}
