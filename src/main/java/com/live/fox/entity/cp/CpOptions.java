package com.live.fox.entity.cp;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Adds one bet option to a tab, in the form the makers beside it use: the id joins the lottery
 * type, the tab title and the option's 1-based position, e.g. "pk10-Champion-3".
 */
final class CpOptions {

    private CpOptions() {
    }

    static MinuteTabItem add(List<MinuteTabItem> list, MinuteTabItem tab, String type, String title,
                             String chinese, double odds, String group, String groupType) {
        MinuteTabItem option = new MinuteTabItem();
        option.setTitle(title);
        option.setChineseTitle(chinese);
        option.setOdds(odds);
        option.type_text = group;
        option.type = groupType;
        option.setTabTitle(tab.getTabTitle());
        option.setId(type + "-" + tab.getTabTitle() + "-" + (list.size() + 1));
        list.add(option);
        return option;
    }
}
