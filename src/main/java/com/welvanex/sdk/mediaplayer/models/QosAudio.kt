/*
 * Carries one audio bitrate reading as an immutable Int.
 */
package com.welvanex.sdk.mediaplayer.models

data class QosAudio(
    val bitrate: Int
)
