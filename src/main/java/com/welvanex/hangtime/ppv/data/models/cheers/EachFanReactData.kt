/*
 * Fan reaction entry with a send time, sender, toss id, url, country and queue name. Gson fills it
 * from snake_case keys, and it passes between components as a Parcelable. writeToParcel writes the
 * Date first with writeSerializable, then the five strings in declaration order. The parcel
 * constructor must read them back in that same order, or the string fields would swap values.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class EachFanReactData(
    @SerializedName("send_time")
    var sendTime: Date?,

    @SerializedName("sender_name")
    var senderName: String?,

    @SerializedName("toss_id")
    var tossId: String?,

    @SerializedName("url")
    var url: String?,

    @SerializedName("country")
    var country: String?,

    @SerializedName("queue_name")
    var queue_name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(sendTime)
        parcel.writeString(senderName)
        parcel.writeString(tossId)
        parcel.writeString(url)
        parcel.writeString(country)
        parcel.writeString(queue_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EachFanReactData> {
        override fun createFromParcel(parcel: Parcel): EachFanReactData {
            return EachFanReactData(parcel)
        }

        override fun newArray(size: Int): Array<EachFanReactData?> {
            return arrayOfNulls(size)
        }
    }
}
