/*
 * Answers SyncMediaPlayerListener callbacks by logging each one's name through Timber; no handler
 * changes state or calls back into the player. Most log at debug level, and onPlayerUpdateState is
 * the one handler that puts its argument into the message.
 */
package com.welvanex.hangtime.ppv.ui.home

import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener
import javax.inject.Inject
import timber.log.Timber

class PPVHomeFragmentSyncPlayerDelegate @Inject constructor(
) : SyncMediaPlayerListener {

    /**
     * Null until a caller assigns it.
     */
    var homeFragment: PPVHomeFragment? = null

    override fun onVideoUnavailable() {
        Timber.d("(onVideoUnavailable)")
    }

    override fun onPlayingFromCellularNetwork() {
        Timber.d("(onPlayingFromCellularNetwork)")
    }

    override fun onNoNetworkConnection() {
        // This handler logs at error level, while the others here use debug.
        Timber.e("(onNoNetworkConnection)")
    }

    override fun onVideoOutOfRegion() {
        Timber.d("(onVideoOutOfRegion)")
    }

    override fun onVideoCompleted() {
        Timber.d("(onVideoCompleted)")
    }

    override fun onPlayerSyncing(newPlayhead: String) {
        Timber.d("(onPlayerSyncing)")
    }

    override fun onPlayerWontSync() {
        Timber.d("(onPlayerWontSync)")
    }

    override fun onStreamChanging(newStream: String) {
        Timber.d("(onStreamChanging)")
    }

    override fun onStreamChanged() {
        Timber.d("(onStreamChanged)")
    }

    override fun onPlayerUpdateState(state: Int) {
        // The state value is included in the log, unlike newPlayhead, isPlaying, visibility and
        // the other parameters, which are dropped.
        Timber.d("(onPlayerUpdateState): $state")
    }

    override fun onVideoPaused() {
        Timber.d("(onVideoPaused)")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.d("(onIsPlayingChanged)")
    }

    override fun onUiVisibilityChanged(visibility: Int) {
        Timber.d("(onUiVisibilityChanged)")
    }

    override fun onFailover(s: String) {
        Timber.d("(onFailover)")
    }

    override fun onRemoteHolderPause() {
        Timber.d("(onRemoteHolderPause)")
    }

    override fun onRemoteHolderPlay() {
        Timber.d("(onRemoteHolderPlay)")
    }

    override fun onSyncedVideo(isLive: Boolean) {
        Timber.d("(onSyncedVideo)")
    }
}
