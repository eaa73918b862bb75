package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class for a video tab.
 *
 * @param name - The name of the tab
 * @param src - The source for the tab
 * @constructor Create empty Video tab
 */
data class VideoTab(
    var name: String? = null,
    var src: String? = null
) : Parcelable {

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Name, then src. createFromParcel must read them in this same order. Nulls survive the
        // round trip.
        parcel.writeString(name)
        parcel.writeString(src)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTab> {
        override fun createFromParcel(parcel: Parcel): VideoTab {
            return VideoTab(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoTab?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
