/*
 * Wraps a nested bean holding a list of lottery type strings and an int countdown value; neither
 * class is Serializable, unlike the live-list beans.
 */
package com.live.fox.entity;

import java.util.List;

public class LotteryCountdownEntity {

    private OneMinuteLotteryGameInfoBean oneMinuteLotteryGameInfo;

    public OneMinuteLotteryGameInfoBean getOneMinuteLotteryGameInfo() {
        return oneMinuteLotteryGameInfo;
    }

    public void setOneMinuteLotteryGameInfo(OneMinuteLotteryGameInfoBean oneMinuteLotteryGameInfo) {
        this.oneMinuteLotteryGameInfo = oneMinuteLotteryGameInfo;
    }


    public static class OneMinuteLotteryGameInfoBean {

        private List<String> lotteryType;
        /**
         * A plain stored int; nothing here counts it down, so it keeps the last value set and
         * reads 0 if never set.
         */
        private int curDownTimeS;

        public int getCurDownTimeS() {
            return curDownTimeS;
        }

        public List<String> getLotteryType() {
            return lotteryType;
        }

        public void setCurDownTimeS(int curDownTimeS) {
            this.curDownTimeS = curDownTimeS;
        }

        public void setLotteryType(List<String> lotteryType) {
            this.lotteryType = lotteryType;
        }
    }
}
