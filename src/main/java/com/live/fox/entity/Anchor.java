/*
 * Serializable, so an anchor can be carried in a Bundle or Intent extra. The card fields (content,
 * jump URL, open way) have getters but no setters, so they are only filled from outside, for
 * example by a parser. The profile fields have setters, so callers can build an entry by hand; of
 * those, only nickname and anchor id can be read back here.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * An anchor or search result entry: ids, room type and the content/jump URL of a card.
 */
public class Anchor implements Serializable {

    private int roomType;
    private String content;
    private String jumpUrl;
    /**
     * Has no setter, so an anchor built through the setters keeps the int default 0.
     */
    private int openWay;
    private long anchorId;
    private String nickname;
    private String avatar;
    private String signature;
    private long liveId;
    private int type;
    private double price;
    /**
     * False unless setPking is called or the field is filled in.
     */
    private boolean pking;
    private int rq;
    private int toy;

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOpenWay() {
        return openWay;
    }

    public String getNickname() {
        return nickname;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public void setRq(int rq) {
        this.rq = rq;
    }

    public void setToy(int toy) {
        this.toy = toy;
    }
}
