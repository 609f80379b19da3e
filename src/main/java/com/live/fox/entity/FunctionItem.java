package com.live.fox.entity;

/**
 * A noble privilege with its icons and title.
 */
public class FunctionItem {

    private int resSmall;
    private int resId;
    private String title;

    public int getResSmall() {
        return resSmall;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
