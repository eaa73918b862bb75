/*
 * Sets up the app process. Hilt injects the connectivity and account managers, and onCreate then
 * registers connectivity monitoring, starts Firebase, Joda-Time and Crashlytics logging through
 * Timber, and tags crash reports with the logged-in user.
 */
package com.welvanex.hangtime.ppv.ui

import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber

@HiltAndroidApp
class PPVApplication : Hilt_PPVApplication() {

    companion object {
        private const val TAG = "PPVApplication"
    }

    @Inject lateinit var connectivityManager: PPVConnectivityManager
    @Inject lateinit var accountManager: PPVAccountManager

    override fun onCreate() {
        // Hilt's generated base class injects the @Inject fields during super.onCreate. Reading
        // them before this throws UninitializedPropertyAccessException.
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Connectivity listening is registered only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerConnectivityListener()
        }

        FirebaseApp.initializeApp(applicationContext)

        // This must come after FirebaseApp.initializeApp, because every log call in the tree calls
        // FirebaseCrashlytics.getInstance().
        Timber.plant(CrashReportingTree())

        JodaTimeAndroid.init(this)

        if (!"release".lowercase(Locale.ROOT).contains("release")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }

        // Each missing user field is reported as "n/a", not left out.
        if (accountManager.isLoggedIn) {
            FirebaseCrashlytics.getInstance().setUserId(accountManager.user?.id?.toString() ?: "n/a")
            FirebaseCrashlytics.getInstance().setCustomKey("email", accountManager.user?.email ?: "n/a")
            FirebaseCrashlytics.getInstance().setCustomKey("username", accountManager.user?.username ?: "n/a")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        Timber.w("(onLowMemory) Application is running low on memory!")
    }

    override fun onTerminate() {
        Timber.tag(TAG).d("(onTerminate) called")
        super.onTerminate()
    }

    /** A tree which logs important information for crash reporting.  */
    private class CrashReportingTree : Timber.Tree() {
        /**
         * VERBOSE and INFO are dropped. WARN and ASSERT only update the "tag" key. DEBUG and ERROR
         * also log the message and record any throwable. For example, the Timber.w in onLowMemory
         * only sets "tag".
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.INFO) {
                return
            }

            FirebaseCrashlytics.getInstance().setCustomKey("tag", tag?: "")

            if (priority == Log.DEBUG || priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().log(message)
                t?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }
}
