/*
 * Keeps a single process-wide session and Hangtime user record, and notifies registered listeners
 * each time the session is set or cleared. Login, JWT login, logout and relogin all replace
 * mSession and then notify. configHangtimeUser stores its record without notifying anyone.
 * ThorClient reads this state at request time to pick the auth token.
 */
package com.welvanex.sdk.api

import com.welvanex.sdk.api.models.HangtimeInfo
import com.welvanex.sdk.api.models.Session

/**
 * Encapsulate authenticated session information and expose methods and callbacks for
 * client login and logout events.
 */
object SessionManager {

    interface OnSessionChangedListener {
        fun onSessionChanged(newSession: Session?)
    }

    private val mMutex = Object()
    private val mOnSessionChangedListeners: MutableList<OnSessionChangedListener> = ArrayList()

    private var mSession: Session? = null
    val session: Session?
    get() {
        return mSession
    }

    private var mHangtimeInfo: HangtimeInfo? = null
    val hangtimeInfo: HangtimeInfo?
    get() {
        return mHangtimeInfo
    }

    fun addOnSessionChangedListener(listener: OnSessionChangedListener) {
        synchronized(mMutex) {
            mOnSessionChangedListeners.add(listener)
        }
    }

    fun removeOnSessionChangedListener(listener: OnSessionChangedListener) {
        synchronized(mMutex) {
            mOnSessionChangedListeners.remove(listener)
        }
    }

    fun login(username: String?, apiKey: String?) {
        // The !! throws on a null username or key before the session changes or any listener runs.
        mSession = Session(username!!, apiKey!!)
        onSessionChanged(mSession)
    }

    fun loginWithJwtToken(apiKey: String?) {
        mSession = Session("", apiKey!!)
        onSessionChanged(mSession)
    }

    fun configHangtimeUser(userId: String?, userToken: String?) {
        mHangtimeInfo = HangtimeInfo(userId!!, userToken!!)
    }

    fun logout() {
        mSession = null
        onSessionChanged(mSession)
    }

    fun isLoggedIn(): Boolean {
        return mSession != null
    }

    /**
     * When a session already exists, listeners receive two events: first null from logout, then
     * the new session.
     */
    fun reloginUser(username: String, authToken: String) {
        if (isLoggedIn()) {
            logout()
        }

        login(username, authToken)
    }

    private fun onSessionChanged(newSession: Session?) {
        synchronized(mMutex) {

            // Looping over a copy lets a listener add or remove listeners inside its callback
            // without breaking the loop. The lock is reentrant, so that nested call does not
            // deadlock.
            val listeners = ArrayList(mOnSessionChangedListeners)
            for(listener in listeners) {
                listener.onSessionChanged(newSession)
            }
        }
    }
}
