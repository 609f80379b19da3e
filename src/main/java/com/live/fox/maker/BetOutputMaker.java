package com.live.fox.maker;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Builds the bet options of one tab of a lottery's bet panel. The maker also sets the tab's own
 * title, layout and limits on the item it is given.
 */
public interface BetOutputMaker {

    List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type);
}
