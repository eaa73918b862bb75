/*
 * Holds a locale and its text from JSON, and parcels them as two strings that writeToParcel and
 * the private constructor handle in the same order.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Language (

    @SerializedName("locale") val locale : String?,
    @SerializedName("text"  ) val text   : String?

) : Parcelable {
    /**
     * Reads locale first and then text, mirroring writeToParcel; swapping either side would
     * exchange the two values.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(locale)
            writeString(text)
        }
    }

    companion object {
         @JvmField
         val CREATOR = object : Parcelable.Creator<Language> {
             override fun createFromParcel(source: Parcel): Language = Language(source)
             override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
         }
    }
}
