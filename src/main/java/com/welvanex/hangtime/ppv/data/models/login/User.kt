/*
 * Holds a user's account profile, filled from JSON by Gson through the serialized names, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields into a
 * Parcel in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any
 * field added, removed or reordered must change in both places. Nullable Int and Boolean fields
 * carry an int presence flag, while strings and the string list rely on Parcel's own string
 * handling.
 */
package com.welvanex.hangtime.ppv.data.models.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("username")
        var username: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("profile_image_75x75")
        var profileImage75By75: String? = null,

        @SerializedName("profile_image_150x150")
        var profileImage150By150: String? = null,

        @SerializedName("country")
        var country: String? = null,

        @SerializedName("email_verified")
        var emailVerified: Boolean? = null,

        @SerializedName("sms_verified")
        var smsVerified: Boolean? = null,

        @SerializedName("marketing_opt_in")
        var marketingOptIn: Boolean? = null,

        @SerializedName("language")
        var language: String? = null,

        @SerializedName("chat_monikers")
        var chatMonikers: MutableList<String> = mutableListOf()

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(profileImage75By75)
        parcel.writeString(profileImage150By150)
        parcel.writeString(country)
        val emailVerified = this.emailVerified
        if (emailVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int, so emailVerified = false writes 1 then 0, true writes
            // 1 then 1, and null writes only 0.
            parcel.writeInt(if (emailVerified) 1 else 0)
        }
        val smsVerified = this.smsVerified
        if (smsVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (smsVerified) 1 else 0)
        }
        val marketingOptIn = this.marketingOptIn
        if (marketingOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (marketingOptIn) 1 else 0)
        }
        parcel.writeString(language)
        // chatMonikers is non-null, so a list is always written, even an empty one.
        parcel.writeStringList(chatMonikers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android builds User instances from a Parcel through this Creator, named CREATOR as
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Arguments follow constructor order and consume Parcel values in the order
            // writeToParcel wrote them. For a nullable field the flag is read first, and a flag of
            // 0 yields null without reading a value. For example, the ints 1 and 42 restore id =
            // 42. The final !! assumes a list was written, which writeToParcel always does.
            return User(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList()!!)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
