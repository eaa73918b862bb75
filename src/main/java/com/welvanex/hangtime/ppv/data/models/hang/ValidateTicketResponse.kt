/*
 * Carries the server's ticket-validation reply, filled by Gson through the serialized names, and
 * copies it across an Android Parcel. writeToParcel and CREATOR must keep the same field order:
 * status, paidEventId, info, ticketAttributes, with each nullable number or object preceded by a
 * 0/1 presence flag.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidateTicketResponse(
        @SerializedName("status")
        var status: Int? = null,
        @SerializedName("paid_event_id")
        var paidEventId: Int? = null,
        @SerializedName("info")
        var info: String? = null,
        @SerializedName("ticket_attributes")
        var ticketAttributes: TicketAttributes? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ValidateTicketResponse> = object : Parcelable.Creator<ValidateTicketResponse> {
            override fun createFromParcel(source: Parcel): ValidateTicketResponse {
                // Reads mirror writeToParcel step for step; a null status arrives as a single 0,
                // so only that int is consumed before paidEventId's flag.
                return ValidateTicketResponse(
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else TicketAttributes.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ValidateTicketResponse?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
        if (paidEventId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paidEventId!!)
        }
        // No flag here, since writeString stores null itself and readString returns it.
        dest.writeString(info)
        if (ticketAttributes == null) {
            dest.writeInt(0)
        } else {
            // The 1 tells createFromParcel to pass the following data to TicketAttributes.CREATOR.
            dest.writeInt(1)
            ticketAttributes?.writeToParcel(dest, flags)
        }
    }
}
