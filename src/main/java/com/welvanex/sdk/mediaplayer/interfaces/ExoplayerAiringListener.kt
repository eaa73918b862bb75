/*
 * Callbacks about a Channel's airings: a finished VOD, a next-airing dialog with the prior
 * position and time, and an invalid airing.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import com.welvanex.sdk.mediaplayer.models.Channel
import java.util.Date

interface ExoplayerAiringListener {
    fun onVodFinished(channel: Channel)

    fun onNextAiringDialog(
        previousPosition: Long,
        currentTime: Date,
        channel: Channel,
    )

    fun onAiringInvalid(
        currentTime: Date,
        channel: Channel,
    )
}
