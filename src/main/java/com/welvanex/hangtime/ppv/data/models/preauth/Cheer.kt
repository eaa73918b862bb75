/*
 * Holds cheer visuals, namely a background image, idle and active button icons and a list of
 * sprites, filled from JSON by Gson. It is Parcelable so it can pass between Android components.
 * The write and read methods must keep the same field order.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cheer(
        @SerializedName("background_image")
        var backgroundImage: String?,

        @SerializedName("button_icon")
        var buttonIcon: String?,

        @SerializedName("button_icon_active")
        var buttonIconActive: String?,

        @SerializedName("sprites")
        var sprites: MutableList<String>?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImage)
        parcel.writeString(buttonIcon)
        parcel.writeString(buttonIconActive)
        // sprites is nullable and is written without its own presence flag.
        parcel.writeStringList(sprites)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cheer> {
        override fun createFromParcel(parcel: Parcel): Cheer {
            // Reads three strings and then the list, in the order writeToParcel wrote them.
            return Cheer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Cheer?> {
            return arrayOfNulls(size)
        }
    }
}
