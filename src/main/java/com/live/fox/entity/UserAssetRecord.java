/*
 * Holds three integer settings, page, timeType and type, for an asset record query, each read and
 * written through its own getter and setter.
 */
package com.live.fox.entity;

public class UserAssetRecord {

    /**
     * All three fields start at 0 until set, and no setter checks the range.
     */
    private int page;
    private int timeType;
    private int type;

    public int getPage() {
        return page;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
