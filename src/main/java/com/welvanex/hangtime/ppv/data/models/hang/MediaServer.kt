/*
 * Holds a pair of nullable strings that Gson maps by field name and that can be passed between
 * Android components as a Parcelable.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

// Field names double as the JSON keys, so they must stay "p" and "s".
data class MediaServer(
    var p: String? = null,
    var s: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Writes p before s, and the Parcel constructor reads them back by position in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(p)
        parcel.writeString(s)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaServer> {
        override fun createFromParcel(parcel: Parcel): MediaServer {
            return MediaServer(parcel)
        }

        override fun newArray(size: Int): Array<MediaServer?> {
            return arrayOfNulls(size)
        }
    }
}
