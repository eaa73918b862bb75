/*
 * Groups video and audio QoS with stream and estimated bandwidth.
 */
package com.welvanex.sdk.mediaplayer.models

data class WelvanexQos(
    val video: QosVideo,
    val audio: QosAudio,
    val streamBandwidth: Int,
    val estimatedBandwidth: Long
)
