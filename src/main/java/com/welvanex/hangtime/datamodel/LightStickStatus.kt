/*
 * Pairs an optional TossData with an optional toss id string, Gson-mapped and parcelled as a
 * nested Parcelable followed by a string.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class LightStickStatus(
    @SerializedName(value = "toss_data")
    var tossData: TossData? = null,
    @SerializedName(value = "toss_id")
    var tossId: String? = null
) : Parcelable {
    /**
     * Reads the nested parcelable with TossData's class loader, then the id, matching
     * writeToParcel's order; both may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TossData::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tossData, flags)
        parcel.writeString(tossId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LightStickStatus> {
        override fun createFromParcel(parcel: Parcel): LightStickStatus {
            return LightStickStatus(parcel)
        }

        override fun newArray(size: Int): Array<LightStickStatus?> {
            return arrayOfNulls(size)
        }
    }
}
