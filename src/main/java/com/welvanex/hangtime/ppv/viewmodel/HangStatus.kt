/*
 * Sealed results of a hang status check: one object for each listed HTTP status, a catch-all 4xx
 * case that keeps the code, a 5xx case, and a case carrying a changed PlayerSync.
 */
package com.welvanex.hangtime.ppv.viewmodel

import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync

sealed class HangStatus {
    object HANG_STATUS_403 : HangStatus()
    object HANG_STATUS_202 : HangStatus()
    object HANG_STATUS_206 : HangStatus()
    object HANG_STATUS_412 : HangStatus()
    object HANG_STATUS_429 : HangStatus()
    object HANG_STATUS_401 : HangStatus()
    class HANG_STATUS_4xx(val code: Int) : HangStatus()
    object HANG_STATUS_5xx : HangStatus()
    class HANG_STATUS_CHECK_PLAYERSYNC_VIDEO_CHANGED(val playerSync: PlayerSync) : HangStatus()
}
