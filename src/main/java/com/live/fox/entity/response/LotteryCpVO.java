/*
 * Holds the tab list a panel builder makes; the setter stores the caller's list itself, not a
 * copy.
 */
package com.live.fox.entity.response;

import java.util.List;

/**
 * A lottery with its bet tabs.
 */
public class LotteryCpVO {

    private List<MinuteTabItem> tabItems;

    public void setTabItems(List<MinuteTabItem> tabItems) {
        this.tabItems = tabItems;
    }

    public List<MinuteTabItem> getTabItems() {
        return tabItems;
    }
}
