/*
 * Models a super chat entry that Gson fills from JSON and that Android passes between components
 * as a Parcelable. The secondary constructor and writeToParcel must keep the same order: type, ID,
 * a sender flag followed by the sender, the text, then closedPreviously.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuperChats(
    @SerializedName("toss_type")
    val tossType: String? = null,
    @SerializedName("toss_id")
    val tossId: String? = null,
    @SerializedName("sender")
    val sender: User? = null,
    @SerializedName("toss_text")
    val tossText: String? = null,
    var closedPreviously:Boolean = false
): Parcelable {

    /**
     * Reads the values in the order writeToParcel wrote them. A flag of 0 means there is no
     * sender, so no User data is parsed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tossType)
        parcel.writeString(tossId)
        // A presence flag goes before the sender so the reader knows whether User data follows: 0
        // for null, or 1 and then the User's own fields.
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        parcel.writeString(tossText)
        // The boolean is stored as 1 or 0, and the constructor reads any nonzero value back as
        // true.
        parcel.writeInt(if (closedPreviously) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperChats> {
        override fun createFromParcel(parcel: Parcel): SuperChats {
            return SuperChats(parcel)
        }

        override fun newArray(size: Int): Array<SuperChats?> {
            return arrayOfNulls(size)
        }
    }
}
