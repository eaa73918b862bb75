package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable

/**
 * A later airing of a show. Nothing in the app reads its contents, so none are kept.
 */
class Reairing : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reairing> {
        override fun createFromParcel(parcel: Parcel): Reairing {
            return Reairing()
        }

        override fun newArray(size: Int): Array<Reairing?> {
            return arrayOfNulls(size)
        }
    }
}
