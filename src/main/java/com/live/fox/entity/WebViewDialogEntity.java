package com.live.fox.entity;

/**
 * A notice shown as a web page.
 */
public class WebViewDialogEntity {

    private String title;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
