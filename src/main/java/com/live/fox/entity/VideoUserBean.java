/*
 * Holds the user attached to a video: name, avatar, identity code, a live id and a uid, each with
 * its own getter and setter.
 */
package com.live.fox.entity;

public class VideoUserBean {

    private String authorName;
    private String avatar;
    private int identity;
    /**
     * liveId is an int while uid is a long, so ids beyond the int range fit only in uid.
     */
    private int liveId;
    private long uid;

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLiveId() {
        return liveId;
    }

    public long getUid() {
        return uid;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
