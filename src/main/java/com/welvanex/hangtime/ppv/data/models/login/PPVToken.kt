/*
 * Auth token with an absolute expiry in epoch milliseconds; it is parcelled with that expiry, so
 * the expiry survives transfer instead of being reset.
 */
package com.welvanex.hangtime.ppv.data.models.login

import android.os.Parcel
import android.os.Parcelable

data class PPVToken(
    val authToken: String,
    val expiration: Long = System.currentTimeMillis() + (1000L * 60L * 60L * 24L * 180L), // 180 days
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * The comparison is strict, so the token is already invalid at the exact expiry millisecond.
     */
    fun isValid(): Boolean = System.currentTimeMillis() < expiration

    /**
     * The order must match the Parcel constructor: the string first, then the long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeLong(expiration)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PPVToken> {
            override fun createFromParcel(parcel: Parcel): PPVToken = PPVToken(parcel)
            override fun newArray(size: Int): Array<PPVToken?> = arrayOfNulls(size)
        }
    }
}
