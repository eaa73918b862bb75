/*
 * Holds three optional notification toggles, mapped to JSON keys through Gson's SerializedName,
 * and passes them between Android components as a Parcelable or through Java serialization.
 * writeToParcel and createFromParcel must keep the same field order, because each field is stored
 * as a presence int followed, when present, by a 0/1 value.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserNotificationSettings(
    @SerializedName("friend_request")
    @JvmField var friendRequest: Boolean? = null,

    @SerializedName("friend_accepted")
    @JvmField var friendAccept: Boolean? = null,

    @SerializedName("invited_to_hang")
    @JvmField var hangInvite: Boolean? = null
)  : Parcelable, java.io.Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Boolean cannot be stored as one int, so a leading 0 marks absence; for example,
        // false writes 1 then 0, while null writes only 0.
        if(friendRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(friendRequest!!) 1 else 0)
        }

        if(friendAccept == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(friendAccept!!) 1 else 0)
        }

        if(hangInvite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(hangInvite!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserNotificationSettings> {
        /**
         * The second readInt runs only when the flag is nonzero, so a null field uses one int and
         * a set field uses two.
         */
        override fun createFromParcel(parcel: Parcel): UserNotificationSettings {
            // Each value is preceded by a presence flag (0 = null)
            return UserNotificationSettings(
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserNotificationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
