/*
 * Polls the player's position every 500 ms on a Handler and passes the timeline, position and
 * current channel to a listener. The listener's return value decides whether polling continues.
 */
package com.welvanex.sdk.mediaplayer

import android.os.Handler

import com.welvanex.sdk.mediaplayer.interfaces.PositionListener

class PositionTracker(
        private val player: WelvanexExoPlayerWrapper,
        val positionListener: PositionListener
) :Runnable {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this tracker.
     */
    private val handler = Handler()

    init {
        // Polling begins as soon as the tracker is created, before start is called.
        handler.post(this)
    }

    companion object {
        private const val DELAY_MILLISEC = 500L
    }

    /**
     * start should be called once player playing as it started the loop
     */
    fun start() {
        // Clearing pending runs first keeps a second start from running two loops at once.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    /**
     * Handler run every 0.5 seconds to update current position
     */
    override fun run() {
        // With no current channel, nothing is re-posted and the loop stops until start is called
        // again.
        player.getCurrentChannel()?.let { channel ->
            if (positionListener.onPositionChange(player.mExoplayer.currentTimeline, player.currentPosition, channel)) {
                handler.postDelayed(this, DELAY_MILLISEC)
            } else {
                removeCallback()
            }
        }
    }

    fun removeCallback() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

}
