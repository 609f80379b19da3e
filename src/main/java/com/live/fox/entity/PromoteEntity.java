/*
 * Wraps a page of promotion records in list. Each ListDTO holds an activity language, a handsel
 * string, a creation time and a record status, and its fields can be copied into another record,
 * such as a PromoteItem row.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A page of promotion records.
 */
public class PromoteEntity {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        private String activityLanguage;
        private String handsel;
        private long createTime;
        private int recordStatus;

        public String getActivityLanguage() {
            return activityLanguage;
        }

        public String getHandsel() {
            return handsel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        /**
         * Needed because declaring the copy constructor removes the implicit default one, and
         * PromoteItem's header constructor calls this one implicitly.
         */
        public ListDTO() {
        }

        /** A copy of another record's values, for a list row that carries them. */
        public ListDTO(ListDTO source) {
            // Copies all four fields one by one; a null source throws NullPointerException here.
            activityLanguage = source.activityLanguage;
            handsel = source.handsel;
            createTime = source.createTime;
            recordStatus = source.recordStatus;
        }
    }
}
