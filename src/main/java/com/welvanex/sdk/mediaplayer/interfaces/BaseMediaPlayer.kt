/*
 * Declares the contract for a media player driven by PlayerSync messages. It hands out a Fragment
 * for its view and reports to a SyncMediaPlayerListener. It also exposes pause, volume, live and
 * fetching state.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import androidx.fragment.app.Fragment
import com.welvanex.sdk.api.models.PlayerSync

interface BaseMediaPlayer {
    fun setVideo(playerSync: PlayerSync)
    fun setVolume(volume: Float)
    fun getVolume(): Float
    fun setIsOwner(isOwner: Boolean)
    fun createFragment(): Fragment
    fun restoreFragment(mediaPlayerFragment: Fragment)
    fun processPlayerSync(syncMsg: PlayerSync)
    fun setListener(listener: SyncMediaPlayerListener)
    fun getVideoSourceIdWhenPlayerFragmentStarted(): String?
    fun resumePlayer()
    fun pausePlayer()
    fun pausePlayer(ignorePause: Boolean)
    val isPaused: Boolean
    fun destroy()
    val fragment: Fragment?
    fun isMediaPlayerNull(): Boolean
    fun isVideoLive(): Boolean
    fun isVideoBeingFetched(): Boolean
}
