/*
 * Bridges time bar drag gestures to the player wrapper: starting a drag pauses playback, moving
 * only refreshes the displayed position, and releasing hands the position to the wrapper, which
 * decides whether playback resumes.
 */
package com.welvanex.sdk.mediaplayer.listeners

import com.google.android.exoplayer2.ui.TimeBar
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper
import timber.log.Timber

class TimebarScrubListener(var player: WelvanexExoPlayerWrapper) : TimeBar.OnScrubListener {

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        Timber.d("onScrubStop  position: $position")

        player.updateScrubberDisplay(position)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        Timber.d("onScrubStart position: $position")

        if (player.isPlaying) {
            player.pause()
        }

        player.seekListener?.onSeekStart(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        Timber.d("onScrubStop:  position: $position, canceled: $canceled")

        if (!canceled) {
            // resume only when the wrapper accepts the new position
            if (player.onScrubberMove(position)) {
                player.resume()
            }
        }

        // The seek listener is notified on every stop, canceled or not; a canceled drag leaves
        // playback paused.
        player.seekListener?.onSeekCompleted(position, canceled)
    }
}
