/*
 * Models one filter choice, described by a name and code, a start and end time, a day value or a
 * status, together with a select flag. Every field except activityLanguage and type has a setter,
 * so choices can be built directly in code.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * One choice of a record filter: a name and code, or a time range, day or status.
 */
public class FilterTypeEntity implements Serializable {

    /**
     * Every field is a primitive or a String, so the whole object serializes, which lets
     * FilterDialogBean put these items in a Parcel through writeList.
     */
    private boolean select;
    private String assertName;
    /**
     * startTime and endTime are longs that stay 0 when no time range is set.
     */
    private long startTime;
    private long endTime;
    private int day;
    private int status;
    private String assertCode;
    private String activityLanguage;
    private int type;

    public String getAssertName() {
        return assertName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }

    public String getAssertCode() {
        return assertCode;
    }

    public String getActivityLanguage() {
        return activityLanguage;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setAssertName(String assertName) {
        this.assertName = assertName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAssertCode(String assertCode) {
        this.assertCode = assertCode;
    }
}
