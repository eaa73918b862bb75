/*
 * Holds a single mutable onStopCalled flag and lets it travel through a Parcel as one int,
 * restored by the CREATOR companion.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PPVEventsInfoFragmentState(var onStopCalled: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 for true and 0 for false; reading back, any nonzero value becomes true, so
        // write and read order must match.
        parcel.writeInt(if (onStopCalled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPVEventsInfoFragmentState> {
        override fun createFromParcel(parcel: Parcel): PPVEventsInfoFragmentState {
            return PPVEventsInfoFragmentState(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PPVEventsInfoFragmentState?> {
            return arrayOfNulls(size)
        }
    }
}
