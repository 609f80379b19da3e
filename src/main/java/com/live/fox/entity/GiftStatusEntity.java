/*
 * Carries a set of crowdfunding-related values (content text, order number, schedulePercentage,
 * status, uid, nickname, liveRecordId, giftGold, id, showCrowd) plus a list of nested
 * ConfigPropBaseListBean entries. Every field is read and written only through its getter and
 * setter, and nothing is computed or checked. Each getter returns exactly what its setter last
 * stored. The outer object holds the list only by reference.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets Java serialization write this object, but that also needs each
 * field value, including whatever List instance is set, to be serializable at runtime.
 */
public class GiftStatusEntity implements Serializable {

    /**
     * Fields never set keep Java defaults: null for the Strings and the list, 0 for the numbers
     * and false for showCrowd, so a getter cannot tell an unset value from a real zero or false.
     */
    private String configPropBaseId;
    private String crowdfundingContent;
    private double schedulePercentage;
    private String crowdfundingOrderNo;
    private int status;
    /**
     * uid is a long while id, liveRecordId and giftGold are int, so only uid can hold values above
     * 2147483647.
     */
    private long uid;
    private String nickname;
    private int liveRecordId;
    private int giftGold;
    private int id;
    private boolean showCrowd;
    private List<ConfigPropBaseListBean> configPropBaseList;

    public String getConfigPropBaseId() {
        return configPropBaseId;
    }

    public void setConfigPropBaseId(String configPropBaseId) {
        this.configPropBaseId = configPropBaseId;
    }

    public String getCrowdfundingContent() {
        return crowdfundingContent;
    }

    public void setCrowdfundingContent(String crowdfundingContent) {
        this.crowdfundingContent = crowdfundingContent;
    }

    public double getSchedulePercentage() {
        return schedulePercentage;
    }

    public void setSchedulePercentage(double schedulePercentage) {
        this.schedulePercentage = schedulePercentage;
    }

    public String getCrowdfundingOrderNo() {
        return crowdfundingOrderNo;
    }

    public void setCrowdfundingOrderNo(String crowdfundingOrderNo) {
        this.crowdfundingOrderNo = crowdfundingOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLiveRecordId() {
        return liveRecordId;
    }

    public void setLiveRecordId(int liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Named isShowCrowd rather than getShowCrowd, as usual for a boolean, so bean-style tools see
     * the property as showCrowd.
     */
    public boolean isShowCrowd() {
        return showCrowd;
    }

    public void setShowCrowd(boolean showCrowd) {
        this.showCrowd = showCrowd;
    }

    /**
     * Returns the stored list itself, not a copy: changes made through it change this entity, and
     * it is null until setConfigPropBaseList is called.
     */
    public List<ConfigPropBaseListBean> getConfigPropBaseList() {
        return configPropBaseList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getConfigPropBaseList.
     */
    public void setConfigPropBaseList(List<ConfigPropBaseListBean> configPropBaseList) {
        this.configPropBaseList = configPropBaseList;
    }

    /**
     * Static, so instances can be created without a GiftStatusEntity; it implements Serializable
     * so list elements can be serialized along with the outer object.
     */
    public static class ConfigPropBaseListBean implements Serializable {

        /**
         * The int fields here are stored without range checks; any int value, negatives included,
         * is kept as given.
         */
        private int bimgs;
        private int gid;
        private String gname;
        private String resourceUrl;
        private int pimgs;
        private int sort;
        private int goldCoin;
        private String cover;
        private String tags;
        private int type;
        private int simgs;
        private int duration;
        private String descript;
        /**
         * isShow and isDiscard are ints, not booleans, with getters getIsShow and getIsDiscard;
         * this class does not define which values count as shown or discarded.
         */
        private int isShow;
        private int playType;
        private int giftType;
        private int isDiscard;
        /**
         * version is only stored and returned; nothing in this class compares or increments it.
         */
        private int version;

        public int getBimgs() {
            return bimgs;
        }

        public void setBimgs(int bimgs) {
            this.bimgs = bimgs;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getPimgs() {
            return pimgs;
        }

        public void setPimgs(int pimgs) {
            this.pimgs = pimgs;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSimgs() {
            return simgs;
        }

        public void setSimgs(int simgs) {
            this.simgs = simgs;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public int getIsDiscard() {
            return isDiscard;
        }

        public void setIsDiscard(int isDiscard) {
            this.isDiscard = isDiscard;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
