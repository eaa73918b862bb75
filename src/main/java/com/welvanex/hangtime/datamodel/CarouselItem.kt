package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable

class CarouselItem() : ConcertListItem() {
    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, matching the Parcel constructor that reads nothing, so inherited fields come
     * back as defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
