/*
 * Holds a channel's stream URL, reference id, DRM URL and current airing, and packs them into an
 * Android Parcel. CREATOR rebuilds a Channel through the parcel constructor, which reads the
 * fields in the same order writeToParcel writes them.
 */
package com.welvanex.sdk.mediaplayer.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Channel(
        val url: String,
        val referenceId: String,
        val drmUrl: String = "",
        var mediaSourceAiring: MediaSourceAiring): Parcelable {
    /**
     * A null string is read back as empty, and a missing airing becomes a LIVE airing with an
     * empty title and both times set to now.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(MediaSourceAiring::class.java.classLoader) ?: MediaSourceAiring(PlayerType.LIVE,"", Date(), Date(),  null)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(referenceId)
        parcel.writeString(drmUrl)
        parcel.writeParcelable(mediaSourceAiring, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

}
