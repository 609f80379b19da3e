/*
 * Describes a column's ui type, title, normal and active icon strings, and the list of GameItem
 * entries it shows. All of them are read-only here.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A game column (tab) and the games it lists.
 */
public class GameColumn {

    private int uiType;
    /**
     * This is null if it was never set, since there is no setter or default value.
     */
    private List<GameItem> list;
    private String iconActive;
    private String icon;
    private String title;

    public int getUiType() {
        return uiType;
    }

    public List<GameItem> getList() {
        return list;
    }

    public String getIconActive() {
        return iconActive;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
