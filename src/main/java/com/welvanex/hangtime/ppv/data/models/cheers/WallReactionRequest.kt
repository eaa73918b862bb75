/*
 * Describes a reaction posted to a hang's wall, with Gson-mapped fields for the request body and a
 * Parcelable form for passing between Android components. Each new instance gets a random UUID as
 * its toss ID unless one is passed in. The parcel holds the strings in constructor order, and
 * tossData sits between them behind a presence int and is written by its own writeToParcel.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class WallReactionRequest(
    @SerializedName("hang_id")
    val hangId: String? = null,

    @SerializedName("toss_type")
    val tossType: String? = null,

    @SerializedName("toss_id")
    val tossID: String = UUID.randomUUID().toString(),

    @SerializedName("reference_toss_id")
    val refTossID: String? = null,

    @SerializedName("toss_text")
    val tossText: String? = null,

    @SerializedName("toss_data")
    val tossData: TossData? = null,

    @SerializedName("event_name")
    val eventName: String? = null,

    @SerializedName("paid_event_name")
    val paidEventName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hangId)
        parcel.writeString(tossType)
        parcel.writeString(tossID)
        parcel.writeString(refTossID)
        parcel.writeString(tossText)
        // writeString accepts null but a nested object does not, so tossData gets an explicit 0/1
        // flag before its fields are written inline.
        if(tossData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tossData!!.writeToParcel(parcel, flags);
        }
        parcel.writeString(eventName)
        parcel.writeString(paidEventName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallReactionRequest> {
        override fun createFromParcel(parcel: Parcel): WallReactionRequest {
            // tossID is read with !! because writeToParcel always writes a non-null tossID; a
            // parcel with a different layout would throw here.
            return WallReactionRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TossData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WallReactionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
