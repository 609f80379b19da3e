/*
 * Holds the display data for one language row: a flag Drawable and a title string. The list
 * builders set these values and LanguageAdapter reads them.
 */
package com.live.fox.ui.language;

import android.graphics.drawable.Drawable;

public class LanguageItem {

    private Drawable flag;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setFlag(Drawable flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getFlag() {
        return flag;
    }
}
