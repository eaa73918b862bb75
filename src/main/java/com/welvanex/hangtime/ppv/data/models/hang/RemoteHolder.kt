/*
 * Carries a user's name and id, read by Gson from the user_name and user_id keys and parcelled as
 * two positional strings.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteHolder(
    @SerializedName("user_name") @JvmField val userName: String? = null,
    @SerializedName("user_id") @JvmField val userId: String? = null
) : Parcelable {

    /**
     * userName goes first here and is read first in createFromParcel. Swapping the order on one
     * side alone would exchange the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteHolder> {
        override fun createFromParcel(parcel: Parcel): RemoteHolder {
            return RemoteHolder(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteHolder?> {
            return arrayOfNulls(size)
        }
    }

}
