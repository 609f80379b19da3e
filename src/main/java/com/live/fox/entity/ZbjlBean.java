/*
 * Holds an anchor's live record: a heartTime, three int totals and a list of JsonsBean sessions.
 * Each session has a nickname, uid, avatar, a totalstartTime string, ffml, ml and cp_statement
 * values, and start and end times. Every field is read-only through getters.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The live log of an anchor: totals and the sessions.
 */
public class ZbjlBean {

    private long heartTime;
    /**
     * The three totals are ints, while each session's ffml, ml and cp_statement are longs, so the
     * totals cover a smaller range than the session values.
     */
    private int toTalffml;
    private int toTalMl;
    private int toTalcpStatement;
    private List<JsonsBean> jsons;

    public long getHeartTime() {
        return heartTime;
    }

    public int getToTalffml() {
        return toTalffml;
    }

    public int getToTalMl() {
        return toTalMl;
    }

    public int getToTalcpStatement() {
        return toTalcpStatement;
    }

    public List<JsonsBean> getJsons() {
        return jsons;
    }

    public static class JsonsBean {

        private String nickname;
        private long uid;
        /**
         * A String, while start_time and end_time are longs; their getters keep the underscore
         * names, e.g. getStart_time.
         */
        private String totalstartTime;
        private long ffml;
        private long ml;
        private long cp_statement;
        private long start_time;
        private long end_time;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public long getUid() {
            return uid;
        }

        public String getTotalstartTime() {
            return totalstartTime;
        }

        public long getFfml() {
            return ffml;
        }

        public long getMl() {
            return ml;
        }

        public long getCp_statement() {
            return cp_statement;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
