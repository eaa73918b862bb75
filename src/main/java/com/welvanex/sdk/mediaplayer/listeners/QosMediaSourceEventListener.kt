/*
 * Turns each completed media load into a quality-of-service snapshot. onLoadCompleted reads the
 * load's track format with the wrapper's player, analytics listener and bandwidth meter, builds
 * video, audio and combined QoS models, and forwards them only while playback is running.
 */
package com.welvanex.sdk.mediaplayer.listeners

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper
import com.welvanex.sdk.mediaplayer.models.WelvanexQos
import com.welvanex.sdk.mediaplayer.models.QosAudio
import com.welvanex.sdk.mediaplayer.models.QosVideo

/**
 * A listener for callback from the MediaSource class for quality of service data.
 */
class QosMediaSourceEventListener(private val exoPlayerWrapper: WelvanexExoPlayerWrapper) : MediaSourceEventListener {

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                                 loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {

        val trackFormat = mediaLoadData.trackFormat

        // Audio loads and loads without a format are ignored, so a snapshot is taken whenever any
        // other load type, such as video, completes.
        if (trackFormat != null && mediaLoadData.trackType != C.TRACK_TYPE_AUDIO) {

            val player = exoPlayerWrapper.mExoplayer
            val analyticsListener = exoPlayerWrapper.mWelvanexAnalyticsListener
            val meter = exoPlayerWrapper.mBandwidthMeter
            val exoPlayerListener = exoPlayerWrapper.mExoPlayerListener

            // No snapshot is sent until the player has an audio format, since its bitrate is
            // required.
            player.audioFormat?.let { audioFormat ->

                val qosAudio = QosAudio(audioFormat.bitrate)

                val qosVideo = QosVideo(
                    width = trackFormat.width,
                    height = trackFormat.height,
                    fps = trackFormat.frameRate,
                    bitrate = trackFormat.bitrate,
                    droppedFrames = analyticsListener.lastDroppedFrameCount
                )

                // Combined bitrate adds video and audio, e.g. 2,500,000 + 128,000 = 2,628,000; the
                // meter's estimate is passed alongside.
                val welvanexQos = WelvanexQos(qosVideo, qosAudio,
                    trackFormat.bitrate + audioFormat.bitrate,
                    meter.bitrateEstimate)

                // Snapshots are dropped while paused or when no state listener is registered.
                exoPlayerListener?.playerStateListener?.let { listener ->
                    if (player.isPlaying) {
                        listener.onQosChanged(welvanexQos)
                    }
                }
            }
        }
    }
}
