/*
 * Holds the login reply, whose key and user fields Gson fills, and lets it move between Android
 * components as a Parcelable. The auth token is built lazily from key on the first getToken call
 * and then cached. Once built, it is parcelled together with its expiry.
 */
package com.welvanex.hangtime.ppv.data.models.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("user")
    var user: User? = null,

    private var token: PPVToken? = null,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a 0 flag means the nested object
     * was null and no data follows for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            User.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            PPVToken.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * The first call wraps key in a new PPVToken, whose expiry starts counting at that moment;
     * later calls return the same cached instance, so the expiry does not move.
     */
    fun getToken(): PPVToken {
        if (token == null) {
            token = PPVToken(key ?: "")
        }
        return token!!
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(key)
        // This presence flag lets the reader skip createFromParcel for a null user.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (token == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            token!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LoginResponse> {
                override fun createFromParcel(parcel: Parcel): LoginResponse = LoginResponse(parcel)

                override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
            }
    }
}
