/*
 * Pairs an optional integer id with an optional Video and parcels both, each behind an int
 * presence flag.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Current(
    @SerializedName("id")      val id: Int? = null,
    @SerializedName("video")   val video: Video? = null
) : Parcelable {

    /**
     * Reads must mirror writeToParcel. For id 7 the parcel holds 1 then 7. For a null video only a
     * 0 is read, and the Video creator is never called.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(id) }
        if (video == null) dest.writeInt(0) else { dest.writeInt(1); video.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Current> {
        override fun createFromParcel(p: Parcel) = Current(p)
        override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
    }
}
