/*
 * Holds an encryption description read from JSON by Gson (field names come from the annotations)
 * and copies it through an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the
 * fields in the same order: dashEncryption, hlsEncryption, upfrontAuthEnv, fairplay, widevine,
 * then playready. Any field that is added or reordered must change both sides together. Each
 * nullable DRM value is sent as a presence int and then its own writeToParcel output.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DRMToday(
    @SerializedName("dash_encryption")
    var dashEncryption: Boolean? = null,
    @SerializedName("hls_encryption")
    var hlsEncryption: Boolean? = null,
    @SerializedName("upfront_authentication_environment")
    var upfrontAuthEnv: String? = null,
    @SerializedName("fairplay")
    var fairplay: DRM? = null,
    @SerializedName("widevine")
    var widevine: DRM? = null,
    @SerializedName("playready")
    var playready: DRM? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean takes up to two ints: false writes 1 then 0, true writes 1 then 1, and null
        // writes only 0. This is how the reader tells null apart from false.
        if (dashEncryption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dashEncryption == true) 1 else 0)
        }
        if (hlsEncryption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hlsEncryption == true) 1 else 0)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(upfrontAuthEnv)
        if (fairplay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The ?. call is needed because a var property cannot be smart-cast, even though null
            // already took the 0 branch.
            fairplay?.writeToParcel(parcel, flags)
        }
        if (widevine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            widevine?.writeToParcel(parcel, flags)
        }
        if (playready == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playready?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DRMToday> {
        override fun createFromParcel(parcel: Parcel): DRMToday {
            // Each nullable field is preceded by a presence flag
            return DRMToday(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else DRM.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DRM.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DRM.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DRMToday?> {
            return arrayOfNulls(size)
        }
    }
}
