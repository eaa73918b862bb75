/*
 * Declares what a media player must offer the rest of the app: loading a video from a PlayerSync
 * and applying later sync messages, pausing, resuming and volume control, wiring the owner flag
 * and listeners, and creating, restoring or replacing the Fragment that hosts it. Implementations
 * hold all the state, and the interface sets no call order.
 */
package com.welvanex.hangtime.ppv.data.player

import androidx.fragment.app.Fragment
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.sdk.mediaplayer.interfaces.SeekBarListener
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener

interface BaseMediaPlayer {

    fun setVideo(playerSync: PlayerSync)

    fun getVolume(): Float

    fun processPlayerSync(syncMsg: PlayerSync)

    fun isVideoLive(): Boolean

    fun isVideoBeingFetched(): Boolean

    fun pausePlayer(ignorePause: Boolean)

    fun getUIVisibility(): Boolean

    fun setUIVisibility(visible: Boolean)

    fun getVideoSourceIdWhenPlayerFragmentStarted(): String

    fun createFragment(): Fragment

    fun restoreFragment(mediaPlayerFragment: Fragment)

    fun getFragment(): Fragment

    fun isMediaPlayerNull(): Boolean

    fun destroy()

    fun setVolume(volume: Float)

    fun setIsOwner(isOwner: Boolean)

    fun setListener(listener: SyncMediaPlayerListener?)

    fun setSeekListener(seekBarListener: SeekBarListener?)

    fun setFragment(fragment: Fragment)

    fun pausePlayer()

    fun resumePlayer()

    fun isPaused(): Boolean

}
