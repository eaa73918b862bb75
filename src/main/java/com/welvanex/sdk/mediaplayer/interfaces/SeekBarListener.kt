/*
 * Callbacks for a seek's start position and end position, with a cancellation flag.
 */
package com.welvanex.sdk.mediaplayer.interfaces

interface SeekBarListener {
    fun onSeekStart(positionMs: Long)
    fun onSeekCompleted(positionMs: Long, canceled: Boolean)
}
