/*
 * Receives timeline position updates for a Channel, returns a Boolean, and exposes a previous
 * position.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import com.google.android.exoplayer2.Timeline
import com.welvanex.sdk.mediaplayer.models.Channel

interface PositionListener {
    fun onPositionChange(timeline: Timeline, position: Long, channel: Channel): Boolean
    val previousPosition: Long
}
