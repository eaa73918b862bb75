/*
 * Describes one airing by player type, program title, start and end times and an optional Policy.
 * It writes these to a Parcel in a fixed order, and the parcel constructor reads them back in that
 * same order.
 */
package com.welvanex.sdk.mediaplayer.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MediaSourceAiring(
    var type:PlayerType,
    var programTitle: String,
    var startTime: Date,
    var endTime: Date, var policy: Policy? = null): Parcelable {
    /**
     * PlayerType is read back by its ordinal, so both sides must share the same constant order.
     * Dates travel as epoch milliseconds.
     */
    constructor(parcel: Parcel) : this(
            PlayerType.values()[parcel.readInt()],
            parcel.readString() ?: "",
            Date(parcel.readLong()),
            Date(parcel.readLong()),
            parcel.readParcelable(Policy::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(programTitle)
        parcel.writeLong(startTime.time)
        parcel.writeLong(endTime.time)
        parcel.writeParcelable(policy, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaSourceAiring> {
        override fun createFromParcel(parcel: Parcel): MediaSourceAiring {
            return MediaSourceAiring(parcel)
        }

        override fun newArray(size: Int): Array<MediaSourceAiring?> {
            return arrayOfNulls(size)
        }
    }


}
