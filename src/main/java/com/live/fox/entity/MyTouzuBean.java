/*
 * Holds one bet record: its amount, times, timestamps, award status, profit, drawn results and the
 * bet number nested in PlayNumReqBean. Every field is private and has only a getter, so the shown
 * code offers no way to change a record once it is built.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lottery bet record shown in detail.
 */
public class MyTouzuBean implements Serializable {

    private String nickName;
    private String expect;
    private long betAmount;
    private int times;
    private long createTime;
    private PlayNumReqBean playNumReq;
    private int awardStatus;
    private double realProfitAmount;
    private int payMethd;
    /**
     * A boxed Long, unlike createTime, so getUpdateTime returns null when no value was set, and
     * unboxing that into a long throws NullPointerException.
     */
    private Long updateTime;
    private List<Integer> resultList;

    public String getNickName() {
        return nickName;
    }

    public String getExpect() {
        return expect;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public int getTimes() {
        return times;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PlayNumReqBean getPlayNumReq() {
        return playNumReq;
    }

    public int getAwardStatus() {
        return awardStatus;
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

    public List<Integer> getResultList() {
        return resultList;
    }

    /**
     * Serializable like its outer class, so Java serialization of a record also covers playNumReq;
     * resultList needs a serializable List implementation at runtime.
     */
    public static class PlayNumReqBean implements Serializable {

        private String num;

        public String getNum() {
            return num;
        }
    }
}
