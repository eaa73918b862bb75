/*
 * Holds only the id of a channel's default hang and carries it through a Parcel, writing and
 * reading that one string.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hang a channel opens by default ("default_hang" of a channel).
 */
public class DefaultHang implements Parcelable {
    public static final Creator<DefaultHang> CREATOR = new Creator<DefaultHang>() {
        @Override
        public DefaultHang createFromParcel(Parcel in) {
            DefaultHang hang = new DefaultHang();
            // The only field, so the parcel holds one string, null included.
            hang.id = in.readString();
            return hang;
        }

        @Override
        public DefaultHang[] newArray(int size) {
            return new DefaultHang[size];
        }
    };

    public String id;

    public DefaultHang() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence zero.
        return 0;
    }
}
