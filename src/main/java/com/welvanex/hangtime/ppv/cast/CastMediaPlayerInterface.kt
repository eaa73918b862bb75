package com.welvanex.hangtime.ppv.cast

/**
 * Name: CastMediaPlayerInterface
 * Purpose: Exposes the current media and playback state needed for casting
 */

interface CastMediaPlayerInterface {
    /**
     * These values describe the media handed to the cast receiver.
     */
    fun getCurrentMediaTitle(): String
    fun getCurrentMediaSubTitle(): String
    fun getCurrentMediaSeasonNumber(): Int
    fun getCurrentMediaEpisodeNumber(): Int
    fun getCurrentMediaImageUrl(): String

    fun getCastUrl(): String
    fun getLicenseServer(): String
    fun getCurrentTextLanguage(): String
    fun getCurrentAudioLanguage(): String

    fun getDuration(): Long

    fun getCurrentPosition(): Long
    fun seek(position: Long)
}
