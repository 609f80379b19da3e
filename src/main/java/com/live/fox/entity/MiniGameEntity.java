/*
 * Describes one mini game: identifiers, names, an icon and a description, two double coin amounts,
 * status and sort codes, an operator string and two long time fields. It implements Serializable
 * so instances can pass through Java object streams; every field is a primitive or a String, both
 * of which serialise directly. The accessors only store and return values with no checks, so any
 * range rules must be enforced by callers.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class MiniGameEntity implements Serializable {

    /**
     * Both coin amounts are doubles, so sums may carry binary rounding error; for example, 0.1 +
     * 0.2 is not exactly 0.3.
     */
    private double basicLotteryCoin;
    private double advancedLotteryCoin ;
    private int id;
    private String tenantSys;
    private String gameTypeName;
    private String gameName;
    private String illustrate;
    private String gameIcon;
    private String operator;
    /**
     * updateTime and createTime are longs, so values above 2147483647 fit without overflow.
     */
    private long updateTime;
    private long createTime;
    /**
     * status and sort are stored as raw ints; no set of allowed values is enforced here, and an
     * unset one reads as 0.
     */
    private int status;
    private int sort;

    public double getAdvancedLotteryCoin() {
        return advancedLotteryCoin;
    }

    public double getBasicLotteryCoin() {
        return basicLotteryCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameTypeName() {
        return gameTypeName;
    }

    public int getId() {
        return id;
    }

    public String getIllustrate() {
        return illustrate;
    }

    public String getOperator() {
        return operator;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTenantSys() {
        return tenantSys;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAdvancedLotteryCoin(double advancedLotteryCoin) {
        this.advancedLotteryCoin = advancedLotteryCoin;
    }

    public void setBasicLotteryCoin(double basicLotteryCoin) {
        this.basicLotteryCoin = basicLotteryCoin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameTypeName(String gameTypeName) {
        this.gameTypeName = gameTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIllustrate(String illustrate) {
        this.illustrate = illustrate;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenantSys(String tenantSys) {
        this.tenantSys = tenantSys;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
