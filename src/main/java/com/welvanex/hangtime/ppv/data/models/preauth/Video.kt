/*
 * Carries the single Gson-mapped base_video string across components as a Parcelable. The parcel
 * holds just that one nullable string, so the write and read sides have one slot to agree on.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The landing page video; baseVideo is the trailer URL.
 */
data class Video(
    @SerializedName("base_video")
    var baseVideo: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseVideo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // readString gives back null when null was written, so a missing trailer URL survives
            // the round trip as null.
            return Video(parcel.readString())
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
