/*
 * Pairs an encryption service name with an optional DRMToday block and copies both through a
 * Parcel. The string goes first, then a presence int and, when that int is 1, the fields DRMToday
 * writes itself. createFromParcel reads them back in that same order.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DrmConfig(
    @SerializedName("encryption_service")
    var encryptionService: String? = null,
    @SerializedName("DRMToday")
    var dRMToday: DRMToday? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptionService)
        if (dRMToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dRMToday?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrmConfig> {
        /**
         * A 0 flag means no DRMToday data follows, so the nested reader is skipped and the next
         * read starts after the flag.
         */
        override fun createFromParcel(parcel: Parcel): DrmConfig {
            return DrmConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else DRMToday.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DrmConfig?> {
            return arrayOfNulls(size)
        }
    }
}
