package com.live.fox.entity;

/**
 * One row of the promotion list: a date header (type 1) showing groupName, or a record (type 0)
 * carrying a copy of its PromoteEntity.ListDTO values.
 */
public class PromoteItem extends PromoteEntity.ListDTO {

    public int type;
    public String groupName;

    public PromoteItem(int type, String groupName) {
        this.type = type;
        this.groupName = groupName;
    }

    public PromoteItem(int type, PromoteEntity.ListDTO record) {
        super(record);
        this.type = type;
    }
}
