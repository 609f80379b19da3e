/*
 * Holds one private message with its ids, text, times, sender and other uids and profile, all
 * settable so a letter can be built field by field. getItemType passes layout to the
 * BaseRecyclerViewAdapterHelper multi-type adapter. layout must therefore be set before the letter
 * is shown, or it stays 0 and the letter takes the received bubble.
 */
package com.live.fox.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A private message; its layout picks the chat bubble (0 received, 1 sent).
 */
public class Letter implements MultiItemEntity {

    private int letterId;
    /**
     * type and messageType are two separate ints, each with its own setter. Neither affects
     * getItemType, which reads only layout.
     */
    private int type;
    private String content;
    private int layout;
    private long timestamp;
    private int messageType;
    private String nickname;
    private String avatar;
    /**
     * sendUid and otherUid are stored separately, so a letter records both the sender's uid and
     * the other uid.
     */
    private long sendUid;
    private long otherUid;
    private int sex;
    private int userLevel;

    public int getLetterId() {
        return letterId;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public int getLayout() {
        return layout;
    }

    public long getSendUid() {
        return sendUid;
    }

    public long getOtherUid() {
        return otherUid;
    }

    public int getSex() {
        return sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setLetterId(int letterId) {
        this.letterId = letterId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setOtherUid(long otherUid) {
        this.otherUid = otherUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /** Chat bubble type: the layout, 0 for a received letter and 1 for a sent one. */
    @Override
    public int getItemType() {
        return layout;
    }
}
