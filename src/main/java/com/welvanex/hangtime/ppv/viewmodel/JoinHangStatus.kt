/*
 * Sealed results of joining a hang: one object for each listed HTTP status, a 4xx case that keeps
 * the real code, and one 5xx case.
 */
package com.welvanex.hangtime.ppv.viewmodel

sealed class JoinHangStatus {
    object JOIN_HANG_STATUS_200 : JoinHangStatus()
    object JOIN_HANG_STATUS_202 : JoinHangStatus()
    object JOIN_HANG_STATUS_206 : JoinHangStatus()
    object JOIN_HANG_STATUS_401 : JoinHangStatus()
    object JOIN_HANG_STATUS_403 : JoinHangStatus()
    object JOIN_HANG_STATUS_424 : JoinHangStatus()
    class JOIN_HANG_STATUS_4xx(val code: Int) : JoinHangStatus()
    object JOIN_HANG_STATUS_5xx : JoinHangStatus()
}
