/*
 * Models an outgoing socket message made of a protocol, a messageId and data, plus nested payload
 * types for room data, room info, room entry settings with a watermark, and AppFlayerBean. The
 * outer message has setters but no getters, so the shown code builds it field by field and offers
 * no way to read it back. The data field takes the payload already turned into a string, not a
 * nested object. Among the nested classes, DataBean is mostly written, while RoomInfoBean,
 * EnterRoomBean, RoomWatermarkBean and AppFlayerBean are read-only.
 */
package com.live.fox.entity;

import java.util.ArrayList;

/**
 * A message sent on the live-list socket: protocol, message id and data as a JSON string.
 */
public class WsEntity {

    /**
     * Protocol codes for setProtocol. The four list codes run from 2010 to 2013, and WsEntity2
     * adds 3001 for videos, so a new code needs a value distinct from all of these to be told
     * apart.
     */
    public static final int BUSINESS_LIST_INTER_ROOM = 2010;
    public static final int BUSINESS_LIST_EXIT_ROOM = 2011;
    public static final int BUSINESS_LIVE_ROOM_INFO = 2012;
    public static final int BUSINESS_USER_HEART = 2013;

    /**
     * The payload as a string, so a bean such as DataBean has to be converted to a string before
     * it is passed to setData.
     */
    private String data;
    private int protocol;
    private String messageId;

    public void setData(String data) {
        this.data = data;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public static class AppFlayerBean {

        private boolean flagFirstSavaMoney;
        /**
         * A long, unlike User's double goldCoin, so this field cannot hold fractional coin values.
         */
        private long goldCoin;

        public boolean isFlagFirstSavaMoney() {
            return flagFirstSavaMoney;
        }

        public long getGoldCoin() {
            return goldCoin;
        }
    }

    /**
     * WsEntity2 declares its own nested DataBean, which hides this one inside WsEntity2, so
     * WsEntity2.DataBean names the video payload and not this class. Its setters cover profile
     * values that User also holds. liveId and type are the only fields with both a getter and a
     * setter; previewStatus, showRechargeGift, price and roomPwd can only be read.
     */
    public static class DataBean {

        private long liveId;
        private String avatar;
        private int userExp;
        private int userLevel;
        private String nickname;
        private int sex;
        private long carId;
        private int roomHide;
        private ArrayList<Integer> badgeList;
        private int type;
        private String bimgs;
        private String resourceUrl;
        private int previewStatus;
        private String showRechargeGift;
        private double price;
        private long roomPwd;

        public long getLiveId() {
            return liveId;
        }

        public int getType() {
            return type;
        }

        public int getPreviewStatus() {
            return previewStatus;
        }

        public String getShowRechargeGift() {
            return showRechargeGift;
        }

        public double getPrice() {
            return price;
        }

        public long getRoomPwd() {
            return roomPwd;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUserExp(int userExp) {
            this.userExp = userExp;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setCarId(long carId) {
            this.carId = carId;
        }

        public void setRoomHide(int roomHide) {
            this.roomHide = roomHide;
        }

        public void setBadgeList(ArrayList<Integer> badgeList) {
            this.badgeList = badgeList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setBimgs(String bimgs) {
            this.bimgs = bimgs;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }
    }

    public static class EnterRoomBean {

        private int isActivityRoulette;
        private int contactFlag;
        /**
         * Named anchorCardReq but typed as RoomWatermarkBean, so getAnchorCardReq returns the
         * watermark settings.
         */
        private RoomWatermarkBean anchorCardReq;

        public int getIsActivityRoulette() {
            return isActivityRoulette;
        }

        public int getContactFlag() {
            return contactFlag;
        }

        public RoomWatermarkBean getAnchorCardReq() {
            return anchorCardReq;
        }
    }

    /**
     * Read-only room details: live id, roomPrice as a double, type, roomPwd as a long, and toy.
     */
    public static class RoomInfoBean {

        private long liveId;
        private double roomPrice;
        private int type;
        private long roomPwd;
        private int toy;

        public long getLiveId() {
            return liveId;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public int getType() {
            return type;
        }

        public long getRoomPwd() {
            return roomPwd;
        }

        public int getToy() {
            return toy;
        }
    }

    public static class RoomWatermarkBean {

        private String content;
        /**
         * A String, so any parsing of the colour is left to the caller; fontSize, x and y are
         * floats and style is an int.
         */
        private String textColor;
        private float fontSize;
        private boolean fontBold;
        private int style;
        private float x;
        private float y;

        public String getContent() {
            return content;
        }

        public String getTextColor() {
            return textColor;
        }

        public float getFontSize() {
            return fontSize;
        }

        public boolean isFontBold() {
            return fontBold;
        }

        public int getStyle() {
            return style;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
