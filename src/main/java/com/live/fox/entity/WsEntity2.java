package com.live.fox.entity;

/**
 * A message sent on the socket about videos: the protocol, message id and data of a WsEntity.
 */
public class WsEntity2 extends WsEntity {

    public static final int BUSINESS_VIDEO_USER_WATCHED = 3001;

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
