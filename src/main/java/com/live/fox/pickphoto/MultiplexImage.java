/*
 * Wraps one image path so it can travel in an Intent or Bundle as a Parcelable.
 */
package com.live.fox.pickphoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image shown by PickPhotoActivity: a local path or a web address.
 */
public class MultiplexImage implements Parcelable {

    private final String path;

    public MultiplexImage(String path) {
        this.path = path;
    }

    protected MultiplexImage(Parcel in) {
        // Reads the single string that writeToParcel wrote; both sides must keep the same fields
        // in the same order.
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances and arrays through this CREATOR when unparcelling.
     */
    public static final Creator<MultiplexImage> CREATOR = new Creator<MultiplexImage>() {
        @Override
        public MultiplexImage createFromParcel(Parcel in) {
            return new MultiplexImage(in);
        }

        @Override
        public MultiplexImage[] newArray(int size) {
            return new MultiplexImage[size];
        }
    };
}
