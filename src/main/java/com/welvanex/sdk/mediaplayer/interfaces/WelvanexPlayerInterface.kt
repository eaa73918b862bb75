/*
 * Declares the lower-level player contract. It covers source setup from a Channel or a URL with an
 * optional DRM server URL and VideoSourceType, access-token and DRM device-id settings, and
 * ExoPlayer AnalyticsListener registration. It also covers transport, volume and mute control, and
 * track and quality queries. Multiview, fullscreen, seek, position, airing and state listeners
 * complete it. Listeners are attached through setters, while positionListener, seekListener and
 * playerSyncControlType are read back as nullable properties.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.welvanex.sdk.api.models.Event
import com.welvanex.sdk.mediaplayer.VideoSourceType
import com.welvanex.sdk.mediaplayer.models.Channel
import com.welvanex.sdk.mediaplayer.models.MediaSourceAiring
import com.welvanex.sdk.mediaplayer.models.Pips
import com.welvanex.sdk.mediaplayer.models.PlayerControlType
import com.welvanex.sdk.mediaplayer.models.PlayerType

interface WelvanexPlayerInterface {
    val playerType: PlayerType
    fun getUrl(): String?
    fun getDrmUrl(): String?
    val volume: Float
    val duration: Long
    val currentPosition: Long
    fun setThorAccessToken(userId: String)
    fun getThorAccessToken(): String?
    fun setDrmDeviceId(deviceId: String)
    fun getDrmDeviceId(): String?
    fun setVideoSources(sources: List<Event.VideoSource>)
    fun setQuality(quality: String)
    fun getCurrentQuality(): String?
    fun setCurrentChannel( channel: Channel)
    fun getCurrentChannel(): Channel?
    fun setSource(channel: Channel)
    fun setSource( url: String, drmServerUrl: String?)
    fun setSource(url: String, drmServerUrl: String?, videoSourceType: VideoSourceType)
    fun setCurrentAiring(airing: MediaSourceAiring)
    fun release()
    fun stop()
    fun addAnalyticsListener(eventListener: AnalyticsListener)
    fun removeAnalyticsListener(eventListener: AnalyticsListener)
    fun goToLive()
    fun hideControls()
    fun showControls()
    val isPlaying: Boolean
    fun pause()
    fun resume()
    fun seek(positionMs: Long)
    fun setVolume(volume: Float)
    fun isMute(): Boolean
    fun setMute(isMuted: Boolean)
    fun setFullScreenListener(listener: FullScreenListener)
    fun removeFullscreenListener()
    /**
     * textTracks exposes ExoPlayer Format entries, which may be null, while audioTracks exposes
     * plain strings.
     */
    val textTracks: List<Format?>
    val audioTracks: List<String>
    fun getCurrentTextLanguage(): String?
    fun getCurrentAudioLanguage(): String?
    fun setStartTime(value: String)
    fun setAiringListener(listener: ExoplayerAiringListener)
    fun disableMultiview()
    fun hideMultiview()
    fun enableMultiview()
    fun setMultiviewListener(listener: MultiviewListener)
    /**
     * This setter takes a nullable listener, as setSeekListener does, whereas the fullscreen,
     * airing and multiview setters require a non-null one.
     */
    fun setPlayerStateListener(playerStateListener: PlayerStateListener?)

    fun setPips(pips: Pips)
    val positionListener: PositionListener?
    val seekListener: SeekBarListener?
    fun setSeekListener(seekBarListener: SeekBarListener?)
    fun setPlayerSyncControls(controlType: PlayerControlType)
    val playerSyncControlType: PlayerControlType?
    fun displaySlate(message: String = "")
    fun setControlTitle(title: String)
    fun getControlTitle(): String?
}
