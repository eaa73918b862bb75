/*
 * Wraps a single non-null URL string and parcels it as one string.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DrmMediaUrl(
    @SerializedName("url")
    var url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrmMediaUrl> {
        override fun createFromParcel(parcel: Parcel): DrmMediaUrl {
            // The !! throws a NullPointerException if the parcel holds a null string, because url
            // cannot be null.
            return DrmMediaUrl(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DrmMediaUrl?> {
            return arrayOfNulls(size)
        }
    }
}
