/*
 * Empty parcelable payload attached to a toss. It writes and reads nothing, so a subclass must
 * write its own fields and read them back in the same order, and provide its own CREATOR, since
 * this CREATOR always builds a plain TossData.
 */
package com.welvanex.hangtime.framework.toss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * Base class for optional parcelable data attached to a toss.
 * </p>
 */
public class TossData implements Parcelable {
    public TossData() {

    }

    public TossData(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<TossData> CREATOR = new Creator<TossData>() {
        @Override
        public TossData createFromParcel(Parcel in) {
            return new TossData(in);
        }

        @Override
        public TossData[] newArray(int size) {
            return new TossData[size];
        }
    };
}
