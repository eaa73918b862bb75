/*
 * A Toss subtype tagged with the wall_reaction string that Android can rebuild from a Parcel
 * through CREATOR; it adds no fields, so writing to a parcel is left to the inherited
 * writeToParcel.
 */
package com.welvanex.hangtime.framework.toss;

import android.os.Parcel;
import android.os.Parcelable;

public class ConcertToss extends Toss {

    public static final String WALL_REACTION = "wall_reaction";

    public ConcertToss() {
        // Only this constructor passes WALL_REACTION; the parcel constructor hands the Parcel
        // straight to the superclass instead.
        super(WALL_REACTION);
    }

    //-------------------------
    // Parcelable
    //-------------------------

    public ConcertToss(Parcel source) {
        super(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConcertToss> CREATOR = new Parcelable.Creator<ConcertToss>() {
        public ConcertToss createFromParcel(Parcel source) {
            return new ConcertToss(source);
        }

        public ConcertToss[] newArray(int size) {
            return new ConcertToss[size];
        }
    };
}
