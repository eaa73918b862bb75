package com.welvanex.sdk.mediaplayer.interfaces

/**
 * These callbacks are designed for updating the chrome UI
 */
interface SyncMediaPlayerListener : WelvanexMediaPlayerListener {
    fun onVideoCompleted()
    /**
     * Same signature as WelvanexMediaPlayerExtendListener.onUiVisibilityChanged, so a class
     * implementing both needs one method.
     */
    fun onUiVisibilityChanged(visibility: Int)
    fun onStreamChanging(newStream: String)
    fun onStreamChanged()
    fun onPlayerSyncing(newPlayhead: String)
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onPlayerWontSync()
    fun onSyncedVideo(isLive: Boolean)
    fun onVideoPaused()
    fun onRemoteHolderPlay()
    fun onRemoteHolderPause()


}
