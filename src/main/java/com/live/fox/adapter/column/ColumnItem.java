/*
 * Holds one row's display data for ColumnAdapter: a type code that picks the layout, an icon
 * resource id, a title, left and right descriptions, a text colour and an extra integer. The
 * three-argument constructor fills both descriptions with empty strings. The no-argument
 * constructor leaves the title null.
 */
package com.live.fox.adapter.column;

public class ColumnItem {
    /**
     * 0 shows a heading, 1 to 9 pick a row layout, and adding a digit such as 1 to give 11 or 31
     * also adds an arrow in ColumnAdapter.
     */
    private int type = 1;//Type
    private int icon = -1;//icon
    private String title;//title
    private String leftDes = "";//left description
    private String rightDes = "";//right description
    /**
     * As an ARGB int, -1 is opaque white.
     */
    private int textColor=-1;//Text color
    private int extra;//Additional attributes


    private boolean enabled =false;

    public ColumnItem() {
    }

    public ColumnItem(int type, int icon, String title) {
        this(type,icon,title,"","");
    }

    public ColumnItem(int type, int icon, String title, String leftDes, String rightDes) {
        this.type=type;
        this.icon=icon;
        this.title=title;
        this.leftDes=leftDes;
        this.rightDes=rightDes;
    }

    //set and get
    public String getLeftDes() {
        return leftDes;
    }


    public void setExtra(int extra) {
        this.extra = extra;

    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getRightDes() {
        return rightDes;
    }

    public int getType() {
        return type;
    }

    public int getExtra() {
        return extra;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
