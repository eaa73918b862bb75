/*
 * Groups an HLS URL and a DASH URL and parcels them by writing hls then dash. No presence flags
 * are written, since neither property can be null.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DrmMediaStream(
    @SerializedName("hls")
    var hls: DrmMediaUrl,
    @SerializedName("dash")
    var dash: DrmMediaUrl
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hls.writeToParcel(parcel, flags)
        dash.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrmMediaStream> {
        /**
         * Reads must match the write order: the first DrmMediaUrl becomes hls and the second
         * becomes dash. Swapping either side silently exchanges the two.
         */
        override fun createFromParcel(parcel: Parcel): DrmMediaStream {
            return DrmMediaStream(
                DrmMediaUrl.CREATOR.createFromParcel(parcel),
                DrmMediaUrl.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DrmMediaStream?> {
            return arrayOfNulls(size)
        }
    }
}
