package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable

class CarouselItem() : ConcertListItem() {
    /**
     * Reads the inherited fields in the order ConcertListItem writes them: title, desc, imageUrl,
     * presenceCount, actionMap, eventId.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        desc = parcel.readString() ?: ""
        imageUrl = parcel.readString() ?: ""
        presenceCount = parcel.readInt()
        actionMap = parcel.readParcelable(ActionMap::class.java.classLoader)
        eventId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the inherited fields as ConcertListItem does, which the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CarouselItem> {
        override fun createFromParcel(parcel: Parcel): CarouselItem {
            return CarouselItem(parcel)
        }

        override fun newArray(size: Int): Array<CarouselItem?> {
            return arrayOfNulls(size)
        }
    }
}
