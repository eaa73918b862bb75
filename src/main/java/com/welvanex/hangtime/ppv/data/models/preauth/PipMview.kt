/*
 * Describes a named, labelled rectangle by height, width and x, y position, filled by Gson and
 * moved through Parcels. Each Double is preceded by a presence flag so that a null can be told
 * apart from a value. The strings use Parcel's own null handling.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PipMview(

    @SerializedName("height") var height: Double? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("width") var width: Double? = null,
    @SerializedName("x") var x: Double? = null,
    @SerializedName("y") var y: Double? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A height of 720.0 is written as 1 followed by 720.0; a null height writes only 0, so
            // the reader never calls readDouble for it.
            height?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeString(id)
            writeString(label)
            writeString(name)
            width?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            x?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            y?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PipMview> {

        override fun createFromParcel(parcel: Parcel): PipMview {
            return parcel.run {
                // Arguments are read in write order: height, id, label, name, width, x, y. Each
                // flag of 0 yields null without consuming a double.
                PipMview(
                    readInt().takeIf { it != 0 }?.let { readDouble() },
                    readString(),
                    readString(),
                    readString(),
                    readInt().takeIf { it != 0 }?.let { readDouble() },
                    readInt().takeIf { it != 0 }?.let { readDouble() },
                    readInt().takeIf { it != 0 }?.let { readDouble() }
                )
            }
        }

        override fun newArray(size: Int): Array<PipMview?> = arrayOfNulls(size)
    }
}
