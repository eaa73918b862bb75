/*
 * Describes a toss message that Gson parses from JSON, with its sender, payload, display area and
 * like/reply switches, and moves it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a matched pair. A 0/1 presence flag comes before each nullable Int
 * or nested Parcelable, Strings use writeString, the date is written as a Serializable and
 * booleans are written as ints. Any field that is added or moved must change in the same position
 * on both sides, or every later field reads the wrong bytes.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Toss(
    @SerializedName("toss_type")
    var tossType: String? = null,
    @SerializedName("toss_id")
    val tossID: String? = null,
    @SerializedName("hang_id")
    val hangID: Int? = null,
    @SerializedName("hang_id_str")
    val hangIdStr: String? = null,
    @SerializedName("send_time")
    val sendTime: Date? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("sender")
    val sender: User? = null,
    @SerializedName("toss_text")
    val tossText: String? = null,
    @SerializedName("reference_toss_id")
    val refTossID: String? = null,
    @SerializedName("like_count")
    val likes: Int? = null,
    @SerializedName("toss_data")
    val tossData: TossData? = null,
    @SerializedName("display_area")
    val displayArea: DisplayArea? = null,
    @SerializedName("disable_like")
    val disableLike: Boolean = false,
    @SerializedName("disable_reply")
    val mDisableReply: Boolean = false
) : Parcelable {
    /**
     * The order of writes here is the format that createFromParcel reads back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tossType)
        parcel.writeString(tossID)
        // A nullable Int cannot be written directly, so 0 marks it absent. For a hangID of 42 the
        // parcel gets 1 and then 42.
        if (hangID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hangID)
        }
        parcel.writeString(hangIdStr)
        // Java serialization also handles a null Date, so this field needs no presence flag.
        parcel.writeSerializable(sendTime)
        parcel.writeString(duration)
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        parcel.writeString(tossText)
        parcel.writeString(refTossID)
        if (likes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likes)
        }
        if (tossData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tossData.writeToParcel(parcel, flags)
        }
        if (displayArea == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayArea.writeToParcel(parcel, flags)
        }
        // disableLike is written before mDisableReply as a 1 or 0, and the reader must keep that
        // order.
        parcel.writeInt(if (disableLike) 1 else 0)
        parcel.writeInt(if (mDisableReply) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Toss> {
        /**
         * Arguments are evaluated left to right in the constructor's parameter order, so each read
         * takes exactly what writeToParcel wrote at that position. The reads guarded by a flag
         * consume a value only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Toss {
            return Toss(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else TossData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DisplayArea.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies an empty typed array for framework code that unpacks arrays of Toss.
         */
        override fun newArray(size: Int): Array<Toss?> {
            return arrayOfNulls(size)
        }
    }

}
