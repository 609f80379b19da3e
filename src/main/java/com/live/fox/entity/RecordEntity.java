/*
 * Holds one page of asset records in three lists: date-group entries that each carry a label and a
 * summary of counts and amounts, individual record rows, and plain month-day strings. Both nested
 * row types implement PullStickyItem and report a fixed getItemType, 0 for the date-group entry
 * and 1 for the record row, so code handling them as PullStickyItem can tell them apart. The whole
 * object graph is Serializable, which is why each nested type it holds also implements
 * Serializable. Setters store the given lists by reference without copying.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the three lists as whatever List implementations were set, so each
 * must itself be serializable or writing throws NotSerializableException; a null list is written
 * as null.
 */
public class RecordEntity implements Serializable {

    private List<CenterUserAssetsPlusDateVOsBean> centerUserAssetsPlusDateVOs;
    private List<CenterUserAssetsPlusVOSBean> centerUserAssetsPlusVOS;
    /**
     * Plain strings; nothing here checks that they match the dateLabel or monthDay values held by
     * the entries in the other two lists.
     */
    private List<String> groupMonthDay;

    public List<CenterUserAssetsPlusDateVOsBean> getCenterUserAssetsPlusDateVOs() {
        return centerUserAssetsPlusDateVOs;
    }

    public List<CenterUserAssetsPlusVOSBean> getCenterUserAssetsPlusVOS() {
        return centerUserAssetsPlusVOS;
    }

    public List<String> getGroupMonthDay() {
        return groupMonthDay;
    }

    public void setCenterUserAssetsPlusDateVOs(List<CenterUserAssetsPlusDateVOsBean> centerUserAssetsPlusDateVOs) {
        this.centerUserAssetsPlusDateVOs = centerUserAssetsPlusDateVOs;
    }

    public void setCenterUserAssetsPlusVOS(List<CenterUserAssetsPlusVOSBean> centerUserAssetsPlusVOS) {
        this.centerUserAssetsPlusVOS = centerUserAssetsPlusVOS;
    }

    public void setGroupMonthDay(List<String> groupMonthDay) {
        this.groupMonthDay = groupMonthDay;
    }


    /**
     * Group entry with a label and a nested summary; the summary stays null until
     * setCenterUserAssetsPlusCountVO is called, so readers must check it before use.
     */
    public static class CenterUserAssetsPlusDateVOsBean implements Serializable, PullStickyItem {

        private CenterUserAssetsPlusCountVOBean centerUserAssetsPlusCountVO;
        private String dateLabel;

        public CenterUserAssetsPlusCountVOBean getCenterUserAssetsPlusCountVO() {
            return centerUserAssetsPlusCountVO;
        }

        public String getDateLabel() {
            return dateLabel;
        }

        public void setCenterUserAssetsPlusCountVO(CenterUserAssetsPlusCountVOBean centerUserAssetsPlusCountVO) {
            this.centerUserAssetsPlusCountVO = centerUserAssetsPlusCountVO;
        }

        public void setDateLabel(String dateLabel) {
            this.dateLabel = dateLabel;
        }

        /**
         * Returns 0, while CenterUserAssetsPlusVOSBean returns 1; these two values are the only
         * thing that separates the two row kinds when both are held as PullStickyItem.
         */
        @Override
        public int getItemType() {
            return 0;
        }


        /**
         * betMoney, totalNum and winLose are all strings, so a caller must parse them before
         * arithmetic. The class is Serializable because the enclosing entry holds it as a field
         * and is serialized along with it.
         */
        public static class CenterUserAssetsPlusCountVOBean implements Serializable {

            private String betMoney;
            private String totalNum;
            private String winLose;

            public String getBetMoney() {
                return betMoney;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getWinLose() {
                return winLose;
            }

            public void setBetMoney(String betMoney) {
                this.betMoney = betMoney;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setWinLose(String winLose) {
                this.winLose = winLose;
            }
        }
    }

    /**
     * Single record row. Amounts such as betAmount and profitAmount are strings, while goldCoin is
     * a double and uid a long, so unset values read 0.0 and 0 for those two and null for every
     * string. No no-arg constructor is declared, so an instance comes only from one of the two
     * constructors below.
     */
    public static class CenterUserAssetsPlusVOSBean implements Serializable, PullStickyItem {

        private String betAmount;
        private String gameName;
        private String gmtAllCreate;
        private String gmtCreate;
        private String dateLabel;
        private double goldCoin;
        private String icon;
        private String monthDay;
        private String name;
        private String profitAmount;
        private String status;
        private String trn;
        private String typeName;
        private long uid;
        private String yearMonthDay;

        /**
         * Copies each of the fifteen fields from the source. A null source leaves the new object
         * at defaults, so new CenterUserAssetsPlusVOSBean(null) gives null strings, goldCoin 0.0
         * and uid 0. Values are assigned directly, so the copy shares the same String instances,
         * which is harmless because strings are immutable. A field added to the class must also be
         * copied here or copies will drop it.
         */
        public CenterUserAssetsPlusVOSBean(CenterUserAssetsPlusVOSBean centerUserAssetsPlusVOSBean){
            if(centerUserAssetsPlusVOSBean == null)
                return;
            this.betAmount = centerUserAssetsPlusVOSBean.betAmount;
            this.gameName = centerUserAssetsPlusVOSBean.gameName;
            this.gmtAllCreate = centerUserAssetsPlusVOSBean.gmtAllCreate;
            this.gmtCreate = centerUserAssetsPlusVOSBean.gmtCreate;
            this.goldCoin = centerUserAssetsPlusVOSBean.goldCoin;
            this.icon = centerUserAssetsPlusVOSBean.icon;
            this.monthDay = centerUserAssetsPlusVOSBean.monthDay;
            this.name = centerUserAssetsPlusVOSBean.name;
            this.profitAmount = centerUserAssetsPlusVOSBean.profitAmount;
            this.status = centerUserAssetsPlusVOSBean.status;
            this.trn = centerUserAssetsPlusVOSBean.trn;
            this.uid = centerUserAssetsPlusVOSBean.uid;
            this.yearMonthDay = centerUserAssetsPlusVOSBean.yearMonthDay;
            this.dateLabel = centerUserAssetsPlusVOSBean.dateLabel;
            this.typeName = centerUserAssetsPlusVOSBean.typeName;
        }

        /**
         * Argument order differs from field declaration order: goldCoin is fifth here, and
         * dateLabel and typeName come last. Since most arguments are Strings, swapping two of them
         * still compiles, so positional calls must follow this signature.
         */
        public CenterUserAssetsPlusVOSBean(String betAmount, String gameName, String gmtAllCreate, String gmtCreate, double goldCoin, String icon, String monthDay, String name, String profitAmount, String status, String trn, long uid, String yearMonthDay, String dateLabel, String typeName) {
            this.betAmount = betAmount;
            this.gameName = gameName;
            this.gmtAllCreate = gmtAllCreate;
            this.gmtCreate = gmtCreate;
            this.goldCoin = goldCoin;
            this.icon = icon;
            this.monthDay = monthDay;
            this.name = name;
            this.profitAmount = profitAmount;
            this.status = status;
            this.trn = trn;
            this.uid = uid;
            this.yearMonthDay = yearMonthDay;
            this.dateLabel = dateLabel;
            this.typeName = typeName;
        }

        public String getBetAmount() {
            return betAmount;
        }

        public String getDateLabel() {
            return dateLabel;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGmtAllCreate() {
            return gmtAllCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public String getName() {
            return name;
        }

        public String getProfitAmount() {
            return profitAmount;
        }

        public String getStatus() {
            return status;
        }

        public String getTrn() {
            return trn;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getUid() {
            return uid;
        }

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public void setBetAmount(String betAmount) {
            this.betAmount = betAmount;
        }

        public void setDateLabel(String dateLabel) {
            this.dateLabel = dateLabel;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGmtAllCreate(String gmtAllCreate) {
            this.gmtAllCreate = gmtAllCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGoldCoin(double goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfitAmount(String profitAmount) {
            this.profitAmount = profitAmount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTrn(String trn) {
            this.trn = trn;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setYearMonthDay(String yearMonthDay) {
            this.yearMonthDay = yearMonthDay;
        }
    }
}
