/*
 * Contract for a Chromecast controller that follows the host activity's lifecycle, exposes its
 * route button and activity, reports state changes to ChromeCastListener instances and loads
 * MediaInfo at a given position.
 */
package com.welvanex.hangtime.ppv.cast

import android.app.Activity
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo

interface CastHandler {
    fun initSessionManager()
    fun onCreate()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun disableChromecast()
    fun showIntroductoryOverlay(msg: Int)
    fun removeIntroductoryOverlay()
    fun addChromeCastListener(l: ChromeCastListener)
    fun removeChromeCastListener(l: ChromeCastListener)
    var mediaRouteButton: MediaRouteButton?
    fun updateChromeCastPlayer()
    var activity: Activity?
    fun getVideoPosition(): Long
    fun loadChromecast(mediaInfo: MediaInfo, currentPosition: Long, url: String)
    fun isCasting(): Boolean?
    fun isReloadRequired(url: String): Boolean

}
