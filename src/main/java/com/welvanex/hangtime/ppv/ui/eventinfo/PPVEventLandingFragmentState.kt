/*
 * Wraps one mutable boolean, onStopCalled, in a Parcelable so it can be written to a Parcel and
 * rebuilt from one by CREATOR.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PPVEventLandingFragmentState(var onStopCalled: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true, so
        // both sides must change together if fields are added.
        parcel.writeInt(if (onStopCalled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPVEventLandingFragmentState> {
        override fun createFromParcel(parcel: Parcel): PPVEventLandingFragmentState {
            return PPVEventLandingFragmentState(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PPVEventLandingFragmentState?> {
            return arrayOfNulls(size)
        }
    }
}
