/*
 * Declares what a player must expose: source and license URLs, position, duration, title and
 * episode metadata, image, track languages, and a seek call.
 */
package com.welvanex.hangtime.cast

interface CastMediaPlayerInterface {
    val castUrl : String
    val licenseServer : String
    val currentPosition : Long
    val duration : Long
    val currentMediaTitle: String
    val currentMediaSubTitle: String
    val currentMediaSeasonNumber: Int
    val currentMediaEpisodeNumber: Int
    val currentMediaImageUrl : String
    fun seek(position:Long)
    val currentAudioLanguage : String
    val currentTextLanguage : String


}
