/*
 * Holds a src and type string pair with no Gson key annotations, and passes it between Android
 * components as a Parcelable. The two strings are written and read in the same order.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

data class ClickableData(
    var src: String? = null,
    var type: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(src)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClickableData> {
        override fun createFromParcel(p: Parcel) = ClickableData(p)
        override fun newArray(size: Int): Array<ClickableData?> = arrayOfNulls(size)
    }
}
