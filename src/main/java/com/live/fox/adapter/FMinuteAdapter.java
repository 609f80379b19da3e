package com.live.fox.adapter;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Bet grid of the lottery bet sheet (ResultFragment), over the options of its current tab.
 */
public class FMinuteAdapter extends OneMinuteAdapter {

    public FMinuteAdapter(List<MinuteTabItem> data) {
        super(data);
    }
}
