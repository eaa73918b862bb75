package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class for a video source.
 *
 * @param id - The id of this source
 * @param src - The source
 * @param out - The output type
 * @constructor Create empty Video source
 */
data class VideoSource(
    var id: String? = null,
    var src: String? = null,
    var out: String? = null
): Parcelable {

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the constructor argument order in createFromParcel. Null
        // strings are allowed and read back as null.
        parcel.writeString(id)
        parcel.writeString(src)
        parcel.writeString(out)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSource> {
        override fun createFromParcel(parcel: Parcel): VideoSource {
            // Three reads in write order: id, src, out.
            return VideoSource(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoSource?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
