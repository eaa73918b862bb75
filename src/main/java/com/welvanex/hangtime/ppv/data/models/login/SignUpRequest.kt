/*
 * Sign-up form that Gson sends as a request body and that moves between Android components as a
 * Parcelable. Two fields carry snake_case JSON names, while the other fields use their property
 * names.
 */
package com.welvanex.hangtime.ppv.data.models.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    var email: String? = null,
    var password1: String? = null,
    var password2: String? = null,
    var username: String? = null,
    @SerializedName("marketing_opt_in")
    var marketingOptIn: Boolean = false,

    @SerializedName("referred_by")
    var referredBy: String? = ""
): Parcelable {
    /**
     * The read order mirrors writeToParcel: four strings, an int flag, then referredBy; any
     * nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(password1)
        parcel.writeString(password2)
        parcel.writeString(username)
        // The flag is stored as 1 or 0 for the Parcel constructor to read back.
        parcel.writeInt(if (marketingOptIn) 1 else 0)
        // This is written last, so it must stay the last read in the constructor.
        parcel.writeString(referredBy)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignUpRequest> {
            override fun createFromParcel(parcel: Parcel): SignUpRequest = SignUpRequest(parcel)
            override fun newArray(size: Int): Array<SignUpRequest?> = arrayOfNulls(size)
        }
    }
}
