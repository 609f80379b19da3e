/*
 * Describes an activity's distribute type, id, home page and detail strings and a message, all
 * read-only with no setters.
 */
package com.live.fox.entity;

/**
 * An activity of the activity list.
 */
public class HongdongBean {

    private int distributeType;
    /**
     * The id is a String here, not a number.
     */
    private String id;
    private String activityHomePage;
    private String activityDetail;
    private String msg;

    public int getDistributeType() {
        return distributeType;
    }

    public String getId() {
        return id;
    }

    public String getActivityHomePage() {
        return activityHomePage;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getMsg() {
        return msg;
    }
}
