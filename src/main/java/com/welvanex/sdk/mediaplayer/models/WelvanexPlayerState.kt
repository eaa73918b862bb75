package com.welvanex.sdk.mediaplayer.models

/**
 * This class represents the player state expressed in plain terms.
 */
sealed class WelvanexPlayerState {
    /**
     * The player is idle
     */
    object IDLE: WelvanexPlayerState()
    /**
     * The player is loading. Playback is not yet started.
     */
    object LOADING: WelvanexPlayerState()
    /**
     * The player is buffering
     */
    object BUFFERING: WelvanexPlayerState()
    /**
     * The player current playback state is "playing"
     */
    object PLAYING: WelvanexPlayerState()
    /**
     * The player current playback state is "paused"
     */
    object PAUSED: WelvanexPlayerState()
    /**
     * The player is stopped
     */
    object STOPPED: WelvanexPlayerState()
    /**
     * The player had an error
     */
    data class ERROR(val e: Exception): WelvanexPlayerState()
    /**
     * The player had an error, but can try to recover
     */
    data class ERROR_TRY_RECOVER(val e: Exception): WelvanexPlayerState()
}
