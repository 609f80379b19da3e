/*
 * Holds one row, with an issue label, point text, reward text, result type, tab name and tab
 * index, as a PullStickyItem; every value is stored as given with no checks.
 */
package com.live.fox.entity;

public class LudanEntity implements PullStickyItem {

    private String issue;
    private String pointString;
    private String resultReward;
    private int resultType;
    private String tab;
    /**
     * Primitive int, so a row whose tab index was never set reads 0.
     */
    private int tabIndex;

    public String getIssue() {
        return issue;
    }

    /**
     * Returns the constant 1 for every instance, whatever its fields hold, so a list that mixes
     * PullStickyItem types can tell these rows apart only by that fixed number.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getPointString() {
        return pointString;
    }

    public String getResultReward() {
        return resultReward;
    }

    public int getResultType() {
        return resultType;
    }

    public String getTab() {
        return tab;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setPointString(String pointString) {
        this.pointString = pointString;
    }

    public void setResultReward(String resultReward) {
        this.resultReward = resultReward;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
