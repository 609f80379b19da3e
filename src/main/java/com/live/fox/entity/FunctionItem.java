/*
 * Keeps two int resource values and a title, fixed by the constructor because there are no
 * setters. It is Serializable and holds only int and String fields, so it serializes without extra
 * work.
 */
package com.live.fox.entity;

/**
 * A noble privilege with its icons and title.
 */
public class FunctionItem implements java.io.Serializable {

    private int resSmall;
    private int resId;
    private String title;

    public FunctionItem(int resSmall, int resId, String title) {
        this.resSmall = resSmall;
        this.resId = resId;
        this.title = title;
    }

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
