/*
 * Holds a user entry with a uid, profile fields, a signature and a live id. check and follow are
 * the only mutable fields, changed through their setters.
 */
package com.live.fox.entity;

/**
 * A followed user or fan.
 */
public class Follow {

    private long uid;
    private String avatar;
    private String nickname;
    private int sex;
    /**
     * check starts false for a new entry.
     */
    private boolean check;
    private int userLevel;
    private String signature;
    /**
     * follow is a plain boolean, so toggling it changes only this object.
     */
    private boolean follow;
    private long liveId;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public boolean isCheck() {
        return check;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isFollow() {
        return follow;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
