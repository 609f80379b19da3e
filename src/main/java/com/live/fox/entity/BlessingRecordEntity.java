/*
 * A running bag's record wraps a GiftLuckBagDetailVOBean that carries the config and detail ids
 * and the current user's join state. Both classes are Serializable, so the record can be passed
 * between screens whole. Every field has a getter only.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * A running lucky bag: its totals, join rule and the detail ids used to join.
 */
public class BlessingRecordEntity implements Serializable {

    private GiftLuckBagDetailVOBean giftLuckBagDetailVO;
    /**
     * Text rather than a number, so it must be parsed for any arithmetic.
     */
    private String totalAnchorGold;
    private int peopleNum;
    private String joinType;
    private String joinCase;
    /**
     * False unless filled in.
     */
    private boolean curFull;
    private String agreement;

    public GiftLuckBagDetailVOBean getGiftLuckBagDetailVO() {
        return giftLuckBagDetailVO;
    }

    public String getTotalAnchorGold() {
        return totalAnchorGold;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getJoinCase() {
        return joinCase;
    }

    public boolean isCurFull() {
        return curFull;
    }

    public String getAgreement() {
        return agreement;
    }

    public static class GiftLuckBagDetailVOBean implements Serializable {

        private int joinNum;
        /**
         * False unless filled in.
         */
        private boolean flagJoin;
        /**
         * Held as raw text.
         */
        private String betweenTime;
        /**
         * Both ids are strings, kept exactly as received.
         */
        private String giftLuckBagConfigId;
        private String giftLuckBagDetailId;

        public int getJoinNum() {
            return joinNum;
        }

        public boolean isFlagJoin() {
            return flagJoin;
        }

        public String getBetweenTime() {
            return betweenTime;
        }

        public String getGiftLuckBagConfigId() {
            return giftLuckBagConfigId;
        }

        public String getGiftLuckBagDetailId() {
            return giftLuckBagDetailId;
        }
    }
}
