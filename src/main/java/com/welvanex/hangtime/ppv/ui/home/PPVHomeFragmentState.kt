/*
 * Stores one mutable onStopCalled flag and packs it into a Parcel as a single int, which CREATOR
 * turns back into an instance.
 */
package com.welvanex.hangtime.ppv.ui.home

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PPVHomeFragmentState(var onStopCalled: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; createFromParcel maps every nonzero int to true.
        parcel.writeInt(if (onStopCalled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPVHomeFragmentState> {
        override fun createFromParcel(parcel: Parcel): PPVHomeFragmentState {
            return PPVHomeFragmentState(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PPVHomeFragmentState?> {
            return arrayOfNulls(size)
        }
    }
}
