/*
 * Holds a plain mutable record about an anchor's card. It stores the anchor's identity and display
 * text, image and resource locations, contact details with their amount and gain settings, and
 * gold-coin and total amounts. No getter computes or checks anything, and no setter validates its
 * input. Every field keeps Java's default (null, 0, 0.0 or false) until its setter runs, so
 * readers must handle null strings and zero amounts themselves.
 */
package com.live.fox.entity;

public class AnchorCardEntity {
    private String anchorAvatar;
    private String anchorUid;
    /**
     * Stored as a double, so a value such as 0.1 is held as the nearest binary fraction, not
     * exactly. Adding amounts can show this: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double contactAmount;
    private String contactFlag;
    private int contactGainType;
    private int contactGiftId;
    private String contactInfo;
    private String cover;
    private double giftGoldCoin;
    private String gname;
    /**
     * The field is named isComplete, but its accessors are isComplete() and setComplete(), so
     * JavaBeans-style tools that map by accessor name see a property called complete, not
     * isComplete.
     */
    private boolean isComplete;
    private String nickname;
    private String resourceUrl;
    private String signature;
    private double totalAmount;
    /**
     * uid and anchorUid are separate fields with no link in this class, so setting one never
     * changes the other.
     */
    private String uid;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public double getContactAmount() {
        return contactAmount;
    }

    public String getContactFlag() {
        return contactFlag;
    }

    public int getContactGainType() {
        return contactGainType;
    }

    public int getContactGiftId() {
        return contactGiftId;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getCover() {
        return cover;
    }

    public double getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public String getGname() {
        return gname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSignature() {
        return signature;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUid() {
        return uid;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setContactAmount(double contactAmount) {
        this.contactAmount = contactAmount;
    }

    public void setContactFlag(String contactFlag) {
        this.contactFlag = contactFlag;
    }

    public void setContactGainType(int contactGainType) {
        this.contactGainType = contactGainType;
    }

    public void setContactGiftId(int contactGiftId) {
        this.contactGiftId = contactGiftId;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGiftGoldCoin(double giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
