/*
 * Holds the state of the joined hang: the last JoinHangResponse, a clock offset taken from its
 * server time, and the active media player. Incoming PlayerSync messages are compared with the
 * sync stored on the hang's channel. Only syncs whose content type equals the welvanex constant
 * lead to overwriting that stored sync or to a switchChannel call.
 */
package com.welvanex.hangtime.ppv.data.mangers

import android.os.SystemClock
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.hangtime.ppv.data.player.BaseMediaPlayer
import com.welvanex.hangtime.ppv.utils.legacy.TimeUtil
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PPVHangManager @Inject constructor() {

    /**
     * Set by updateLocalServerOffset to elapsedRealtime minus the server time, and 0 until then.
     */
    var localServerOffset: Long = 0
    var hang: JoinHangResponse? = null

    var baseMediaPlayer: BaseMediaPlayer? = null
        set(player) {
            field?.destroy()
            field = player
        }


    fun updateLocalServerOffset() {
        // For example, an elapsedRealtime of 5000 and a server time of 2000 give an offset of
        // 3000. With no hang or no server time, the old offset is kept.
        hang?.currentServerTime?.let {
            localServerOffset = SystemClock.elapsedRealtime() - it.time
        }
    }

    /**
     * Compares the incoming VST timestamp with the one delivered in the latest JoinHang response.
     *
     * @return true if the new VST is newer than the JoinHang one
     */
    fun isVstNewer(playerSync: PlayerSync): Boolean {
        // Stays false when the new start time is missing, no hang is joined, the hang has no
        // stored start time, or both parse to the same epoch.
        var isNewer = false
        playerSync.serverStartTime?.let { newVstStr ->
            val newVstEpoch = TimeUtil.parseDateTimeToEpoch(newVstStr)

            hang?.let { hang ->
                hang.channel?.playerSync?.serverStartTime?.let { oldVstStr ->
                    val oldVstEpoch = TimeUtil.parseDateTimeToEpoch(oldVstStr)
                    Timber.d("(isVstNewer) new_vst: $newVstStr, old_vst: $oldVstStr")
                    isNewer = newVstEpoch > oldVstEpoch
                }

            }
        }
        return isNewer
    }

    /**
     * For welvanex content, stores the incoming player sync on the current channel.
     */
    fun doSwitchContentId(playerSync: PlayerSync) {
        if (isContentTypeWelvanex(playerSync)) {
            Timber.d("(doSwitchContentId) -> welvanex. do nothing")
            overwritePlayerSync(playerSync)
        }
    }

    private fun overwritePlayerSync(playerSync: PlayerSync) {
        // isVstNewer and the comparison helpers read this stored sync, so it becomes their new
        // baseline.
        hang?.channel?.playerSync = playerSync
        Timber.d("(overwritePlayerSync)")
    }

    fun doSwitchPlaylistId(playerSync: PlayerSync) {
        if (isContentTypeWelvanex(playerSync)) {
            Timber.d("(doSwitchPlaylistId) - welvanex switchChannel()")
            // The playlist id is passed as the channel id, together with the current hang id and
            // an empty friendly name.
            switchChannel(playerSync.playlistId, hang?.id, "")
        }
    }

    fun switchChannel(channelId: String?, hangId: String?, friendlyHangName: String?) {
        Timber.d("(switchChannel) channelId: $channelId, hangId: $hangId, friendlyHangName: $friendlyHangName")
    }

    fun doSwitchContentType(playerSync: PlayerSync) {
        if (isContentTypeWelvanex(playerSync)) {
            Timber.d("(doSwitchContentType) welvanex: switching Channel")
            switchChannel(playerSync.playlistId, hang?.id, "")
        }
    }

    fun isContentTypeWelvanex(playerSync: PlayerSync): Boolean {
        // This is an exact, case-sensitive match, so a null content type is never welvanex.
        return playerSync.contentType == WELVANEX_PLAYER
    }

    fun doAlwaysIfAllSame(playerSync: PlayerSync) {
    }

    fun isPlayerSyncContentTypeSame(playerSync: PlayerSync): Boolean {
        // A null or empty value on either side counts as different, so two empty content types are
        // not the same. The id checks below follow the same rule.
        return !playerSync.contentType.isNullOrEmpty() && !hang?.channel?.playerSync?.contentType.isNullOrEmpty() && playerSync.contentType == hang?.channel?.playerSync?.contentType
    }

    fun isPlayerSyncContentIdSame(playerSync: PlayerSync): Boolean {
        return !playerSync.contentId.isNullOrEmpty() && !hang?.channel?.playerSync?.contentId.isNullOrEmpty() && playerSync.contentId == hang?.channel?.playerSync?.contentId
    }

    fun isPlayerSyncPlaylistIdSame(playerSync: PlayerSync): Boolean {
        return !playerSync.playlistId.isNullOrEmpty() && !hang?.channel?.playerSync?.playlistId.isNullOrEmpty() && playerSync.playlistId == hang?.channel?.playerSync?.playlistId
    }

    companion object {
        private const val WELVANEX_PLAYER = "welvanex"
    }
}
