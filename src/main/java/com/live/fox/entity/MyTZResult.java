/*
 * Records one lottery bet: lottery id, name and icon, expect, times, bet amount, award status,
 * result list, real profit, payMethd, and create and update times. It also holds a nested
 * PlayNumReqBean with a num String. All fields are read-only.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lottery bet record.
 */
public class MyTZResult implements Serializable {

    private long createTime;
    private String nickName;
    private long betAmount;
    private String lotteryId;
    private String icon;
    private int awardStatus;
    private String lotteryName;
    /**
     * The list is serialized along with its owner, so its runtime type must be Serializable.
     */
    private List<String> resultList;
    private String expect;
    private int times;
    private PlayNumReqBean playNumReq;
    private double realProfitAmount;
    private int payMethd;
    /**
     * A boxed Long, so it can be null when absent, unlike createTime, which defaults to 0.
     */
    private Long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getIcon() {
        return icon;
    }

    public int getAwardStatus() {
        return awardStatus;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public List<String> getResultList() {
        return resultList;
    }

    public String getExpect() {
        return expect;
    }

    public int getTimes() {
        return times;
    }

    public PlayNumReqBean getPlayNumReq() {
        return playNumReq;
    }

    public double getRealProfitAmount() {
        return realProfitAmount;
    }

    public int getPayMethd() {
        return payMethd;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Serializable too, since serializing a MyTZResult also writes playNumReq when it is non-null.
     */
    public static class PlayNumReqBean implements Serializable {

        private String num;

        public String getNum() {
            return num;
        }
    }
}
