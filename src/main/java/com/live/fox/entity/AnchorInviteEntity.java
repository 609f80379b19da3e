/*
 * Holds a serializable record of an anchor's id, nickname and avatar, a broadcast message with its
 * id, a creation time and a live id. It declares no serialVersionUID, so the JVM derives one from
 * the class shape, and adding or removing a field stops older serialized copies from reading back.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class AnchorInviteEntity implements Serializable {
    private long anchorId;
    private String anchorNickname;
    private String avatar;
    private String broadCastMessage;
    /**
     * broadId is a String while anchorId and liveId are longs, so these ids cannot be copied
     * between fields without conversion.
     */
    private String broadId;
    /**
     * A raw long; the class fixes no unit or epoch and stores whatever the caller passes.
     */
    private long createTime;
    private long liveId;

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBroadCastMessage() {
        return broadCastMessage;
    }

    public String getBroadId() {
        return broadId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBroadCastMessage(String broadCastMessage) {
        this.broadCastMessage = broadCastMessage;
    }

    public void setBroadId(String broadId) {
        this.broadId = broadId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
