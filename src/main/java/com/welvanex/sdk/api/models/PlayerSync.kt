/*
 * Describes what a synced player should show and in what state: content, timing, playlist and
 * orientation, filled by Gson from snake_case JSON keys and passed around as a Parcelable. Allowed
 * values for state, playlist mode and orientation are the companion's string constants, enforced
 * only by lint through the source-retained StringDef annotations, so Gson can still store any
 * string. The Parcel constructor and writeToParcel handle all twelve fields in the same order.
 * Equality and hashing cover eleven fields and leave out contentOrientation.
 */
package com.welvanex.sdk.api.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

class PlayerSync : Parcelable {
    @JvmField
    @SerializedName("player_type")
    var contentType: String? = null

    @JvmField
    @SerializedName("media_server")
    var mediaServer: String? = null

    @JvmField
    @SerializedName("content_id")
    var contentId: String? = null

    @JvmField
    @SerializedName("delivery_type")
    var deliveryType: String? = null

    @JvmField
    @SerializedName("scheduled")
    var serverStartTime: String? = null

    @JvmField
    @SerializedName("offset")
    var offset: String? = null

    /**
     * Lint limits assignments to the state constants below; values from JSON are not checked.
     */
    @JvmField
    @SerializedName("player_state")
    @HTPlayerState
    var playerState: String? = null

    @JvmField
    @SerializedName("content_duration")
    var contentDuration: String? = null

    /**
     * Lint accepts only CLIENT, AUTOMATIC and ORIGINAL here.
     */
    @JvmField
    @SerializedName("playlist_mode")
    @PlaylistMode
    var playlistMode: String? = null

    @JvmField
    @SerializedName("playlist_id")
    var playlistId: String? = null

    @JvmField
    @SerializedName("content_title")
    var contentTitle: String? = null

    @JvmField
    @SerializedName("content_orientation")
    @ContentOrientation
    var contentOrientation: String? = null

    constructor() {}
    /**
     * Reads twelve strings in the same order writeToParcel writes them; any change must be made in
     * both places.
     */
    constructor(`in`: Parcel) {
        contentType = `in`.readString()
        mediaServer = `in`.readString()
        contentId = `in`.readString()
        deliveryType = `in`.readString()
        serverStartTime = `in`.readString()
        offset = `in`.readString()
        playerState = `in`.readString()
        contentDuration = `in`.readString()
        playlistMode = `in`.readString()
        playlistId = `in`.readString()
        contentTitle = `in`.readString()
        contentOrientation = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for the exact string "portrait"; null, empty or "landscape" all give false.
     */
    val isContentPortrait: Boolean
        get() = !TextUtils.isEmpty(contentOrientation) && contentOrientation == PORTRAIT

    /**
     * Returns false if this instance has null in any field except mediaServer and
     * contentOrientation; otherwise compares eleven fields with null-tolerant ==, leaving out
     * contentOrientation, so two syncs differing only in orientation are equal.
     */
    override fun equals(o: Any?): Boolean {
        return if (o == null || o !is PlayerSync || contentType == null || contentId == null || deliveryType == null || serverStartTime == null || offset == null || playerState == null || contentDuration == null || playlistMode == null || playlistId == null || contentTitle == null) false else contentType == o.contentType && mediaServer == o.mediaServer && contentId == o.contentId && deliveryType == o.deliveryType && serverStartTime == o.serverStartTime && offset == o.offset && playerState == o.playerState && contentDuration == o.contentDuration && playlistMode == o.playlistMode && playlistId == o.playlistId && contentTitle == o.contentTitle
    }

    /**
     * Hashes the same eleven fields equals compares, so orientation never changes the hash;
     * contentHashCode accepts null elements.
     */
    override fun hashCode(): Int {
        return arrayOf(contentType, mediaServer, contentId, deliveryType, serverStartTime, offset, playerState, contentDuration, playlistMode, playlistId, contentTitle).contentHashCode()
    }

    @Override
    override fun toString(): String {
        // Writes one "name: value\n" line per non-empty field, with playerState after
        // playlistMode; for example only contentId "42" set gives "contentId: 42\n", and all
        // fields empty gives "".
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(contentType)) {
            sb.append("contentType: $contentType\n")
        }
        if (!TextUtils.isEmpty(mediaServer)) {
            sb.append("mediaServer: $mediaServer\n")
        }
        if (!TextUtils.isEmpty(contentId)) {
            sb.append("contentId: $contentId\n")
        }
        if (!TextUtils.isEmpty(deliveryType)) {
            sb.append("deliveryType: $deliveryType\n")
        }
        if (!TextUtils.isEmpty(serverStartTime)) {
            sb.append("serverStartTime: $serverStartTime\n")
        }
        if (!TextUtils.isEmpty(offset)) {
            sb.append("offset: $offset\n")
        }
        if (!TextUtils.isEmpty(contentDuration)) {
            sb.append("contentDuration: $contentDuration\n")
        }
        if (!TextUtils.isEmpty(playlistMode)) {
            sb.append("playlistMode: $playlistMode\n")
        }
        if (!TextUtils.isEmpty(playerState)) {
            sb.append("playerState: $playerState\n")
        }
        if (!TextUtils.isEmpty(playlistId)) {
            sb.append("playlistId: $playlistId\n")
        }
        if (!TextUtils.isEmpty(contentTitle)) {
            sb.append("contentTitle: $contentTitle\n")
        }
        if (!TextUtils.isEmpty(contentOrientation)) {
            sb.append("contentOrientation: $contentOrientation\n")
        }
        return sb.toString()
    }

    @Override
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must keep the Parcel constructor's field order.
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

    /**
     * SOURCE retention means these checks exist only for lint and are gone from compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(PLAYING, PAUSED, BUFFERING, ENDED, VIDEO_CUED, UNSTARTED, UNKNOWN)
    internal annotation class HTPlayerState

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CLIENT, AUTOMATIC, ORIGINAL)
    internal annotation class PlaylistMode

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(PORTRAIT, LANDSCAPE)
    internal annotation class ContentOrientation
    companion object {
        /**
         * These are the literal strings compared against received values, as isContentPortrait
         * does with PORTRAIT; renaming a value changes what matches.
         */
        const val CLIENT = "client"
        const val SERVER = "server"
        const val AUTOMATIC = "automatic"
        const val ORIGINAL = "original"
        const val PLAYING = "playing"
        const val PAUSED = "paused"
        const val BUFFERING = "buffering"
        const val ENDED = "ended"
        const val VIDEO_CUED = "video_cued"
        const val UNSTARTED = "unstarted"
        const val UNKNOWN = "unknown"
        const val PORTRAIT = "portrait"
        const val LANDSCAPE = "landscape"

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerSync?> = object : Parcelable.Creator<PlayerSync?> {
            override fun createFromParcel(`in`: Parcel): PlayerSync? {
                return PlayerSync(`in`)
            }

            override fun newArray(size: Int): Array<PlayerSync?> {
                return arrayOfNulls(size)
            }
        }
    }
}
