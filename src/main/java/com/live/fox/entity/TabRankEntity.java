/*
 * Pairs a tab type string with that tab's rank list.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The ranks cached for one ranking tab.
 */
public class TabRankEntity {

    /**
     * Has no setter, so the tab type is fixed at construction, while setRanks can replace the
     * list.
     */
    private String tabType;
    private List<Rank> ranks;

    public String getTabType() {
        return tabType;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

    public void setRanks(List<Rank> ranks) {
        this.ranks = ranks;
    }

    /**
     * The only constructor; it stores the given list reference as passed.
     */
    public TabRankEntity(String tabType, List<Rank> ranks) {
        this.tabType = tabType;
        this.ranks = ranks;
    }
}
