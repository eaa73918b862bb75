/*
 * Holds a user's profile fields as Gson maps them from the JSON keys in the SerializedName
 * annotations, and carries them between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one positional layout: three strings, an int for the verified
 * flag, three more strings, then the string list. Values are matched by position, not by name.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The sender of a toss, super chat or UGC toss. The Parcel layout below is order-based; change
 * writeToParcel and createFromParcel together.
 */
data class User(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("email_verified")
    var emailVerified: Boolean = false,

    @SerializedName("avatar_small")
    var avatarSmall: String? = null,

    @SerializedName("avatar_medium")
    var avatarMedium: String? = null,

    @SerializedName("profile_image_75x75")
    var profileImage75By75: String? = null,

    @SerializedName("chat_monikers")
    var chatMonikers: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(email)
        // The boolean goes into the parcel as an int: true is written as 1 and false as 0. The
        // reader treats any nonzero value as true.
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeString(avatarSmall)
        parcel.writeString(avatarMedium)
        parcel.writeString(profileImage75By75)
        // A null list is read back as null.
        parcel.writeStringList(chatMonikers)
    }

    /**
     * Returns 0 because the parcel holds only strings, an int and a string list, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * The constructor arguments are positional and follow the write order: id, username,
         * email, the verified int, avatarSmall, avatarMedium, profileImage75By75, chatMonikers.
         * Reordering either side would quietly shift values into the wrong fields, because every
         * string slot has the same type.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
