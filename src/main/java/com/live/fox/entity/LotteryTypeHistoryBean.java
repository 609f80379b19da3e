/*
 * Records a total bet count and a total profit, plus one ResultListBean per lottery with its name,
 * icon, nickname, bet count and summed bet and profit amounts. Every field is read-only.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The game record summary of a user, per lottery.
 */
public class LotteryTypeHistoryBean {

    private List<ResultListBean> resultList;
    /**
     * totalBet is an int while totalProfit is a double, so only the profit can carry fractions.
     */
    private int totalBet;
    private double totalProfit;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public int getTotalBet() {
        return totalBet;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public static class ResultListBean {

        private String lotteryIcon;
        private String nickName;
        private int lotteryCount;
        private double betAmountAll;
        /**
         * A double, so it can hold negative and fractional amounts.
         */
        private double profitAmountAll;
        private String lotteryName;

        public String getLotteryIcon() {
            return lotteryIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLotteryCount() {
            return lotteryCount;
        }

        public double getBetAmountAll() {
            return betAmountAll;
        }

        public double getProfitAmountAll() {
            return profitAmountAll;
        }

        public String getLotteryName() {
            return lotteryName;
        }
    }
}
