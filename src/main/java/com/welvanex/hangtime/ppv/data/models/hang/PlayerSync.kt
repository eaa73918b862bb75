/*
 * Holds a playback sync record that Gson reads from JSON, and lets it pass between Android
 * components as a Parcelable. Every field is a nullable String. The parcel stores twelve strings
 * without keys, so writeToParcel and createFromParcel must keep the same order.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each property takes its value from the JSON key in its annotation. For example, "scheduled"
 * fills serverStartTime and "player_type" fills contentType. A key missing from the JSON leaves
 * its property null.
 */
data class PlayerSync(
    @SerializedName("player_type") var contentType: String? = null,
    @SerializedName("media_server") var mediaServer: String? = null,
    @SerializedName("content_id") var contentId: String? = null,
    @SerializedName("delivery_type") var deliveryType: String? = null,
    @SerializedName("scheduled") var serverStartTime: String? = null,
    @SerializedName("offset") var offset: String? = null,
    @SerializedName("player_state") var playerState: String? = null,
    @SerializedName("content_duration") var contentDuration: String? = null,
    @SerializedName("playlist_mode") var playlistMode: String? = null,
    @SerializedName("playlist_id") var playlistId: String? = null,
    @SerializedName("content_title") var contentTitle: String? = null,
    @SerializedName("content_orientation") var contentOrientation: String? = null
) : Parcelable {

    /**
     * Writes in constructor parameter order. Adding, removing or reordering a property must be
     * mirrored in createFromParcel, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        parcel.writeString(mediaServer)
        parcel.writeString(contentId)
        parcel.writeString(deliveryType)
        parcel.writeString(serverStartTime)
        parcel.writeString(offset)
        parcel.writeString(playerState)
        parcel.writeString(contentDuration)
        parcel.writeString(playlistMode)
        parcel.writeString(playlistId)
        parcel.writeString(contentTitle)
        parcel.writeString(contentOrientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerSync> {
        override fun createFromParcel(parcel: Parcel): PlayerSync {
            // Arguments are positional. The last read lands in contentOrientation only because it
            // was written last.
            return PlayerSync(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayerSync?> {
            return arrayOfNulls(size)
        }
    }

}
