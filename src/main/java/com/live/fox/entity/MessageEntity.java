/*
 * Holds a list of ListBean messages, each with an id, title, preview, content, update time and an
 * int read mark. isRead is the only field with a setter, so a message's read mark can be changed
 * in place.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A page of system messages.
 */
public class MessageEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int isRead;
        private String title;
        private String preview;
        /**
         * updateTime is a long number, not a String.
         */
        private long updateTime;
        private String messageContent;

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getTitle() {
            return title;
        }

        public String getPreview() {
            return preview;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
