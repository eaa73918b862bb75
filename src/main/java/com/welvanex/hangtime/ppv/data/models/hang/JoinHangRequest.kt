/*
 * Holds the request body for joining a hang, with JSON keys taken from the SerializedName
 * annotations rather than the property names, so channel_id is sent under "channelId". It is also
 * Parcelable: the Parcel constructor reads six strings in exactly the order writeToParcel writes
 * them.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoinHangRequest (
    @SerializedName("channelId")
    val channel_id: String? = null,

    @SerializedName("hang_name")
    val hangName: String? = null,

    @SerializedName("device_type")
    val deviceType: String? = null,

    @SerializedName("hang_id")
    val hangId: String? = null,

    @SerializedName("os_version")
    val osVersion: String? = null,

    @SerializedName("session_id")
    val sessionId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Every field is a nullable String, and writeString accepts null, so no presence flags are
     * needed here, unlike the nested objects in HangStatusResponse.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel_id)
        parcel.writeString(hangName)
        parcel.writeString(deviceType)
        parcel.writeString(hangId)
        parcel.writeString(osVersion)
        parcel.writeString(sessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinHangRequest> {
        override fun createFromParcel(parcel: Parcel): JoinHangRequest {
            return JoinHangRequest(parcel)
        }

        override fun newArray(size: Int): Array<JoinHangRequest?> {
            return arrayOfNulls(size)
        }
    }
}
