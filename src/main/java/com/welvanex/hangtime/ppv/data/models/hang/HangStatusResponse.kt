/*
 * Carries a hang's status as Gson decodes it from JSON under the SerializedName keys, and lets it
 * pass between Android components as a Parcelable. The Parcel constructor must read the six fields
 * in the same order that writeToParcel writes them. The nullable count and the two nested objects
 * are each preceded by an int flag, 0 for null and 1 for present.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HangStatusResponse(

    @SerializedName("current_server_time")
    val currentServerTime: String?,

    @SerializedName("number_active")
    val numberActive: Int?,

    @SerializedName("player_sync")
    val playerSync: PlayerSync?,

    @SerializedName("tv_remote_holder")
    val tvRemoteHolder: RemoteHolder?,

    @SerializedName("channel_id")
    val channelId: String?,

    @SerializedName("geo_block_slate")
    val geoBlockSlate: String?

) : Parcelable{
    /**
     * Each flag read decides whether a value follows, so a numberActive of 5 sits in the parcel as
     * 1 then 5, and a null one as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PlayerSync.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()!=0) RemoteHolder.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentServerTime)
        // A plain Int cannot encode null, so the flag keeps a missing count apart from any real
        // value, including 0.
        if (numberActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberActive)
        }
        if (playerSync == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playerSync.writeToParcel(parcel, flags)
        }
        if (tvRemoteHolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tvRemoteHolder.writeToParcel(parcel, flags);
        }
        parcel.writeString(channelId)
        parcel.writeString(geoBlockSlate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HangStatusResponse> {
        override fun createFromParcel(parcel: Parcel): HangStatusResponse {
            return HangStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<HangStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
