/*
 * A Gson model of optional ticket attributes that is also Parcelable, with every field nullable. A
 * null value travels through a Parcel as its own state. Each nullable number or Boolean goes first
 * as an int presence flag (0 for null, 1 for present) and then as its value. createFromParcel
 * reads the flags and values back in the exact order writeToParcel wrote them.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TicketAttributes(

    @SerializedName("mview") var mview: Int? = null,

    /**
     * Identifica se um ticket, tem associação com um evento 4K
     */
    @SerializedName("4K") var _4KTicket: Boolean? = null,

    /**
     * Representa o prefixo alternativo do ticket Hang
     */
    @SerializedName("altprefix") var altPrefix: String? = null,

    /**
     * Expressa por número inteiro, é o máximo de streams
     * associadas ao ticket
     */
    @SerializedName("maxsession") var maxSession: Int? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, mview = 3 writes 1 then 3, while a null mview writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (mview == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mview!!)
        }

        if (_4KTicket == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Parcel has no Boolean write here, so true is stored as 1 and false as 0.
            out.writeInt(if (_4KTicket!!) 1 else 0)
        }

        // No flag is needed because writeString accepts null and readString returns it.
        out.writeString(altPrefix)

        if (maxSession == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxSession!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<TicketAttributes> {
        override fun createFromParcel(parcel: Parcel): TicketAttributes {
            // Kotlin evaluates arguments left to right, so each flag is read before its value. A 0
            // flag skips the value read, just as the writer skipped the value write.
            return TicketAttributes(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<TicketAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
