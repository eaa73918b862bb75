/*
 * Watches a lifecycle owner's events and closes or restarts the app after a long stay in the
 * background. On stop it saves the time in SharedPreferences and starts a timer that finishes the
 * activity and exits the process after Constants.MAX_BACKGROUND_TIME_BEFORE_RESTART. On start it
 * cancels that timer, then reads and clears the saved time. If the gap has reached the same limit,
 * it finishes the activity and opens PPVSplashActivity. The caller must set activity before events
 * arrive. While it is null nothing is saved or read, so no restart happens.
 */
package com.welvanex.hangtime.ppv.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welvanex.hangtime.ppv.utils.Constants
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.system.exitProcess
import timber.log.Timber

class PPVActivityLifecycleLister @Inject constructor(
) : LifecycleEventObserver {

    var activity: PPVContainerActivity? = null

    /**
     * Kept in memory only for the gap logged in restartApp. The restart decision uses the saved
     * value, which lasts past process death.
     */
    private var lastOnStopTime = 0L
    private var leaveHangRetryCount = 0
    private var closeAppTask: TimerTask? = null
    private var closeAppTimer: Timer? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("(onStateChanged) - event: $event, activity: $activity, \n" +
                "currentDestination: ${activity?.navController?.currentDestination?.label}")
        // Ten minutes in the background closes the app; a return after that long restarts it.
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                lastOnStopTime = System.currentTimeMillis()
                saveTime(lastOnStopTime)
                createCloseAppTask()
            }
            Lifecycle.Event.ON_START -> {
                cancelCloseAppTask()
                val leaveTime = getTime()
                // The saved time is cleared before the check, so a later start cannot act on the
                // same stop time again.
                resetTime()
                // Example: stopped at 1,000,000 ms and started at 1,000,000 + the limit, so the
                // gap equals the limit and >= triggers a restart. A leaveTime of 0 means a cleared
                // or unread value, which never restarts.
                if (leaveTime > 0 && System.currentTimeMillis() - leaveTime >= Constants.MAX_BACKGROUND_TIME_BEFORE_RESTART) restartApp()
            }
            Lifecycle.Event.ON_DESTROY -> cancelCloseAppTask()
            else -> {}
        }
    }

    private fun createCloseAppTask() {
        Timber.d("(closeAppTask), CREATED")
        val task = object : TimerTask() {
            override fun run() {
                Timber.d("(closeAppTask), CLOSING THE APP")
                activity?.finish()
                // This runs on the Timer's own thread and ends the process at once, without
                // waiting for finish to complete.
                exitProcess(0)
            }
        }
        // The delay is in milliseconds, and each call makes a new Timer with its own thread.
        closeAppTimer = Timer("closeAppTaskTimer").apply { schedule(task, Constants.MAX_BACKGROUND_TIME_BEFORE_RESTART) }
        closeAppTask = task
    }

    private fun cancelCloseAppTask() {
        // Cancelling drops the pending run and ends the Timer's thread.
        closeAppTask?.let {
            Timber.d("(closeAppTask), CANCELED")
            it.cancel()
        }
        closeAppTask = null
        closeAppTimer?.cancel()
        closeAppTimer = null
    }

    /**
     * Returns 0 when activity is null or the key was never written.
     */
    private fun getTime(): Long {
        return activity?.getSharedPreferences("Lifecycle_leave_time", Context.MODE_PRIVATE)?.getLong(
            "Lifecycle_leave_time_key",
            0
        )?.also {
            Timber.d("(getTime) - $it")
        } ?: 0
    }

    private fun saveTime(time: Long) {
        Timber.d("(saveTime) - $time")
        val preference =
            activity?.getSharedPreferences("Lifecycle_leave_time", Context.MODE_PRIVATE)
        preference?.run {
            val editor = edit()
            editor.putLong(
                "Lifecycle_leave_time_key",
                time
            )
            // apply writes to disk in the background, so the stop time can be lost if the process
            // dies at once.
            editor.apply()
        }
    }

    private fun resetTime() {
        Timber.d("(resetTime)")
        val preference =
            activity?.getSharedPreferences("Lifecycle_leave_time", Context.MODE_PRIVATE)
        preference?.run {
            val editor = edit()
            editor.putLong(
                "Lifecycle_leave_time_key",
                0
            )
            editor.apply()
        }
    }

    private fun restartApp() {
        leaveHangRetryCount = 0
        val diff = System.currentTimeMillis() - lastOnStopTime
        Timber.d("(restartApp): lastOnStopTime: $lastOnStopTime, diff: $diff")
        // finish does not destroy the activity at once, so it can still start the splash screen as
        // the next line does.
        activity?.finish()
        activity?.let {
            val intent = Intent(it, PPVSplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
        }
    }
}
