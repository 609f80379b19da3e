/*
 * Groups three independent lists of Rank entries that are set and read whole. The setters keep the
 * reference they are given, so any change a caller makes to a list after setting it shows through
 * the getter.
 */
package com.live.fox.entity;

import java.util.List;

public class AnchorRank {
    /**
     * Has no comment of its own; like the daily and guard lists, it stays null until set.
     */
    private List<Rank> allList;
    /**
     * 日榜列表
     */
    private List<Rank> dayList;
    /**
     * 守护榜列表
     */
    private List<Rank> guardList;

    public List<Rank> getAllList() {
        return allList;
    }

    public List<Rank> getDayList() {
        return dayList;
    }

    public List<Rank> getGuardList() {
        return guardList;
    }

    public void setAllList(List<Rank> allList) {
        this.allList = allList;
    }

    public void setDayList(List<Rank> dayList) {
        this.dayList = dayList;
    }

    public void setGuardList(List<Rank> guardList) {
        this.guardList = guardList;
    }
}
