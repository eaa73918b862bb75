/*
 * Holds one channel record that Gson fills from JSON using the SerializedName keys, and lets it be
 * passed between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a field means
 * changing both together. Each nullable Boolean and each nested object is preceded by an int
 * presence flag. Strings rely on Parcel's own null handling.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("id")           val id: String? = null,
    @SerializedName("title")        val title: String? = null,
    @SerializedName("demo_only")    val demoOnly: Boolean? = null,
    @SerializedName("active")       val active: Boolean? = null,
    @SerializedName("geo_control")  val geoControl: String? = null,
    @SerializedName("geo_block_slate") val geoBlockSlate: String? = null,
    @SerializedName("hide_hang")    val hideHang: Boolean? = null,
    @SerializedName("implicit_channel") val implicitChannel: Boolean? = null,
    @SerializedName("current")      val current: Current? = null,
    @SerializedName("player_sync")  var playerSync: PlayerSync? = null
) : Parcelable {

    /**
     * Each nullable Boolean takes two ints: a flag, where 0 means null, and then the value. For
     * demoOnly=false the parcel holds 1 then 0, and this reads back as false. A flag of 0 skips
     * the second read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Current.createFromParcel(parcel),
        if (parcel.readInt() != 0) PlayerSync.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        if (demoOnly == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (demoOnly) 1 else 0) }
        if (active == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (active) 1 else 0) }
        dest.writeString(geoControl)
        dest.writeString(geoBlockSlate)
        if (hideHang == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (hideHang) 1 else 0) }
        if (implicitChannel == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (implicitChannel) 1 else 0) }
        if (current == null) dest.writeInt(0) else { dest.writeInt(1); current.writeToParcel(dest, flags) }
        // playerSync is a var, so it cannot be smart-cast after the null check and needs !!. The
        // nested object is written right after its flag of 1, which is where the constructor's
        // PlayerSync read expects it.
        if (playerSync == null) dest.writeInt(0) else { dest.writeInt(1); playerSync!!.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(p: Parcel) = Channel(p)
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
    }
}
