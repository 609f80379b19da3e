package com.live.fox.entity;

/**
 * An entry of the live room settings menu.
 */
public class RoomSettingEntity {

    private int type;
    private int icon;
    private String name;
    /** The colour of the entry's word (the menu sets it as the text colour); dark grey on the white sheet. */
    private int color = 0xFF333333;

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
