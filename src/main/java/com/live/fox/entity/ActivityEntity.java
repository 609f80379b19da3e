package com.live.fox.entity;

/**
 * An activity entry: its title and the link opened with its id and the user id.
 */
public class ActivityEntity {

    private String activityLink;
    private long activityId;
    private String title;
    private int signState;

    public String getActivityLink() {
        return activityLink;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public int getSignState() {
        return signState;
    }
}
