/*
 * Wraps the top-level events list and parcels it as a presence flag, a count, then each Event's
 * own parcel layout in sequence. Reading walks the same layout and delegates each item to Event's
 * creator.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventsJsonResponse(
    @SerializedName("events")
    val events: List<Event>?
) : Parcelable {

    /**
     * Flag 0 restores null; for example, 1 and 3 followed by three Event records gives a list of
     * three.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            when (it) {
                0 -> {
                    null
                }
                else -> {
                    val size = parcel.readInt()
                    val list = ArrayList<Event>(size)
                    repeat(size) { list.add(Event.CREATOR.createFromParcel(parcel)) }
                    list
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        events.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (event in it) {
                    event.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventsJsonResponse> {
        override fun createFromParcel(parcel: Parcel): EventsJsonResponse {
            return EventsJsonResponse(parcel)
        }

        override fun newArray(size: Int): Array<EventsJsonResponse?> {
            return arrayOfNulls(size)
        }
    }
}
