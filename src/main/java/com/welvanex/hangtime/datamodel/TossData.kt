/*
 * Carries the cumulative light-stick count for a toss, which Gson fills from the JSON key and
 * Android passes between components as a Parcel.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data model class which contains the data for every toss action
 */
open class TossData(
    @SerializedName(value = "total_cumulative_lt_stks")
    var totalLightStickCount: Long = 0L
) : Parcelable {

    /**
     * Reads the single long that writeToParcel writes, so the two must change together if a field
     * is added.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(totalLightStickCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TossData> {
        override fun createFromParcel(parcel: Parcel): TossData {
            return TossData(parcel)
        }

        override fun newArray(size: Int): Array<TossData?> {
            return arrayOfNulls(size)
        }
    }
}
