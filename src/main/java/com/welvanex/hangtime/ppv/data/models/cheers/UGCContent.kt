/*
 * Describes one piece of user content as a URL plus a pixel width and height. Gson parses it, and
 * it is passed between Android components as a Parcelable. Width and height default to zero when
 * they are absent.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UGCContent(
    @SerializedName("url") var contentUrl: String? = null,
    @SerializedName("width") var imageWidth: Int = 0,
    @SerializedName("height") var imageHeight: Int = 0
) : Parcelable {
    /**
     * Reads the URL and then two ints, the same order writeToParcel uses. A null URL is written
     * and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentUrl)
        parcel.writeInt(imageWidth)
        parcel.writeInt(imageHeight)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<UGCContent> {
        override fun createFromParcel(parcel: Parcel): UGCContent {
            return UGCContent(parcel)
        }
        override fun newArray(size: Int): Array<UGCContent?> {
            return arrayOfNulls(size)
        }
    }
}
