/*
 * Keeps the dropped video frame count from the latest report for QoS snapshots.
 */
package com.welvanex.sdk.mediaplayer.listeners

import com.google.android.exoplayer2.analytics.AnalyticsListener

class WelvanexAnalyticsListener : AnalyticsListener {

    /**
     * Replaced, not summed, on each report; 0 until the first.
     */
    var lastDroppedFrameCount: Int = 0

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        lastDroppedFrameCount = droppedFrames
    }
}
