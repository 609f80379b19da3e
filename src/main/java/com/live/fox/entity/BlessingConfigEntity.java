/*
 * Every list holds its options as strings, so numeric choices must be parsed before use. The
 * nested JoinTypesBean is also Serializable, which lets the whole config, join types included, be
 * put in a Bundle or Intent extra.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The lucky-bag options an anchor picks from: amounts, people counts, join types, numbers and countdowns, each list held as text.
 */
public class BlessingConfigEntity implements Serializable {

    private List<String> averageNums;
    private List<String> peopleNums;
    private List<JoinTypesBean> joinTypes;
    private List<String> numbers;
    private List<String> countdowns;

    public List<String> getAverageNums() {
        return averageNums;
    }

    public List<String> getPeopleNums() {
        return peopleNums;
    }

    public List<JoinTypesBean> getJoinTypes() {
        return joinTypes;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public List<String> getCountdowns() {
        return countdowns;
    }

    /**
     * Pairs a code string with a chLan string for each join option.
     */
    public static class JoinTypesBean implements Serializable {

        private String chLan;
        private String code;

        public String getChLan() {
            return chLan;
        }

        public String getCode() {
            return code;
        }
    }
}
