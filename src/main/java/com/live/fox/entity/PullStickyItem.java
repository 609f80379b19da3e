package com.live.fox.entity;

/**
 * A row of a sticky-header list: its type tells a header or summary row from a data row.
 */
public interface PullStickyItem {

    int getItemType();
}
