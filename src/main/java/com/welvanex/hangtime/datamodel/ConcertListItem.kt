/*
 * One list entry with Gson-mapped fields that round-trips through a Parcel and compares by value.
 * writeToParcel and the Parcel constructor share one field order: title, desc, image, presence
 * count, action map, event id; CarouselItem reads that same order. equals and hashCode cover the
 * same six fields, so equal items hash alike.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ConcertListItem(
    @SerializedName(value = "title") var title: String = "",
    @SerializedName(value = "desc") var desc: String = "",
    @SerializedName(value = "image") var imageUrl: String = "",
    @SerializedName(value = "presence_count") var presenceCount: Int = 0,
    @SerializedName(value = "action_map") var actionMap: ActionMap? = null,
    @SerializedName(value = "event_id") var eventId: String = ""
) : BaseListItem {
    /**
     * A null string reads back as empty, so the non-null String fields hold after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readParcelable(ActionMap::class.java.classLoader),
        parcel.readString() ?: ""
    )

    override fun toString(): String {
        return "ConcertListItem(title='$title', desc='$desc', imageUrl='$imageUrl', presenceCount=$presenceCount, actionMap=$actionMap, eventId=$eventId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match means a CarouselItem never equals a ConcertListItem, even with
        // identical fields.
        if (javaClass != other?.javaClass) return false

        other as ConcertListItem

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (imageUrl != other.imageUrl) return false
        if (presenceCount != other.presenceCount) return false
        if (actionMap != other.actionMap) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field; presenceCount 1 versus 0
        // changes the result by 31*31=961, since two more steps follow it.
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + presenceCount
        result = 31 * result + (actionMap?.hashCode() ?: 0)
        result = 31 * result + eventId.hashCode()
        return result
    }


    /**
     * Order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(imageUrl)
        parcel.writeInt(presenceCount)
        parcel.writeParcelable(actionMap, flags)
        parcel.writeString(eventId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConcertListItem> {
        override fun createFromParcel(parcel: Parcel): ConcertListItem {
            return ConcertListItem(parcel)
        }

        override fun newArray(size: Int): Array<ConcertListItem?> {
            return arrayOfNulls(size)
        }
    }
}
