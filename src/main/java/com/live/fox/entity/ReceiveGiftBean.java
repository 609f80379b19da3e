/*
 * Holds one received-gift event as a serializable bean: the sender's uid, nickname, level and
 * avatar, the anchor's name and avatar, which gift and how many, plus combo and display flags.
 * Besides plain accessors, getSender turns the sender fields into a new User, and isCombo compares
 * this event with a later one to decide whether the later one continues the same combo run. No
 * setter checks its input, so callers fill the bean field by field.
 */
package com.live.fox.entity;

import com.live.fox.utils.StringUtils;

import java.io.Serializable;

public class ReceiveGiftBean implements Serializable {
    /**
     * Sender id kept as text; getSender parses it to a long and isCombo calls equals on it, so it
     * must be numeric for the first and non-null for the second.
     */
    private String uid;
    private String nickname;
    private String anchorNickname;
    private String avatar;

    private String anchorAvatar;
    private String content;
    private int userLevel;
    private int gid;
    private String timestamp;
    private String trn;
    private String gname;
    private String turntableRecordId;
    /**
     * combo and count start at 1, so an event built with only a gift id still counts as one gift
     * at the first combo step.
     */
    private int combo = 1;
    private int count = 1;
    /**
     * Unlike the other fields, chatHide is public and can be written directly as well as through
     * setChatHide.
     */
    public int chatHide;
    private int mlValue;

    private int luck;

    private int interactiveAvatar;

    private int tipType;


    private int giftType;


    private int status;
    private long rq;
    private long liveId;

    /**
     * Package-private, so classes in this package can read or replace it without the accessors;
     * toString prints it through Gift's own toString.
     */
    Gift propMap;

    /**
     * Sets only the gift id; every other field keeps its default, including combo and count of 1.
     */
    public ReceiveGiftBean(int gid) {
        this.gid = gid;
    }

    public ReceiveGiftBean() {

    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatHide() {
        return chatHide;
    }

    public int getCombo() {
        return combo;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGname() {
        return gname;
    }

    public int getInteractiveAvatar() {
        return interactiveAvatar;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getLuck() {
        return luck;
    }

    public int getMlValue() {
        return mlValue;
    }

    public String getNickname() {
        return nickname;
    }

    public Gift getPropMap() {
        return propMap;
    }

    public long getRq() {
        return rq;
    }

    /**
     * Builds a new User on each call from uid, nickname and userLevel only; avatar and the other
     * fields are not copied. Returns null when StringUtils.isEmpty reports uid as empty. A uid of
     * "42" gives a User with uid 42L, while a non-numeric uid makes Long.parseLong throw
     * NumberFormatException.
     */
    public User getSender() {
        if (StringUtils.isEmpty((CharSequence) uid)) {
            return null;
        }
        User user = new User();
        user.setUid(Long.parseLong(uid));
        user.setNickname(nickname);
        user.setUserLevel(userLevel);
        return user;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTipType() {
        return tipType;
    }

    public String getTrn() {
        return trn;
    }

    public String getTurntableRecordId() {
        return turntableRecordId;
    }

    public String getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * True when other is the same gift from the same sender with the same per-send count and a
     * strictly higher combo step. Example: this has gid 5, uid "42", count 1, combo 2; an other
     * with gid 5, uid "42", count 1 and combo 3 gives true, combo 2 gives false, and count 10
     * gives false. A null uid on this side, or a null other, throws NullPointerException.
     */
    public boolean isCombo(ReceiveGiftBean other) {
        return getGid() == other.getGid()
                && getUid().equals(other.getUid())
                && getCount() == other.getCount()
                && getCombo() < other.getCombo();
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatHide(int chatHide) {
        this.chatHide = chatHide;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setInteractiveAvatar(int interactiveAvatar) {
        this.interactiveAvatar = interactiveAvatar;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setMlValue(int mlValue) {
        this.mlValue = mlValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPropMap(Gift propMap) {
        this.propMap = propMap;
    }

    public void setRq(long rq) {
        this.rq = rq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public void setTrn(String trn) {
        this.trn = trn;
    }

    public void setTurntableRecordId(String turntableRecordId) {
        this.turntableRecordId = turntableRecordId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        // Lists every field, including propMap, so logging an event shows the whole payload.
        return "ReceiveGiftBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", content='" + content + '\'' +
                ", userLevel=" + userLevel +
                ", gid=" + gid +
                ", timestamp='" + timestamp + '\'' +
                ", trn='" + trn + '\'' +
                ", gname='" + gname + '\'' +
                ", turntableRecordId='" + turntableRecordId + '\'' +
                ", combo=" + combo +
                ", count=" + count +
                ", chatHide=" + chatHide +
                ", mlValue=" + mlValue +
                ", luck=" + luck +
                ", interactiveAvatar=" + interactiveAvatar +
                ", tipType=" + tipType +
                ", giftType=" + giftType +
                ", status=" + status +
                ", rq=" + rq +
                ", liveId=" + liveId +
                ", propMap=" + propMap +
                '}';
    }

}
