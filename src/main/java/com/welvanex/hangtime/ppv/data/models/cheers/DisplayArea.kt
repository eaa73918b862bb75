/*
 * Parcelable holder for one optional name. The parcel constructor reads back the single string
 * that writeToParcel writes, and CREATOR rebuilds instances and arrays.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

class DisplayArea(
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing name comes back as null.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayArea> {
        override fun createFromParcel(parcel: Parcel): DisplayArea {
            return DisplayArea(parcel)
        }

        override fun newArray(size: Int): Array<DisplayArea?> {
            return arrayOfNulls(size)
        }
    }
}
