/*
 * Holds one video's details: identifiers, URLs, title, author name, counts, type and a creation
 * time, each with its own getter and setter. Values are stored as given, with no parsing or
 * validation, so unset fields read as null for strings and 0 for numbers.
 */
package com.live.fox.entity;

public class VideoDataBean {

    private String authorName;
    /**
     * The cover dimensions are strings, so any arithmetic on them, such as an aspect ratio, needs
     * the caller to parse them first.
     */
    private String coverHeight;
    private String coverPicUrl;
    private String coverWidth;
    /**
     * Held as a long, and this class does not fix its unit.
     */
    private long createTime;
    /**
     * likeNum is an int but shareNum is a string, so the two counts need different handling.
     */
    private int likeNum;
    private String shareNum;
    private String title;
    private int type;
    private String videoId;
    private String videoUrl;

    public String getAuthorName() {
        return authorName;
    }

    public String getCoverHeight() {
        return coverHeight;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getCoverWidth() {
        return coverWidth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCoverHeight(String coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCoverWidth(String coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
