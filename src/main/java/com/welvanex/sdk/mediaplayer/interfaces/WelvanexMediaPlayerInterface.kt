/*
 * Declares the public control surface of a media player. Playback starts from a Playable or from a
 * URL with a DRM URL, and is controlled through pause, resume, seek, seek-to-live and release. It
 * also covers PlayerSync handling, registration of sync and state listeners, audio, text and
 * quality selection, and read-only playback state. Implementations supply a Fragment through
 * getFragment to host the view. Both setVideo and processPlayerSync take a PlayerSync.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import androidx.fragment.app.Fragment
import com.welvanex.sdk.api.models.PlayerSync
import com.welvanex.sdk.mediaplayer.models.DrmScheme
import com.welvanex.sdk.mediaplayer.models.Playable

interface WelvanexMediaPlayerInterface {

    fun play(playable: Playable)
    /**
     * drmUrl is non-null here, while WelvanexPlayerInterface.setSource accepts a null DRM server URL.
     */
    fun play(url: String, drmUrl: String)
    fun resume()
    fun pause()
    fun release()
    fun seek(positionMs: Long)
    fun seekToLive()
    fun getFragment(): Fragment
    fun setIsOwner(isOwner: Boolean)
    fun setDrmScheme(drm: DrmScheme)
    fun setMediaSourceListener(mediaSourceListener: ExoplayerAiringListener)
    fun displaySlate(message: String)
    fun setVideo(sync: PlayerSync)
    fun setVolume(volume: Float)
    fun getVolume(): Float
    fun processPlayerSync(sync: PlayerSync)
    fun setSyncListener(listener: SyncMediaPlayerListener)
    fun setPlayerStateListener(listener: PlayerStateListener)
    fun getVideoSourceId(): String
    fun setVideoQuality(quality: String)
    fun setAudioLanguage(language: String)
    fun setTextLanguage(language: String)
    /**
     * Both track getters return plain String lists, unlike WelvanexPlayerInterface, whose
     * textTracks holds nullable Format entries.
     */
    fun getAudioTracks() : List<String>
    fun getTextTracks() : List<String>
    fun getVideoQuality() : String
    fun isLive(): Boolean
    fun getUrl(): String

    //region public properties
    val isPlaying: Boolean
    val duration: Long
    val position: Long
    val playable: Playable?
    fun isUIVisible(): Boolean
    fun setUIVisibility(isVisible : Boolean)
    //endregion
}
