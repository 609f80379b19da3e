/*
 * One type serves two levels of a bet panel. As a tab it carries a title, span count, spacing,
 * pick limit and its betItems. As a bet option inside betItems it carries a title, odds, Chinese
 * key and pick state. Only getters and setters are shown, and some fields are public and set
 * directly.
 */
package com.live.fox.entity.response;

import java.util.List;

/**
 * A tab or bet item of a lottery game: its title, odds, picks and bet counts.
 */
public class MinuteTabItem {

    /**
     * Static, so one value is shared by every item and every screen at once.
     */
    public static String lotteryTitle;

    private String title;
    /**
     * LotteryItem reads this from the first item SvgaManager returns and sends it as the bet's
     * "num" value.
     */
    private String heNum;
    private int betCount;
    private int betAmount;
    private String chineseTitle;
    private double odds;
    private int spanCount;
    private int space;
    private int index;
    private String titleType;
    /**
     * Holds nested items and is separate from betItems, which the panel builders fill with a tab's
     * options.
     */
    private List<MinuteTabItem> items;
    public boolean check;
    public boolean hncheck;
    private List<MinuteTabItem> betItems;
    /**
     * Boxed, so it stays null until set; the number-lottery panel sets 1 on each ticket.
     */
    public Integer mutiple;
    public String betMoney;
    private String tabTitle;
    /**
     * Null unless set; the 11-choose-5 panel stores the count of numbers a bet must pick, 2, 3 or
     * 5.
     */
    private Integer limit;
    /**
     * The 11-choose-5 tabs store their group name here.
     */
    public String type;
    public int tabType;
    public String type_text;
    public String name;
    private String type_text_show;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getHeNum() {
        return heNum;
    }

    public int getBetCount() {
        return betCount;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public List<MinuteTabItem> getItems() {
        return items;
    }

    public List<MinuteTabItem> getBetItems() {
        return betItems;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeNum(String heNum) {
        this.heNum = heNum;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setItems(List<MinuteTabItem> items) {
        this.items = items;
    }

    public void setBetItems(List<MinuteTabItem> betItems) {
        this.betItems = betItems;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setType_text_show(String type_text_show) {
        this.type_text_show = type_text_show;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public double getOdds() {
        return odds;
    }

    public String getTitleType() {
        return titleType;
    }

    public int getIndex() {
        return index;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    public String getType_text_show() {
        return type_text_show;
    }

    public String getId() {
        return id;
    }
}
