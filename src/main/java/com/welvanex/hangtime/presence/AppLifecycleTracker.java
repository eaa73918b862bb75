package com.welvanex.hangtime.presence;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.util.AppLog;

/**
 * Registered once by the Application. It counts started activities to know whether the app is in
 * the foreground, and remembers when the app last went to the background, so the launcher can
 * return the user to their last hang when they come back within a set period.
 *
 * "Backgrounding but still in app" marks a planned trip to an outside screen (camera, gallery,
 * share sheet); while it is set, stopping the last activity does not count as leaving the app.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppLifecycleTracker";

    /**
     * Coming back within this time of leaving counts as "foregrounding within the set period".
     */
    private static final long FOREGROUND_RETURN_PERIOD_MS = 5 * 60 * 1000L;

    private static int sStartedActivities = 0;
    private static long sBackgroundedAt = 0;
    private static boolean sForegroundingWithinSetPeriod = false;
    private static boolean sBackgroundingButStillInApp = false;
    private static boolean sForegroundingFromNotificationOrDeeplink = false;

    ////////////////////////////////////////////////////////////////////
    // region State
    ////////////////////////////////////////////////////////////////////

    public static boolean isInForeground() {
        return sStartedActivities > 0;
    }

    /**
     * True when the current return to the foreground came within the set period of leaving. A
     * return through a notification or deep link never counts: that entry decides where to go.
     */
    public static boolean isForegroundingWithinSetPeriod() {
        return sForegroundingWithinSetPeriod && !sForegroundingFromNotificationOrDeeplink;
    }

    public static boolean isBackgroundingButStillInApp() {
        return sBackgroundingButStillInApp;
    }

    public static void setBackgroundingButStillInApp(boolean backgroundingButStillInApp) {
        sBackgroundingButStillInApp = backgroundingButStillInApp;
    }

    public static void setIsForegroundingFromNotificationOrDeeplink(boolean fromNotificationOrDeeplink) {
        sForegroundingFromNotificationOrDeeplink = fromNotificationOrDeeplink;
    }

    // endregion

    ////////////////////////////////////////////////////////////////////
    // region ActivityLifecycleCallbacks
    ////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only a return from a real trip to the background is measured; the first start and a
        // restart after rotation keep the last answer.
        if (sStartedActivities++ == 0 && sBackgroundedAt > 0) {
            sForegroundingWithinSetPeriod =
                    SystemClock.elapsedRealtime() - sBackgroundedAt <= FOREGROUND_RETURN_PERIOD_MS;
            sBackgroundedAt = 0;
            AppLog.d(TAG, "(onActivityStarted) foregrounded, within set period: " + sForegroundingWithinSetPeriod);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (sStartedActivities > 0 && --sStartedActivities == 0 && !activity.isChangingConfigurations()) {
            if (sBackgroundingButStillInApp) {
                AppLog.d(TAG, "(onActivityStopped) outside screen opened, still in app");
            } else {
                AppLog.d(TAG, "(onActivityStopped) backgrounded");
                sBackgroundedAt = SystemClock.elapsedRealtime();
                sForegroundingFromNotificationOrDeeplink = false;
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    // endregion
}
