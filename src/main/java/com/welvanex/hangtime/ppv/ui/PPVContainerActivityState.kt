/*
 * A Parcelable holder for the container activity's stop flag and toolbar visibility. The flag is
 * written as an int, 1 or 0, before the visibility, and createFromParcel must read both in that
 * same order.
 */
package com.welvanex.hangtime.ppv.ui

import android.os.Parcel
import android.os.Parcelable

data class PPVContainerActivityState(
    var onStopCalled: Boolean = false,
    var toolbarVisibility: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (onStopCalled) 1 else 0)
        parcel.writeInt(toolbarVisibility)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPVContainerActivityState> {
        override fun createFromParcel(parcel: Parcel): PPVContainerActivityState {
            // Kotlin evaluates the arguments from left to right, so the first readInt goes to
            // onStopCalled.
            return PPVContainerActivityState(parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<PPVContainerActivityState?> {
            return arrayOfNulls(size)
        }
    }

}
