/*
 * Cheers status model that Gson fills from JSON and that can pass between Android components as a
 * Parcelable. writeToParcel and the parcel constructor must handle the fields in the same order:
 * the ticker list, toss type, toss data, toss id, super chats, then artist chats. Each nullable
 * object or list is written as a 0 or 1 flag, and each list writes its size before its items.
 * Changing one side without the other misaligns every later read.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheersCountStatus(
    @SerializedName("fan_react_ticker")
    var fanReactTickerData: List<EachFanReactData>? = null,

    @SerializedName("toss_type")
    val tossType: String? = null,

    @SerializedName("toss_data")
    val tossData: TossData? = null,

    @SerializedName("toss_id")
    val tossId: String? = null,

    @SerializedName("super_chats")
    val superChats: List<SuperChats>? = null,

    @SerializedName("artist_chats")
    val artistsChats: List<Toss>? = null

) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; lists also carry their size
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { EachFanReactData.createFromParcel(parcel) },
            parcel.readString(),
            if (parcel.readInt() == 0) null else TossData.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { SuperChats.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Toss.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is a var, so it is copied to a local val to let Kotlin smart-cast it to
        // non-null in the branch below.
        val fanReactTickerData = fanReactTickerData
        if (fanReactTickerData == null) {
            parcel.writeInt(0)
        } else {
            // A list of two entries is written as 1, 2, then two item records; a null list is
            // written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(fanReactTickerData.size)
            for (data in fanReactTickerData) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(tossType)
        // tossData and the lists below are vals, so they smart-cast without a local copy.
        if (tossData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tossData.writeToParcel(parcel, flags)
        }
        parcel.writeString(tossId)
        if (superChats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(superChats.size)
            for (chats in superChats) {
                chats.writeToParcel(parcel, flags)
            }
        }
        if (artistsChats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(artistsChats.size)
            for (toss in artistsChats) {
                toss.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static creator that Android looks up to
     * rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CheersCountStatus> {
        override fun createFromParcel(parcel: Parcel): CheersCountStatus {
            return CheersCountStatus(parcel)
        }

        override fun newArray(size: Int): Array<CheersCountStatus?> {
            return arrayOfNulls(size)
        }
    }
}
