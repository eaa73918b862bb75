/*
 * A Gson request body for ticket validation that is also Parcelable. Its two strings are written
 * directly, since null survives writeString and readString. The nullable Boolean gets a presence
 * flag, and the read order in createFromParcel must follow the write order.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValidateTicketRequest(

    @SerializedName("paid_event") var paidEvent: String? = null,

    @SerializedName("redeemed_only") var redeemedOnly: Boolean? = null,

    @SerializedName("vendor") var vendor: String? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paidEvent)
        // redeemedOnly is written as 0 for null, or as 1 followed by 1 or 0 for true or false.
        if (redeemedOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (redeemedOnly!!) 1 else 0)
        }
        out.writeString(vendor)
    }

    companion object CREATOR : Parcelable.Creator<ValidateTicketRequest> {
        override fun createFromParcel(parcel: Parcel): ValidateTicketRequest {
            // The middle argument reads the flag and then the value, so it restores null, true or
            // false exactly.
            return ValidateTicketRequest(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValidateTicketRequest?> {
            return arrayOfNulls(size)
        }
    }
}
