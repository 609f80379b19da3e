/*
 * Stores one conversation row tied to the signed-in user's uid and the other party's uid. It
 * carries that party's nickname, avatar, sex and level, and the latest message text, time and
 * unread count.
 */
package com.live.fox.entity;

/**
 * A private conversation kept on the device: the other user and the last letter, for one
 * signed-in user.
 */
public class Conversation {

    private long loginUid;
    private long otherUid;
    private String nickname;
    private String avatar;
    private int sex;
    private int userLevel;
    private String content;
    private long time;
    private int unread;

    /**
     * Sets all nine fields at once. The class has no setters, so a new unread count or last
     * message means building a new Conversation.
     */
    public Conversation(long loginUid, long otherUid, String nickname, String avatar, int sex, int userLevel,
                        String content, long time, int unread) {
        this.loginUid = loginUid;
        this.otherUid = otherUid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.userLevel = userLevel;
        this.content = content;
        this.time = time;
        this.unread = unread;
    }

    public long getLoginUid() {
        return loginUid;
    }

    public long getOtherUid() {
        return otherUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnread() {
        return unread;
    }
}
