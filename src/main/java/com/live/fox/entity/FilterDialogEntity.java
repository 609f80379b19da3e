/*
 * Packs a list of FilterItemEntity items and the dialog's y position into a Parcel, list first and
 * position second. The Parcel constructor must read them in exactly that order, or the int would
 * be taken from the list's bytes.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The items of a filter dialog and the y position it opens at.
 */
public class FilterDialogEntity implements Parcelable {

    private List<FilterItemEntity> filterItems;
    private int position;

    public List<FilterItemEntity> getFilterItems() {
        return filterItems;
    }

    public int getPosition() {
        return position;
    }

    public void setFilterItems(List<FilterItemEntity> filterItems) {
        this.filterItems = filterItems;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FilterDialogEntity() {
    }

    protected FilterDialogEntity(Parcel in) {
        // FilterItemEntity is Serializable, so writeList stores each item by Java serialization
        // and this class loader resolves it when reading. A null list round-trips as null.
        filterItems = in.readArrayList(FilterItemEntity.class.getClassLoader());
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(filterItems);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterDialogEntity> CREATOR = new Creator<FilterDialogEntity>() {
        @Override
        public FilterDialogEntity createFromParcel(Parcel in) {
            return new FilterDialogEntity(in);
        }

        @Override
        public FilterDialogEntity[] newArray(int size) {
            return new FilterDialogEntity[size];
        }
    };
}
