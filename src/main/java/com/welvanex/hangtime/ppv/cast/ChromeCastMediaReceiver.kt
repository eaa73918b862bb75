/*
 * Notification intent receiver for Cast that keeps the framework's default handling and adds debug
 * logging.
 */
package com.welvanex.hangtime.ppv.cast

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import timber.log.Timber

/**
 * Name:  ChromeCastMediaReceiver
 * Purpose: Receiver responsible for routing the intents from the notification to the app's active Session.
 */
class ChromeCastMediaReceiver : MediaIntentReceiver() {

    /**
     * Each override calls super first, so playback toggles and other actions still reach the
     * active session; dropping a super call would stop that handling.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("onReceive")
    }

    override fun onReceiveActionTogglePlayback(currentSession: Session) {
        super.onReceiveActionTogglePlayback(currentSession)
        Timber.d("onReceiveActionTogglePlayback")
    }

    override fun onReceiveOtherAction(context: Context?, action: String, intent: Intent) {
        super.onReceiveOtherAction(context, action, intent)
        Timber.d("onReceiveOtherAction${action}")

    }

}
