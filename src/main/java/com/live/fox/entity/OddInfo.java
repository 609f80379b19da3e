/*
 * Holds a market's odds as a list of BmsBean entries, each pairing an smin and smax with one
 * OpBean that carries an nm string and an od double; every level is read-only.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The odds of a match market.
 */
public class OddInfo {

    private List<BmsBean> bms;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<BmsBean> getBms() {
        return bms;
    }

    public static class BmsBean {

        private int smin;
        private int smax;
        private OpBean op;

        public int getSmin() {
            return smin;
        }

        public int getSmax() {
            return smax;
        }

        public OpBean getOp() {
            return op;
        }

        public static class OpBean {

            private String nm;
            private double od;

            public String getNm() {
                return nm;
            }

            public double getOd() {
                return od;
            }
        }
    }
}
