/*
 * Holds two optional dates and moves them through an Android Parcel as epoch-millisecond longs,
 * with -1 standing in for null, read back in the order they were written.
 */
package com.welvanex.sdk.mediaplayer.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Policy(
    val lookback: Date?,
    val startover: Date?
) : Parcelable {
    // -1 is written for a missing date
    constructor(parcel: Parcel) : this(
        parcel.readLong().let { if (it == -1L) null else Date(it) },
        parcel.readLong().let { if (it == -1L) null else Date(it) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lookback must be written before startover to match the constructor's read order, or the
        // two dates come back swapped.
        parcel.writeLong(lookback?.time ?: -1)
        parcel.writeLong(startover?.time ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's unparceling finds it by that name.
     */
    companion object CREATOR : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcelIn: Parcel): Policy {
            return Policy(parcelIn)
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }
}
