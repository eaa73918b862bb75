/*
 * Carries a message text and a hangId, both nullable strings, through a Parcel; msg defaults to an
 * empty string and hangId to null.
 */
package com.welvanex.hangtime.ppv.ui.home

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SuperChatMessage(
        var msg: String? = "",
        var hangId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written msg first, then hangId, and createFromParcel reads them back by
        // position in that same order, so reordering either side would swap the values.
        parcel.writeString(msg)
        parcel.writeString(hangId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperChatMessage> {
        override fun createFromParcel(parcel: Parcel): SuperChatMessage {
            return SuperChatMessage(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SuperChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
