package com.live.fox.entity;

/**
 * A picture of a feedback: the local path and the uploaded URL.
 */
public class UploadImgBean {

    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
