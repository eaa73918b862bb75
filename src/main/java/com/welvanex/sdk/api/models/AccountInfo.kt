/*
 * Holds a user's id, name, token and avatar Uri and lets Android pass them between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so changing one order without the other scrambles the values on arrival.
 */
package com.welvanex.sdk.api.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class AccountInfo(

        var id: String?,
        var username: String?,
        var token: String?,
        var avatarUrl: Uri?,

): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader)
    ) {
    }

    /**
     * Computed on each read; null when there is no avatar Uri.
     */
    val avatarUrlString: String?
        get() = avatarUrl?.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(token)
        dest.writeParcelable(avatarUrl, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountInfo> {

        override fun createFromParcel(parcel: Parcel): AccountInfo = AccountInfo(parcel)

        override fun newArray(size: Int): Array<AccountInfo?> = arrayOfNulls(size)
    }
}
