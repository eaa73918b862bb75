/*
 * Carries the JSON body for the Sync API calls, with each mutable, non-null string property
 * written by Gson under its snake_case key from @SerializedName. The secondary constructor fills
 * the body from a PlayerSync.
 */
package com.welvanex.sdk.api.models

import com.google.gson.annotations.SerializedName

/**
 * Sync data body declares JSON body parameters that will be passed to the Sync API calls.
 */
data class SyncDataBody(
        @SerializedName("playlist_mode") var mPlaylistMode: String,
        @SerializedName("playlist_id") var mPlaylistId: String,
        @SerializedName("player_type") var mPlayerType: String,
        @SerializedName("media_server") var mMediaServer: String,
        @SerializedName("content_id") var mContentId: String,
        @SerializedName("delivery_type") var mDeliveryType: String,
        @SerializedName("scheduled") var mScheduled: String,
        @SerializedName("offset") var mOffset: String,
        @SerializedName("player_state") var mPlayerState: String,
        @SerializedName("content_duration") var mContentDuration: String,
        @SerializedName("content_title") var mContentTitle: String
) {

    /**
     * Copies the PlayerSync fields in parameter order and turns each null into an empty string, so
     * no property is null. The player_type key takes contentType, and the scheduled key takes
     * serverStartTime.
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
}
