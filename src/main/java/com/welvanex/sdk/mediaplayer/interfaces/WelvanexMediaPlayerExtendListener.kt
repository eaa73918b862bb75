/*
 * Callbacks for UI visibility, for a stream change with its orientation, and for playhead UTC
 * updates.
 */
package com.welvanex.sdk.mediaplayer.interfaces

interface WelvanexMediaPlayerExtendListener {
    fun onUiVisibilityChanged(visibility: Int)
    fun onStreamChanged(streamName: String, videoOrientation: String)
    fun onPlayheadChanged(playheadUtc: String)
}
