package com.welvanex.sdk.mediaplayer.listeners

import android.widget.TextView
import com.google.android.exoplayer2.Timeline
import com.welvanex.sdk.mediaplayer.interfaces.ExoplayerAiringListener
import com.welvanex.sdk.mediaplayer.interfaces.WelvanexPlayerInterface
import com.welvanex.sdk.mediaplayer.interfaces.PositionListener
import com.welvanex.sdk.mediaplayer.models.Channel
import com.welvanex.sdk.mediaplayer.models.PlayerType
import com.welvanex.sdk.mediaplayer.utils.MediaPlayerUtils
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Listens for playback position changes, updates the title and broadcast time TextViews
 * and reports finished or invalid airings to the [ExoplayerAiringListener].
 */
class WelvanexPositionListener(val contentTitleTextView: TextView,
                            val positionTextView: TextView,
                            val player: WelvanexPlayerInterface,
                            var airingListener: ExoplayerAiringListener? = null) : PositionListener {

    var mPreviousPosition: Long = 0
        private set

    /** Ensures we do not call airing listener methods multiple times */
    private var mIsFinished = false

    override val previousPosition: Long get() {
        return mPreviousPosition
    }

    override fun onPositionChange(timeline: Timeline, position: Long,
                                  channel: Channel): Boolean {

        Timber.d("onPositionChange: $position")

        // Once a finish or invalid-airing outcome has been reported, every later call returns
        // false without updating the views or calling the listener again.
        if (mIsFinished) {
            Timber.d("onPositionChange is finished")
            return false
        }

        // negative position, nothing to check
        if (position < 0) {
            return true
        }

        /*
        * Cycle through all windows and get the duration of each, calculate the total
        * duration.  Windows without a positive duration are skipped
        * */
        var totalDuration: Long = 0
        // Example: windows of 60000 ms and 30000 ms give 90000 ms. A window with no positive
        // duration adds nothing.
        for (i in 0 until timeline.windowCount) {
            val window = timeline.getWindow(i, Timeline.Window())
            if (window.durationMs > 0) {
                totalDuration += window.durationMs
            }
        }

        // get current time to set the broadcast time textview
        val calendar = Calendar.getInstance()
        // For START_OVER and VOD the position is an offset from the airing start. For other types
        // it is an offset from the current wall clock.
        if (channel.mediaSourceAiring.type == PlayerType.START_OVER || channel.mediaSourceAiring.type == PlayerType.VOD) {
            calendar.time = channel.mediaSourceAiring.startTime
        } else {
            calendar.time = Date()
        }

        contentTitleTextView.text = channel.mediaSourceAiring.programTitle

        // Example: a start time of 20:00:00 and a position of 90000 ms give 20:01:30.
        calendar.add(Calendar.MILLISECOND, position.toInt())

        // never show a time in the future
        if (calendar.time.after(Date())) {
            calendar.time = Date()
        }

        positionTextView.text = MediaPlayerUtils.TIME_FORMAT.format(calendar.time)

        /*
         * Show the slate if we are on VOD and the currentPosition >= totalDuration
         * */
        if (channel.mediaSourceAiring.type == PlayerType.VOD
            && player.duration > 0
            && position >= totalDuration
        ) {

            // A finished VOD is caught before the end-time test, so it shows the slate instead of
            // reaching the invalid-airing callback.
            Timber.d("displaying slate, vod finished")
            player.displaySlate()

            airingListener?.onVodFinished(channel)
            mIsFinished = true
            return false

        } else if (calendar.time.after(channel.mediaSourceAiring.endTime)) {
            /*
             * If we are on a start over clip and the current time is past the airing end,
             * pause and let the airing listener offer the next airing
             */
            if (channel.mediaSourceAiring.type == PlayerType.START_OVER) {
                player.pause()
                // Passes the last accepted position, not the one that crossed the end time.
                airingListener?.onNextAiringDialog(mPreviousPosition, calendar.time, channel)
                mIsFinished = true

                return false

            } else {
                Timber.d("invalid airing, time is greater than end time: ${calendar.time} < ${channel.mediaSourceAiring.startTime}")
                airingListener?.onAiringInvalid(calendar.time, channel)
                mIsFinished = true
                return false
            }
        } else if (calendar.time.before(channel.mediaSourceAiring.startTime)) {
            Timber.d("invalid airing, time is less than start time: ${calendar.time} < ${channel.mediaSourceAiring.startTime}")

            airingListener?.onAiringInvalid(calendar.time, channel)
            mIsFinished = true
            return false
        }

        // Only positions that passed every check are stored, so the value returned by
        // getPreviousPosition stays inside the airing.
        mPreviousPosition = position

        return true
    }

    companion object {
        private val TAG = WelvanexPositionListener::class.java.simpleName
    }
}
