/*
 * Holds a user's noble level, vipUid, end time and group, plus three hide switches. Only the room,
 * chat and rank hide values have setters, so they are the only fields callers can change on an
 * existing instance.
 */
package com.live.fox.entity;

/**
 * The noble state of the user and the privileges switched on.
 */
public class Noble {

    private int roomHide;
    private int chatHide;
    private int rankHide;
    private int levelId;
    private int vipUid;
    /**
     * Held as a long, unlike User's endTime, which is a String.
     */
    private long endTime;
    private String group;

    public int getRoomHide() {
        return roomHide;
    }

    public int getChatHide() {
        return chatHide;
    }

    public int getRankHide() {
        return rankHide;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getVipUid() {
        return vipUid;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGroup() {
        return group;
    }

    public void setRoomHide(int roomHide) {
        this.roomHide = roomHide;
    }

    public void setChatHide(int chatHide) {
        this.chatHide = chatHide;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }
}
