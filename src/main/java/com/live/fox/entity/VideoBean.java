/*
 * Groups one video's data object and its user object with an integer like flag. The getters return
 * the stored references, so changes made through them show in this bean.
 */
package com.live.fox.entity;

public class VideoBean {

    /**
     * Starts at 0 until set.
     */
    private int isLike;
    private VideoDataBean videoInfoDataVO;
    private VideoUserBean videoUserDataVO;

    public int getIsLike() {
        return isLike;
    }

    public VideoDataBean getVideoInfoDataVO() {
        return videoInfoDataVO;
    }

    public VideoUserBean getVideoUserDataVO() {
        return videoUserDataVO;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setVideoInfoDataVO(VideoDataBean videoInfoDataVO) {
        this.videoInfoDataVO = videoInfoDataVO;
    }

    public void setVideoUserDataVO(VideoUserBean videoUserDataVO) {
        this.videoUserDataVO = videoUserDataVO;
    }
}
