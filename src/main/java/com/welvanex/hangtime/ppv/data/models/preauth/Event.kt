/*
 * Holds one event parsed by Gson from JSON keys such as header_image and shows, and converts it to
 * an Android Parcel and back. The Parcel constructor and writeToParcel must visit fields in the
 * same order: the two image strings, the shows list, slug, then the title map. If one side changes
 * without the other, later fields are read from the wrong positions. The framework rebuilds
 * instances through CREATOR.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("header_image")
    val landscapeImageMobile: String?,
    @SerializedName("header_image_mobile")
    val portraitImageMobile: String?,
    @SerializedName("shows")
    val shows: List<Show>?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    val title: Map<String, String>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            // A leading 0 means the list was null. Otherwise a size follows and each Show is read
            // by its own creator; for example, flag 1 and size 2 are followed by two Show records.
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
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                // The map is built with nullable types because readString returns String?, then
                // cast to the declared type without checking entries; LinkedHashMap keeps pairs in
                // the order they were written.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) { map[parcel.readString()] = parcel.readString() }
                @Suppress("UNCHECKED_CAST")
                (map as Map<String, String>)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(landscapeImageMobile)
        parcel.writeString(portraitImageMobile)
        // Each nullable collection is written as a presence flag, then its size and items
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
        // An empty title map writes flag 1 and size 0, so it reads back as an empty map, not null.
        title.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for ((key, value) in it) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
    }

    /**
     * 0 tells the framework the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
