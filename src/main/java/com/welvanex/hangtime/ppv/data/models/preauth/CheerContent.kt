/*
 * Wraps one nullable background string taken from the JSON "background" key. It is Parcelable, so
 * it writes and reads just that string.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheerContent(
        @SerializedName("background")
        var background: String?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheerContent> {
        override fun createFromParcel(parcel: Parcel): CheerContent {
            // The single string read here is the only value writeToParcel wrote.
            return CheerContent(
                    parcel.readString())
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<CheerContent?> {
            return arrayOfNulls(size)
        }
    }
}
