/*
 * Carries a title and web URL between Android components as a Parcelable: writeToParcel writes the
 * two strings and CREATOR rebuilds an instance from them.
 */
package com.live.fox.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice shown as a web page: NoticeDialog reads it from its arguments.
 */
public class WebViewDialogEntity implements Parcelable {

    private String title;
    private String webUrl;

    public WebViewDialogEntity(String title, String webUrl) {
        this.title = title;
        this.webUrl = webUrl;
    }

    protected WebViewDialogEntity(Parcel in) {
        // Java evaluates arguments left to right, so the first readString fills title and the
        // second fills webUrl, matching the write order; changing either order on its own swaps
        // the two values.
        this(in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(webUrl);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to unparcel the type; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<WebViewDialogEntity> CREATOR = new Creator<WebViewDialogEntity>() {
        @Override
        public WebViewDialogEntity createFromParcel(Parcel in) {
            return new WebViewDialogEntity(in);
        }

        @Override
        public WebViewDialogEntity[] newArray(int size) {
            return new WebViewDialogEntity[size];
        }
    };
}
