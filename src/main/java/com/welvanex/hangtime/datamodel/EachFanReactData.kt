/*
 * One fan reaction record whose fields Gson maps by name, all nullable, parcelled in declaration
 * order. The send time goes through writeDate and readDate as a single long, so it takes one slot
 * before the five strings that follow.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

open class EachFanReactData(
    @SerializedName(value = "send_time")
    var sendTime: Date?,
    @SerializedName(value = "sender_name")
    var senderName: String?,
    @SerializedName(value = "toss_id")
    var tossId: String?
    , @SerializedName(value="url")
    var url:String?,
    @SerializedName(value="country")
    var country:String?,
    @SerializedName(value = "queue_name")
    var queue_name:String?
) : Parcelable {
    /**
     * readDate runs first because sendTime was written first; a null Date comes back as null.
     */
    constructor(parcel: Parcel) : this(
        readDate(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeDate(parcel, sendTime)
        parcel.writeString(senderName)
        parcel.writeString(tossId)
        parcel.writeString(url)
        parcel.writeString(country)
        parcel.writeString(queue_name)
    }

    override fun equals(other: Any?): Boolean {
        // Defers to Any.equals, so two instances are equal only when they are the same object.
        return super.equals(other)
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
