/*
 * Read-only row of the blocked-users list; it has getters only, and uid is a long while sex and
 * level are plain ints.
 */
package com.live.fox.entity;

/**
 * A blocked user as listed in the blacklist.
 */
public class Black {

    private long uid;
    private String avatar;
    private String nickname;
    private int userLevel;
    private int sex;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getSex() {
        return sex;
    }
}
