/*
 * Holds the license acquisition URL and certificate URL read from JSON under those exact keys, and
 * parcels them as two strings.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DRM(
    @SerializedName("licenseAcquisitionURL") var licenseAcquisitionURL: String? = null,
    @SerializedName("certificateURL")        var certificateURL: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them. Swapping either side would
     * silently exchange the two URLs without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseAcquisitionURL)
        dest.writeString(certificateURL)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DRM> {
        override fun createFromParcel(p: Parcel) = DRM(p)
        override fun newArray(size: Int): Array<DRM?> = arrayOfNulls(size)
    }
}
