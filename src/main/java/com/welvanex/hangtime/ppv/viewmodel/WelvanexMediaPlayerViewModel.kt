/*
 * Hilt view model that holds a reference flag and a friendly name for the media player, along with
 * stream suffix constants and a private lookup that picks the player type.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.ViewModel
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.sdk.mediaplayer.models.PlayerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WelvanexMediaPlayerViewModel @Inject constructor() : ViewModel() {
    var isReferenceTheSame = false
    var friendlyName: String? = null

    /**
     * A null or empty mediaServer gives LIVE. Otherwise, a case-sensitive match on "lookback"
     * gives VOD, so "Lookback" still gives LIVE.
     */
    private fun getPlayerType(playerSyncForLookback: PlayerSync?): PlayerType {
        val mediaServer = playerSyncForLookback?.mediaServer
        return if (mediaServer != null && mediaServer.isNotEmpty()) {
            if (mediaServer.contains("lookback")) PlayerType.VOD else PlayerType.LIVE
        } else {
            PlayerType.LIVE
        }
    }

    companion object {
        const val DASH_SUFFIX = ".mpd"
        const val HLS_SUFFIX = ".m3u8"
    }
}
