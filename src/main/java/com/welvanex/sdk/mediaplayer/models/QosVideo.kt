/*
 * Immutable snapshot of video width, height, frame rate, bitrate and dropped-frame count.
 */
package com.welvanex.sdk.mediaplayer.models

data class QosVideo(
    val width: Int,
    val height: Int,
    val fps: Float,
    val bitrate: Int,
    val droppedFrames: Int
)
