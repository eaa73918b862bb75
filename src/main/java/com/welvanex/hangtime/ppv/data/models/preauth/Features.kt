/*
 * Holds nullable feature switches that Gson fills from the JSON keys named in the SerializedName
 * annotations, plus a nested CheerContent, and makes them Parcelable so they can travel in a
 * Parcel. writeToParcel and CREATOR.createFromParcel work as a pair. Each field is written as a
 * presence int followed by its value, in the constructor's parameter order, and read back in that
 * same order. Adding, removing or reordering a field means changing both sides together, or every
 * later field is read from the wrong position.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("chat")
    var chat: Boolean?,
    @SerializedName("cheers")
    var cheers: Boolean?,
    @SerializedName("fanreact")
    var fanreact: Boolean?,
    @SerializedName("multiview")
    var multiview: Boolean?,
    @SerializedName("chromecast")
    var chromecast: Boolean?,
    @SerializedName("house_merch")
    var houseMerch: Boolean?,
    @SerializedName("stickers")
    var stickers: Boolean?,
    @SerializedName("twitter")
    var twitter: Boolean?,
    @SerializedName("cheer_content")
    var cheerContent: CheerContent?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Features> {
        override fun createFromParcel(parcel: Parcel): Features {
            // Each argument reads a presence int first, and only when it is nonzero reads a second
            // int. So chat = false arrives as 1,0 and becomes false, while a lone 0 becomes null
            // without consuming the next field's int.
            return Features(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CheerContent.CREATOR.createFromParcel(parcel),

            )
        }

        /**
         * Parcel uses this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Features?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is only passed on to CheerContent, and the Boolean fields ignore it. Each Boolean
     * costs one int when null and two when set.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.let {
            if (chat == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (chat!!) 1 else 0)
            }
            if (cheers == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (cheers!!) 1 else 0)
            }
            if (fanreact == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (fanreact!!) 1 else 0)
            }
            if (multiview == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (multiview!!) 1 else 0)
            }
            if (chromecast == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (chromecast!!) 1 else 0)
            }
            if (houseMerch == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (houseMerch!!) 1 else 0)
            }
            if (stickers == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (stickers!!) 1 else 0)
            }
            if (twitter == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (twitter!!) 1 else 0)
            }
            if (cheerContent == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // The nested object's data follows its presence flag directly, matching the order
                // createFromParcel reads it in.
                cheerContent!!.writeToParcel(it, flags)
            }
        }
    }
}
