/*
 * Carries a filter type and a list of FilterTypeEntity items through a Parcel between Android
 * components. writeToParcel writes the type and then the list. The Parcel constructor must read
 * them in that same order.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * What a filter dialog shows: its type and the items to pick from.
 */
public class FilterDialogBean implements Parcelable {

    private int type;
    private List<FilterTypeEntity> filterItems;

    public int getType() {
        return type;
    }

    public List<FilterTypeEntity> getFilterItems() {
        return filterItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilterItems(List<FilterTypeEntity> filterItems) {
        this.filterItems = filterItems;
    }

    public FilterDialogBean() {
    }

    protected FilterDialogBean(Parcel in) {
        type = in.readInt();
        // writeList stores each item with Parcel.writeValue, which writes the Serializable
        // FilterTypeEntity objects by Java serialization. This class loader resolves them on read,
        // and a null list is read back as null.
        filterItems = in.readArrayList(FilterTypeEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeList(filterItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterDialogBean> CREATOR = new Creator<FilterDialogBean>() {
        @Override
        public FilterDialogBean createFromParcel(Parcel in) {
            return new FilterDialogBean(in);
        }

        @Override
        public FilterDialogBean[] newArray(int size) {
            return new FilterDialogBean[size];
        }
    };
}
