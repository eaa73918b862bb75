/*
 * Holds two optional light-stick counters that Gson fills from JSON, and moves them between
 * Android components as a Parcelable. The parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TossData(
    @SerializedName("total_cumulative_lt_stk") val totalLightStickCount: Long? = null,
    @SerializedName("lt_stk") val totalLightStickCountLocal: Long? = null
) : Parcelable {
    /**
     * For each count this reads an int flag and then a long only when the flag is nonzero, so a
     * null count takes up no long slot. Both lines mirror the int-then-long layout written below;
     * if either side changes alone, every later read shifts.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        if (totalLightStickCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalLightStickCount)
        }
        if (totalLightStickCountLocal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalLightStickCountLocal)
        }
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
