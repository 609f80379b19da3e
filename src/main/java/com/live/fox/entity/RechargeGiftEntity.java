/*
 * Describes one recharge gift offer as a serializable bean: the recharge amount it is tied to, its
 * name, content, tag, status and total value, plus the list of gifts it carries. Each list entry
 * is a GiftsBean naming a gift by id, cover, name, count and type. Only accessors are defined;
 * nothing is computed or checked here.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeGiftEntity implements Serializable {

    private String content;
    /**
     * createTime is a long while updateTime is a String, so the two timestamps are stored in
     * different forms and cannot be compared directly.
     */
    private long createTime;
    /**
     * setGifts stores the given list and getGifts returns that same reference, so a change made
     * through either is seen by every holder; it is null until set.
     */
    private List<GiftsBean> gifts;

    private String gname;

    private long id;
    private double rechargeAmount;
    private int status;
    private String tag;
    /**
     * totalValue is kept as text while rechargeAmount is a double, so any arithmetic between them
     * needs a parse first.
     */
    private String totalValue;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public String getGname() {
        return gname;
    }

    public long getId() {
        return id;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * One gift inside the offer; static, so it can be created and deserialized without an
     * enclosing RechargeGiftEntity. Its gid is a String, unlike the int gid in ReceiveGiftBean.
     */
    public static class GiftsBean implements Serializable {

        private String gid;
        private String giftCover;
        private String giftName;
        /**
         * Count stored for this gift; nothing here restricts it to positive values.
         */
        private int giftNum;
        private int type;

        public String getGid() {
            return gid;
        }

        public String getGiftCover() {
            return giftCover;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getType() {
            return type;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGiftCover(String giftCover) {
            this.giftCover = giftCover;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
