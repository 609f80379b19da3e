/*
 * Describes one message category: an id, a sort index, an unread count, an icon and a display name
 * per language. Numeric fields are boxed Integer, so they stay null until set, and unboxing an
 * unset one into an int throws NullPointerException.
 */
package com.live.fox.entity;

public class MessageTypeEntity {

    private String typeNameZh;
    private String typeNameTh;
    private String typeNameVi;
    private String typeNameJp;
    /**
     * icon and typeNameEn are typed Object, so any value can be stored; callers must check the
     * runtime type, for example with instanceof String, before using them.
     */
    private Object icon;
    private Integer unread;
    private Integer sortIdx;
    private Object typeNameEn;
    private Integer id;

    public Object getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Either sortIdx may be null, so sorting entries by it needs a null check before comparing or
     * unboxing.
     */
    public Integer getSortIdx() {
        return sortIdx;
    }

    public Object getTypeNameEn() {
        return typeNameEn;
    }

    public String getTypeNameJp() {
        return typeNameJp;
    }

    public String getTypeNameTh() {
        return typeNameTh;
    }

    public String getTypeNameVi() {
        return typeNameVi;
    }

    public String getTypeNameZh() {
        return typeNameZh;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSortIdx(Integer sortIdx) {
        this.sortIdx = sortIdx;
    }

    public void setTypeNameEn(Object typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    public void setTypeNameJp(String typeNameJp) {
        this.typeNameJp = typeNameJp;
    }

    public void setTypeNameTh(String typeNameTh) {
        this.typeNameTh = typeNameTh;
    }

    public void setTypeNameVi(String typeNameVi) {
        this.typeNameVi = typeNameVi;
    }

    public void setTypeNameZh(String typeNameZh) {
        this.typeNameZh = typeNameZh;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }
}
