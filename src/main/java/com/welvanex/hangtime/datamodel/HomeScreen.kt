/*
 * Home layout of a carousel list and a concert list, Gson-mapped and parcelled as two typed lists,
 * carousel first.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class HomeScreen(
    @SerializedName(value = "carousel")
    var carouselItems: List<CarouselItem>,
    @SerializedName(value = "scroll_container")
    var concertItems: List<ConcertListItem>
) : BaseListItem {
    /**
     * Each list is rebuilt through its element type's CREATOR, so carousel entries come back as
     * CarouselItem; a null list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CarouselItem) ?: arrayListOf(),
        parcel.createTypedArrayList(ConcertListItem) ?: arrayListOf()
    ) {
    }

    override fun toString(): String {
        return "HomeScreen(carouselItems=$carouselItems, concertItems=$concertItems)"
    }

    /**
     * Order must match the Parcel constructor, which reads carousel items before concert items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(carouselItems)
        parcel.writeTypedList(concertItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeScreen> {
        override fun createFromParcel(parcel: Parcel): HomeScreen {
            return HomeScreen(parcel)
        }

        override fun newArray(size: Int): Array<HomeScreen?> {
            return arrayOfNulls(size)
        }
    }
}
