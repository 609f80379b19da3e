/*
 * Records a crowdfunding summary, read only through getters: a text, a giver count, on/off and
 * status ints, giver avatar strings and per-gift entries. Each ListGiftDetaileBean pairs a gift id
 * and cover with its received count and target total, a name, a price and a check flag. Apart from
 * received, every nested field has a setter, so gift entries can be built or changed in code.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A gift crowdfunding: its text, givers, gift goals and giver avatars.
 */
public class CrowdFundingRecordEntity {

    private String content;
    private int giftGiversNumber;
    /**
     * Neither list has a setter here, and both stay null unless they are set by other means.
     */
    private List<ListGiftDetaileBean> listGiftDetaile;
    private List<String> userHeadSculpture;
    private int onOff;
    private int avtivityStatus;

    public String getContent() {
        return content;
    }

    public int getGiftGiversNumber() {
        return giftGiversNumber;
    }

    public List<ListGiftDetaileBean> getListGiftDetaile() {
        return listGiftDetaile;
    }

    public List<String> getUserHeadSculpture() {
        return userHeadSculpture;
    }

    public int getOnOff() {
        return onOff;
    }

    public int getAvtivityStatus() {
        return avtivityStatus;
    }

    public static class ListGiftDetaileBean {

        private int giftId;
        private int received;
        private int totalGiftNumber;
        private String cover;
        /**
         * Selection flag, the only boolean in the nested entry, false by default.
         */
        private boolean check;

        public int getGiftId() {
            return giftId;
        }

        public int getReceived() {
            return received;
        }

        public int getTotalGiftNumber() {
            return totalGiftNumber;
        }

        public String getCover() {
            return cover;
        }

        public boolean isCheck() {
            return check;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setTotalGiftNumber(int totalGiftNumber) {
            this.totalGiftNumber = totalGiftNumber;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        private String gName;
        private double goldCoin;

        public String getgName() {
            return gName;
        }

        public void setgName(String gName) {
            this.gName = gName;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(double goldCoin) {
            this.goldCoin = goldCoin;
        }
    }
}
