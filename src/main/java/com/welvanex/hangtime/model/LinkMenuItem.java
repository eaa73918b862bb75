/*
 * A menu entry made of a label and a URL, read by Gson from "label" and "url" and moved between
 * components as a Parcelable. The fields are private and have getters only, so an item can be set
 * up only by Gson or a Parcel.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkMenuItem implements Parcelable {

    public static final Parcelable.Creator<LinkMenuItem> CREATOR = new Parcelable.Creator<LinkMenuItem>() {

        @Override
        public LinkMenuItem createFromParcel(Parcel in) {
            return new LinkMenuItem(in);
        }

        @Override
        public LinkMenuItem[] newArray(int size) {
            return new LinkMenuItem[size];
        }
    };

    @SerializedName("label")
    private String label;

    @SerializedName("url")
    private String url;

    public String getLabel() { return label; }

    public String getUrl() { return url; }

    /**
     * A failed read sets that field to "" and reading carries on, so url is still read after label
     * fails.
     */
    private LinkMenuItem(Parcel in) {
        try {
            label = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            label = "";
        }
        try {
            url = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(url);
    }

    @Override
    public boolean equals(Object o) {
        // Compares labels only, so two items with the same label but different URLs count as
        // equal.
        return o != null && o instanceof LinkMenuItem && label != null && label.equals(((LinkMenuItem)o).label);
    }

    @Override
    public int hashCode() {
        return label != null ? label.hashCode() : 0;
    }
}
