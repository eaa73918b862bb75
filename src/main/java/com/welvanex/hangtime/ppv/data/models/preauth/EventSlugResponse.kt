/*
 * Mutable model for an event lookup response, deserialized by Gson and also parcelable. Fields are
 * parcelled in a fixed order: landing, shows, slug, license, version, wallStatsInterval, then
 * localCheers. Each nullable object, list or number gets an int presence flag first. The Parcel
 * constructor reads that exact sequence back, so both sides must change together. localCheers has
 * no @SerializedName and defaults to null when the object is built in code.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventSlugResponse(
    @SerializedName("landing")
    var landing: Landing?,
    @SerializedName("shows")
    var shows: List<Show>?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("theoplayer_license")
    var theoPlayerLicense: String?,
    @SerializedName("version")
    var version: Double?,
    @SerializedName("wall_stats_interval")
    var wallStatsInterval: Double?,
    var localCheers: String? = null
) : Parcelable {
    /**
     * Landing is read through its own creator only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Landing.CREATOR.createFromParcel(parcel),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                val list = ArrayList<Show>(size)
                repeat(size) { list.add(Show.CREATOR.createFromParcel(parcel)) }
                list
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        landing.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Uses the same layout as Event's lists: a flag, then a size, then each Show's own record.
        shows.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (show in it) {
                    show.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(slug)
        parcel.writeString(theoPlayerLicense)
        version.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        wallStatsInterval.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        // Written last to match the final readString in the Parcel constructor.
        parcel.writeString(localCheers)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventSlugResponse> {
        override fun createFromParcel(parcel: Parcel): EventSlugResponse {
            return EventSlugResponse(parcel)
        }

        override fun newArray(size: Int): Array<EventSlugResponse?> {
            return arrayOfNulls(size)
        }
    }

}
