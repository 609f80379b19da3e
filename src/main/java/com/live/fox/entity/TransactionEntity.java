/*
 * Holds a page of asset change rows together with total income and total expenditure as doubles.
 * Each row carries a creation time, a name, a goldCoin amount and an isIncrease int.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A page of transactions with income and expenditure totals.
 */
public class TransactionEntity {

    private List<CenterUserAssetsPlusVOSDTO> centerUserAssetsPlusVOS;
    /**
     * Stored values, not computed here from centerUserAssetsPlusVOS.
     */
    private double totalExpenditure;
    private double totalIncome;

    public List<CenterUserAssetsPlusVOSDTO> getCenterUserAssetsPlusVOS() {
        return centerUserAssetsPlusVOS;
    }

    public double getTotalExpenditure() {
        return totalExpenditure;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public static class CenterUserAssetsPlusVOSDTO {

        private long gmtCreate;
        private String name;
        private double goldCoin;
        private int isIncrease;

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getName() {
            return name;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        /**
         * An int rather than a boolean, so callers compare it against specific values.
         */
        public int getIsIncrease() {
            return isIncrease;
        }
    }
}
