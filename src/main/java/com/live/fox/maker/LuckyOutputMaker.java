package com.live.fox.maker;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Builds one tab of the lucky airship panel, with the odds of the sum picks (bshprize) and of
 * dragon and tiger (lhhprize) given by the caller.
 */
public interface LuckyOutputMaker {

    List<MinuteTabItem> outPut(MinuteTabItem item, int index, String type, String bshprize, String lhhprize);
}
