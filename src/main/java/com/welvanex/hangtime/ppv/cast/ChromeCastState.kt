package com.welvanex.hangtime.ppv.cast

/**
 * Name:  ChromeCastState
 * Purpose: Identifies the active states for the ChromeCast
 */
enum class ChromeCastState {
    CONNECTED,
    DISCONNECTED,
    CASTING,
    /**
     * A media failure is a state of its own, separate from losing the connection.
     */
    ON_MEDIA_ERROR
}
