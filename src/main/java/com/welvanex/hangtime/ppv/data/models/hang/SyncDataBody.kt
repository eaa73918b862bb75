/*
 * A request body whose eleven string fields Gson serializes under the snake_case keys in the
 * annotations, and which Android can pass between components as a Parcelable. Every field is
 * non-null: the PlayerSync constructor and createFromParcel both turn a missing value into an
 * empty string. writeToParcel and createFromParcel handle the fields in the same fixed order, and
 * that order is all that links them.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Modelo para a requisição do SYNC
 */
data class SyncDataBody constructor(

    // Hang Field data for the playerSync API
    @SerializedName("playlist_mode")
    var mPlaylistMode: String,

    @SerializedName("playlist_id")
    var mPlaylistId: String,

    @SerializedName("player_type")
    var mPlayerType: String,

    @SerializedName("media_server")
    var mMediaServer: String,

    @SerializedName("content_id")
    var mContentId: String,

    @SerializedName("delivery_type")
    var mDeliveryType: String,

    @SerializedName("scheduled")
    var mScheduled: String,

    @SerializedName("offset")
    var mOffset: String,

    @SerializedName("player_state")
    var mPlayerState: String,

    @SerializedName("content_duration")
    var mContentDuration: String,

    @SerializedName("content_title")
    var mContentTitle: String

) : Parcelable {

    /**
     * Builds the body from a PlayerSync and turns every null into "". Note that player_type comes
     * from contentType and scheduled comes from serverStartTime, not from fields with matching
     * names.
     */
    constructor(playerSync: PlayerSync) : this(
        playerSync.playlistMode ?: "",
        playerSync.playlistId ?: "",
        playerSync.contentType ?: "",
        playerSync.mediaServer ?: "",
        playerSync.contentId ?: "",
        playerSync.deliveryType ?: "",
        playerSync.serverStartTime ?: "",
        playerSync.offset ?: "",
        playerSync.playerState ?: "",
        playerSync.contentDuration ?: "",
        playerSync.contentTitle ?: ""
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in constructor order. A Parcel stores no field names, so any field that
     * is added, removed or reordered must change here and in createFromParcel alike.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mPlaylistMode)
        out.writeString(mPlaylistId)
        out.writeString(mPlayerType)
        out.writeString(mMediaServer)
        out.writeString(mContentId)
        out.writeString(mDeliveryType)
        out.writeString(mScheduled)
        out.writeString(mOffset)
        out.writeString(mPlayerState)
        out.writeString(mContentDuration)
        out.writeString(mContentTitle)
    }

    companion object CREATOR : Parcelable.Creator<SyncDataBody> {
        override fun createFromParcel(parcel: Parcel): SyncDataBody {
            // Each positional readString must match the write order above. The ?: "" fallback
            // keeps the parameters non-null if a null was read.
            return SyncDataBody(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<SyncDataBody?> {
            return arrayOfNulls(size)
        }
    }
}
