/*
 * Drives Google Cast playback for one activity at a time. It finds the shared CastContext and
 * SessionManager, tracks the current CastSession, loads media onto the receiver and sends
 * ChromeCastState changes to the registered ChromeCastListeners. Callers set activity (and
 * optionally mediaRouteButton) and call initSessionManager before onCreate, because onCreate does
 * nothing while sessionManager is null. onResume then attaches the session and cast-state
 * listeners, and onDestroy detaches them once the activity is finishing or destroyed. The last
 * loaded URL and session id are stored in the activity's SharedPreferences, so loadChromecast and
 * isReloadRequired can skip reloading the same media into the same session.
 */
package com.welvanex.hangtime.ppv.cast

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.welvanex.hangtime.R
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * As a singleton, one instance holds the activity, session and listener state for the whole app,
 * so a later activity must replace activity and mediaRouteButton before driving the lifecycle
 * calls again.
 */
@Singleton
class ChromeCastHandler @Inject constructor() : CastHandler {

    @Inject
    lateinit var sharedPrefsProvider: SharedPrefsProvider

    @Inject
    lateinit var accountManager: PPVAccountManager

    @Inject
    lateinit var hangManager: PPVHangManager

    @Inject
    lateinit var chromeCastChannel: ChromeCastChannel

    /**
     * Every SharedPreferences read or write and every overlay goes through this activity. While it
     * is null, saves do nothing and the stored URL and session id read as empty strings.
     */
    override var activity: Activity? = null
    private val castListeners: MutableList<ChromeCastListener> = mutableListOf()
    private var introductoryOverlay: IntroductoryOverlay? = null
    override var mediaRouteButton: MediaRouteButton? = null
    var castContext: CastContext? = null
    /**
     * Last playback position in milliseconds reported by the progress listener of the current
     * load. It stays 0 until the first update and is not reset when a new load starts.
     */
    private var latestVideoPos: Long = 0L
    /** Progress listener and callback of the last load; the next load removes them first. */
    private var progressListener: RemoteMediaClient.ProgressListener? = null
    private var remoteMediaClientCallback: RemoteMediaClient.Callback? = null
    /**
     * Set from the SessionManager in onCreate and onResume, and by the session listener on start
     * or resume; a session that is not a CastSession turns into null there through the safe cast.
     */
    var castSession: CastSession? = null

    override fun isCasting(): Boolean {
        // A session that is still connecting counts as casting, so load and reload checks treat it
        // as live.
        val cast = this.castSession ?: return false
        return cast.isConnected || cast.isConnecting
    }

    override fun initSessionManager() {
        Timber.d("(initSessionManager) " + this.hashCode())
        val activity = this.activity
        // When activity is null or Play Services is not available, sessionManager keeps whatever
        // value it had before; it is not reset.
        if (activity != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                activity
            ) == ConnectionResult.SUCCESS
        ) {
            sessionManager = try {
                CastContext.getSharedInstance(activity).sessionManager
            } catch (exception: IllegalStateException) {
                Timber.e("Failed to create shared castContext, $exception")
                null
            }
        }
    }

    override fun onCreate() {
        Timber.d("(onCreate) " + this.hashCode())
        if ((this.sessionManager != null)) {
            this.activity?.let { currentActivity ->

                try {
                    castContext = CastContext.getSharedInstance(currentActivity)
                } catch (exception: IllegalStateException) {
                    castContext = null
                    // Returning here skips listener setup, button tinting and button wiring, so
                    // casting stays off for this activity.
                    return
                }

                // The session listener must exist before onResume, which only registers it when it
                // is non-null.
                this.setupCastListener()

                castSession = castContext?.sessionManager?.currentCastSession
                Timber.d("(castSession) ${castSession?.sessionId}")
                // The icon is tinted before CastButtonFactory wires the button, and the tint only
                // applies if mediaRouteButton is already set.
                setChromecastMediaColor()

                val mediaRouteButton = this.mediaRouteButton
                if (mediaRouteButton != null) {
                    CastButtonFactory.setUpMediaRouteButton(
                        currentActivity.applicationContext,
                        mediaRouteButton
                    )
                }
            }
        }
    }

    override fun onPause() {
    }

    override fun removeIntroductoryOverlay() {
        Timber.d("(removeIntroductoryOverlay)")
        this.introductoryOverlay?.run {
            this.remove()
        }
    }

    override fun showIntroductoryOverlay(msg: Int) {
        // Any overlay still on screen is removed first, so only one overlay is shown at a time.
        this.removeIntroductoryOverlay()
        this.activity?.run currentActivity@{
            this@ChromeCastHandler.mediaRouteButton?.run {
                // Building and showing the overlay is posted to the main looper, so it runs on the
                // main thread whichever thread calls this.
                Handler(Looper.getMainLooper()).post {
                    this@ChromeCastHandler.introductoryOverlay = IntroductoryOverlay.Builder(
                        this@currentActivity, this).setTitleText(msg)
                        .setOnOverlayDismissedListener {
                            // Clearing the field on dismissal keeps removeIntroductoryOverlay from
                            // acting on an overlay that is already gone.
                            this@ChromeCastHandler.introductoryOverlay = null
                        }.build()
                    this@ChromeCastHandler.introductoryOverlay?.show()
                }

                // The overlay is removed after 10000 ms (10 s) even if the user never dismisses
                // it.
                Handler(Looper.getMainLooper()).postDelayed({
                    this@ChromeCastHandler.removeIntroductoryOverlay()
                }, 10000L)
            }
        }
    }

    override fun onResume() {
        Timber.d("(onResume)")
        val sessionManager = this.sessionManager
        if (sessionManager != null) {
            // Rereads the current session, because one may have started or ended while the
            // activity was paused.
            this.castSession = sessionManager.currentCastSession
            try {
                // Routes messages in the channel's namespace to chromeCastChannel. An IOException
                // is only logged, and the listeners below are still registered.
                this.castSession?.setMessageReceivedCallbacks(
                    chromeCastChannel.namespace, chromeCastChannel
                )
            } catch (e: IOException) {
                Timber.e("(onResume) Exception while creating channel:: $e")
            }
            Timber.d("(onResume) castSession:: ${this.castSession?.sessionId}")

            val sessionManagerListener = this.sessionManagerListener
            if (sessionManagerListener != null) {
                Timber.d("(onResume) SessionManagerListener......")
                sessionManager.addSessionManagerListener(sessionManagerListener)
            }

            val castStateListener = this.castStateListener
            if (castStateListener != null)
                this.castContext?.addCastStateListener(castStateListener)
        }
    }

    override fun disableChromecast() {
        Timber.d("(disableChromecast)")
        val cast: CastSession? = this.castSession

        // Only a connected or connecting session is stopped. Remote playback is stopped first,
        // then endCurrentSession(true) ends the session and also stops casting on the receiver.
        if ((cast != null) && (cast.isConnected || cast.isConnecting)) {
            cast.remoteMediaClient?.stop()
            this.castContext?.sessionManager?.endCurrentSession(true)
        }
    }

    override fun onDestroy() {
        this.activity?.run {
            // Teardown runs only when the activity is finishing or destroyed; calls made while the
            // activity is still alive keep all state.
            if ((this.isFinishing || this.isDestroyed)) {
                Timber.d("(onDestroy) " + this.isFinishing + "  " + this.isDestroyed)
                this@ChromeCastHandler.activity = null
                this@ChromeCastHandler.mediaRouteButton = null

                val sessionManagerListener = this@ChromeCastHandler.sessionManagerListener

                if (sessionManagerListener != null) {
                    this@ChromeCastHandler.sessionManager?.removeSessionManagerListener(
                        sessionManagerListener
                    )
                }

                val castStateListener = this@ChromeCastHandler.castStateListener

                if (castStateListener != null)
                    this@ChromeCastHandler.castContext?.removeCastStateListener(castStateListener)

                // Registered ChromeCastListeners are dropped as well, so every screen must add its
                // listener again after a new activity is set.
                castListeners.clear()

                this@ChromeCastHandler.castSession = null
                // Nulling this makes the next setupCastListener build a fresh listener.
                // castContext and sessionManager are kept.
                this@ChromeCastHandler.sessionManagerListener = null
            }
        }
    }

    override fun getVideoPosition(): Long {
            // Returns the cached progress value rather than asking the receiver, so it can lag by
            // up to one progress interval.
            return latestVideoPos
        }

    /**
     * Uses the same test as the skip in loadChromecast: it returns false only when a session is
     * connected or connecting, its id equals the stored id and url equals the stored URL. For
     * example, after loading URL A in session S, asking about A gives false, while asking about B,
     * or about A after the session changes, gives true.
     */
    override fun isReloadRequired(url: String): Boolean {
        //reload only if we have different url or if sessionId changed
        if (isCasting()
            && (this.castSession?.sessionId == this.getSessionId())
            && (url == this.getPreviousCastUrl()))
            return false

        return true
    }

    override fun addChromeCastListener(l: ChromeCastListener) {
        Timber.d("addChromeCastListener l : $l")
        // Duplicates are detected with equals, so adding the same listener twice still notifies it
        // only once.
        if (!this.castListeners.contains(l)) {
            this.castListeners.add(l)
        }
    }

    override fun removeChromeCastListener(l: ChromeCastListener) {
        Timber.d("removeChromeCastListener l : $l")
        this.castListeners.remove(l)
    }

    override fun updateChromeCastPlayer() {
        Timber.d("(updateChromeCastPlayer)")

        // Nothing is broadcast without both an activity and a session.
        if (this.activity != null && this.castSession != null) {
            // cast session is not connected
            if (!this.castSession!!.isConnected && !this.castSession!!.isConnecting) {

                // A session that is neither connected nor connecting makes every listener hear
                // DISCONNECTED.
                for (l in this.castListeners) {
                    l.onCastStateChanged(
                        ChromeCastState.DISCONNECTED
                    )
                }

                Timber.d("updateChromeCastPlayer: chrome cast not connected, not acting upon")
            } else {

                // In this branch isCasting already holds, so the state depends on sessionId alone:
                // a non-null id gives CASTING and a null id gives CONNECTED.
                if (this.isCasting() && this.castSession!!.sessionId != null) {

                    for (l in this.castListeners) {
                        l.onCastStateChanged(
                            ChromeCastState.CASTING
                        )
                    }

                } else {

                    for (l in this.castListeners) {
                        l.onCastStateChanged(
                            ChromeCastState.CONNECTED
                        )
                    }
                }
            }

            Timber.d("updateChromeCastPlayer(): stop local player")
        }
    }

    private var sessionManagerListener: SessionManagerListener<Session>? = null
    private var castStateListener: CastStateListener? = null
    /**
     * Set only by initSessionManager. onCreate and onResume need it non-null to do any work, and
     * onDestroy needs it to remove the session listener.
     */
    private var sessionManager: SessionManager? = null

    private fun setupCastListener() {
        // Built once and reused until onDestroy clears it. Only the started, resumed, ended and
        // resume-failed events reach listeners; the other callbacks only log.
        if (sessionManagerListener == null) {
            Timber.d("(setupCastListener)")

            sessionManagerListener = object : SessionManagerListener<Session> {
                override fun onSessionEnded(session: Session, error: Int) {
                    Timber.d("(SessionManagerListener.onSessionEnded)")
                    // An ended session and a failed resume both count as a disconnect, while a
                    // failed start only logs and notifies nobody.
                    onApplicationDisconnected()
                }

                override fun onSessionEnding(session: Session) {
                    Timber.d("(SessionManagerListener.onSessionEnding)")
                }

                override fun onSessionResumeFailed(session: Session, error: Int) {
                    Timber.d("(SessionManagerListener.onSessionResumeFailed)")
                    onApplicationDisconnected()
                }

                override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
                    Timber.d("(SessionManagerListener.onSessionResumed)")
                    // A resumed session is handled the same way as a newly started one.
                    onApplicationConnected(session)
                }

                override fun onSessionResuming(session: Session, sessionId: String) {
                    Timber.d("(SessionManagerListener.onSessionResuming)")
                }

                override fun onSessionStartFailed(session: Session, error: Int) {
                    Timber.d("(SessionManagerListener.onSessionStartFailed)")
                }

                override fun onSessionStarted(session: Session, sessionId: String) {
                    Timber.d("(SessionManagerListener.onSessionStarted)")
                    onApplicationConnected(session)
                }

                override fun onSessionStarting(session: Session) {
                    Timber.d("(SessionManagerListener.onSessionStarting)")
                }

                override fun onSessionSuspended(session: Session, reason: Int) {
                    Timber.d("(SessionManagerListener.onSessionSuspended)")
                }

                private fun onApplicationConnected(castSession: Session) {
                    Timber.d("(SessionManagerListener.onApplicationConnected)")
                    // A Session that is not a CastSession leaves castSession null, yet listeners
                    // are still told CONNECTED.
                    this@ChromeCastHandler.castSession = castSession as? CastSession

                    Timber.d("(SessionManagerListener.castSession) ${castSession.sessionId}")

                    for (l in this@ChromeCastHandler.castListeners) {
                        l.onCastStateChanged(
                            ChromeCastState.CONNECTED
                        )
                    }
                }

                private fun onApplicationDisconnected() {
                    Timber.d("(SessionManagerListener.onApplicationDisconnected)")
                    // Clearing the stored URL and id lets the next load of the same URL go through
                    // instead of being skipped.
                    this@ChromeCastHandler.saveCastUrl("")
                    this@ChromeCastHandler.saveSessionId("")

                    Timber.d("(SessionManagerListener.onApplicationDisconnected) castListeners ${this@ChromeCastHandler.castListeners}")
                    for (l in this@ChromeCastHandler.castListeners) {
                        l.onCastStateChanged(
                            ChromeCastState.DISCONNECTED
                        )
                    }
                }

            }
        }
    }

    private fun setChromecastMediaColor() {
        Timber.d("(setChromecastMediaColor)")
        this.activity?.run {
            var drawable: Drawable? = null

            // The MediaRouter theme wrapper gives obtainStyledAttributes the button style to read
            // the drawable from.
            val styledContext: Context = ContextThemeWrapper(this, R.style.Theme_MediaRouter)
            val styledAttributes: TypedArray = styledContext.obtainStyledAttributes(
                null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)
            // The drawable at index 2 of the styleable is tinted white. If none resolves, null is
            // passed to setRemoteIndicatorDrawable.
            val mediaRouteDrawable: Drawable? = styledAttributes.getDrawable(2)
            if (mediaRouteDrawable != null) {
                DrawableCompat.setTint(mediaRouteDrawable, Color.WHITE)
                drawable = mediaRouteDrawable
            }
            // The TypedArray must be recycled after use; the drawable has already been read out of
            // it.
            styledAttributes.recycle()

            this@ChromeCastHandler.mediaRouteButton?.setRemoteIndicatorDrawable(drawable)
        }
    }

    override fun loadChromecast(
        mediaInfo: MediaInfo, currentPosition: Long,
        url: String
    ) {
        Timber.d("(loadChromecast) mediaInfo : $mediaInfo")
        Timber.d("(loadChromecast) currentPosition : $currentPosition")
        Timber.d("(loadChromecast) url : $url")

        Timber.d("(loadChromecast) isCasting: ${this.isCasting()}")
        Timber.d("(loadChromecast) sameUrl: ${(url == this.getPreviousCastUrl())}")
        Timber.d("(loadChromecast) sameSession: ${(this.getSessionId() == this.castSession?.sessionId)}")

        // Skips the load when the same URL is already playing in the session that loaded it, which
        // keeps the receiver from restarting playback.
        if (isCasting()
            && (url == this.getPreviousCastUrl())
            && (this.getSessionId() == this.castSession?.sessionId)) {
            Timber.d("(loadChromecast) same URL")
            return
        }

        // Playback starts automatically at currentPosition milliseconds.
        val builder: MediaLoadOptions.Builder = MediaLoadOptions.Builder().setAutoplay(true)
            .setPlayPosition(currentPosition)

        // With no session or media client, nothing is loaded and the stored URL and session id
        // stay as they were.
        val remoteMediaClient: RemoteMediaClient? = this.castSession?.remoteMediaClient

        remoteMediaClient?.run {

            // Every call that gets past the same-URL check replaces the progress listener and
            // callback of the previous load. The progress listener also removes itself when the
            // end threshold is reached.
            this@ChromeCastHandler.progressListener?.let { this@run.removeProgressListener(it) }
            this@ChromeCastHandler.remoteMediaClientCallback?.let { this@run.unregisterCallback(it) }
            // The second argument to addProgressListener, 500, asks for a progress update every
            // 500 ms, and each update refreshes latestVideoPos.
            this.addProgressListener(object : RemoteMediaClient.ProgressListener {
                override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
                    this@ChromeCastHandler.latestVideoPos = progressMs

                    // Treats playback as finished once progress is within 500 ms of the end. For
                    // example, with durationMs 60000, progress 59600 passes because 59600 > 59500.
                    // Updates before the receiver reports a position and duration (either one
                    // zero or less) never count as the end.
                    if (progressMs > 0 && durationMs > 0 && progressMs > durationMs - 500) {
                        this@ChromeCastHandler.disableChromecast()

                        this@run.removeProgressListener(this)

                        for (l in this@ChromeCastHandler.castListeners) {
                            l.onCastStateChanged(
                                ChromeCastState.DISCONNECTED
                            )
                        }
                    }
                }
            }.also { this@ChromeCastHandler.progressListener = it }, 500)

            // load is issued before the URL and session id are saved, so the saved values describe
            // this request even if it later fails. onMediaError then clears them.
            this.load(mediaInfo, builder.build())

            // A null sessionId leaves the previously stored id in place.
            this@ChromeCastHandler.castSession?.sessionId?.run {
                this@ChromeCastHandler.saveSessionId(this)
            }

            this@ChromeCastHandler.saveCastUrl(url)

            // The callback saved here is unregistered at the start of the next load. Of its
            // methods, only onMediaError does more than log.
            this@run.registerCallback(object : RemoteMediaClient.Callback() {
                override fun zzg() {
                    Timber.d("(RemoteMediaClient.Callback.zzg)")
                }

                override fun zzf(i: IntArray) {
                    Timber.d("(RemoteMediaClient.Callback.zzf)")
                }

                override fun zze(i: MutableList<Any?>, i2: MutableList<Any?>, i3: Int) {
                    Timber.d("(RemoteMediaClient.Callback.zze)")
                }

                override fun zzd(i: IntArray) {
                    Timber.d("(RemoteMediaClient.Callback.zzd)")
                }

                override fun zzc(mediaQueueItemArr: Array<out MediaQueueItem>) {
                    Timber.d("(RemoteMediaClient.Callback.zzc)")
                }

                override fun zzb(i: IntArray, i2: Int) {
                    Timber.d("(RemoteMediaClient.Callback.zzb)")
                }

                override fun zza(i: IntArray) {
                    Timber.d("(RemoteMediaClient.Callback.zza)")
                }

                override fun onSendingRemoteMediaRequest() {
                    Timber.d("(RemoteMediaClient.Callback.onSendingRemoteMediaRequest)")
                }

                override fun onPreloadStatusUpdated() {
                    Timber.d("(RemoteMediaClient.Callback.onPreloadStatusUpdated)")
                }

                override fun onQueueStatusUpdated() {
                    Timber.d("(RemoteMediaClient.Callback.onQueueStatusUpdated)")
                }

                override fun onMetadataUpdated() {
                    Timber.d("(RemoteMediaClient.Callback.onMetadataUpdated)")
                }

                override fun onStatusUpdated() {
                    Timber.d("(RemoteMediaClient.Callback.onStatusUpdated)")
                }

                override fun onMediaError(mediaError: MediaError) {
                    Timber.d("(RemoteMediaClient.Callback.onMediaError) var1 ${mediaError.reason}")
                    // Clears the stored id and URL so that retrying the same URL reloads it, then
                    // tells every listener ON_MEDIA_ERROR.
                    this@ChromeCastHandler.saveSessionId("")
                    this@ChromeCastHandler.saveCastUrl("")

                    for (l in this@ChromeCastHandler.castListeners) {
                        l.onCastStateChanged(
                            ChromeCastState.ON_MEDIA_ERROR
                        )
                    }
                }
            }.also { this@ChromeCastHandler.remoteMediaClientCallback = it })
        }
    }

    /**
     * All four preference helpers use one private preferences file and differ only by key. apply
     * writes to disk asynchronously, but the getters see the new value at once.
     */
    private fun saveCastUrl(url: String) {
        this.activity?.run {
            Timber.d("(saveCastUrl) $url")
            val sp: SharedPreferences = this.getSharedPreferences(
                "chrome_cast_shared_prefs",
                Context.MODE_PRIVATE
            )

            val e: Editor = sp.edit()
            e.putString("cast_url_key", url)
            e.apply()
        }
    }

    /**
     * Returns an empty string when there is no activity or no URL has been stored.
     */
    private fun getPreviousCastUrl(): String {
        this.activity?.run {
            Timber.d("(getPreviousCastUrl)")
            val sp: SharedPreferences = this.getSharedPreferences(
                "chrome_cast_shared_prefs",
                Context.MODE_PRIVATE
            )

            return sp.getString("cast_url_key", "") ?: ""
        }

        return ""
    }

    private fun saveSessionId(sessionId: String) {
        this.activity?.run {
            Timber.d("(saveSessionId) $sessionId")
            val sp: SharedPreferences = this.getSharedPreferences(
                "chrome_cast_shared_prefs",
                Context.MODE_PRIVATE
            )

            val e: Editor = sp.edit()
            e.putString("cast_session_id", sessionId)
            e.apply()
        }
    }

    /**
     * Returns an empty string when there is no activity or no id has been stored, which never
     * equals a real session id in the skip checks.
     */
    private fun getSessionId(): String {
        this.activity?.run {
            Timber.d("(getSessionId)")
            val sp: SharedPreferences = this.getSharedPreferences(
                "chrome_cast_shared_prefs",
                Context.MODE_PRIVATE
            )

            return sp.getString("cast_session_id", "") ?: ""
        }

        return ""
    }


    companion object {
        /**
         * 21 × 24 × 60 × 60 × 1000 = 1,814,400,000 ms, which still fits in Int (max
         * 2,147,483,647).
         */
        const val CAST_BUBBLE_HANG_REDISPLAY_TIME: Int = 21 * 24 * 60 * 60 * 1000
        const val CAST_BUBBLE_HANG_LIVE_TIME: Int = 889032704
        const val CAST_BUBBLE_HANG_LIST = "cast_bubble_list"
    }
}
