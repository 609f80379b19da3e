package com.live.fox.entity;

/**
 * A message sent on the socket about videos.
 */
public class WsEntity2 {

    public static final int BUSINESS_VIDEO_USER_WATCHED = 3001;

    private String data;
    private int protocol;
    private String messageId;

    public void setData(String data) {
        this.data = data;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public static class DataBean {

        private String videoId;
        private int watchTime;

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWatchTime(int watchTime) {
            this.watchTime = watchTime;
        }
    }
}
