package com.live.fox.adapter;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * Second digit grid of YnGameDialog, drawn like the first.
 */
public class HnAdapters extends HnAdapter {

    public HnAdapters(List<MinuteTabItem> data, int page) {
        super(data, page);
    }
}
