/*
 * Sets up process-wide services when the Android application process starts: vector compatibility,
 * Firebase, the log level, a Timber tree that forwards some log calls to Crashlytics, activity
 * lifecycle tracking and Joda time. It then copies boolean resources into the FeatureUtil flags
 * and initializes the singleton managers in a fixed order. The tracking id is sent and the
 * app-start analytics event raised only after that. Crashlytics collection is turned off for any
 * build type without "release" in its name. onTerminate raises the matching app-stop event.
 */
package com.welvanex.hangtime;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.analytics.AnalyticsEvent;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.manager.NotificationManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

/**
 * Registered as the process's Application object; extending MultiDexApplication lets the app load
 * classes from more than one dex file on older Android versions.
 */
public class HangtimeApp extends MultiDexApplication {
    ///////////////////////////////////////////////////////////////////////////
    // STATIC CONSTANTS
    ///////////////////////////////////////////////////////////////////////////

    /** Type:String - A tag (id) for this class. */
    private static final String TAG = "HangtimeApp";

    ///////////////////////////////////////////////////////////////////////////
    // CLIENT FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate() {
        super.onCreate();

        // Use support library to generate vectors for lower Android APIs.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Initialize the library before doing anything else.
        FirebaseApp.initializeApp(getApplicationContext());

        // Initialize the default log level to warn
        AppLog.setLogLevel(Log.WARN);

        // Initialize logging.
        Timber.plant(new CrashReportingTree());

        // Track all activities for app foregrounding/backgrounding.
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        // Initialize Joda date/time library.
        JodaTimeAndroid.init(this);

        AppLog.d(TAG, "(onCreate) called");

        // Runs before the managers so that any manager reading FeatureUtil during its initialize
        // call already sees the resource values rather than defaults.
        setFeatures();
        // The managers are initialized in this order, and sendTrackId and AnalyticsAgent below
        // reach them through getInstance, so those calls must stay after this block.
        PreferencesManager.initialize(getApplicationContext());
        ServerConfigManager.initialize(getApplicationContext());
        AnalyticsManager.initialize(getApplicationContext());
        AccountManager.initialize();
        HangManager.initialize(getApplicationContext());
        NotificationManager.initialize(getApplicationContext());

        // Now that all managers are initialized, send the device tracking id.
        AccountManager.getInstance().sendTrackId();

        // Initialize app analytics.
        AnalyticsAgent.getInstance().init(this);

        // New App Launch app Analytics event
        AnalyticsAgent.getInstance().raiseAnalyticsEvent(AnalyticsEvent.EVENT_CATEGORY_APP, AnalyticsEvent.APP_START, null);

        // Disable Crashlytics collection for non-release builds.
        if(FirebaseCrashlytics.getInstance() != null) {
            // BUILD_TYPE is the Gradle build type name: "debug" fails the check below and disables
            // collection, while "release" or "stagingRelease" (lower-cased to "stagingrelease")
            // contain "release" and leave collection as configured.
            String currentStatus = BuildConfig.BUILD_TYPE;

            if (!currentStatus.toLowerCase().contains("release")) {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            }
        }
    }

    /**
     * Only records the condition; nothing is released or trimmed here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        AppLog.w(TAG, "(onLowMemory) Application is running low on memory!");
    }

    /**
     * The platform invokes onTerminate only in emulated processes, not on production devices, so
     * APP_STOP is not raised for every APP_START.
     */
    @Override
    public void onTerminate() {
        AppLog.d(TAG, "(onTerminate) called");

        // Record that the app is closed.
        AnalyticsAgent.getInstance().raiseAnalyticsEvent(AnalyticsEvent.EVENT_CATEGORY_APP, AnalyticsEvent.APP_STOP, null);

        // The stop event is raised before the framework teardown so the analytics agent is still
        // usable.
        super.onTerminate();
    }

    ///////////////////////////////////////////////////////////////////////////
    // CLASS FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the feature flags that control the visibility of various settings from the app's
     * boolean resources.
    **/
    private void setFeatures() {
        // Each flag is read from an R.bool resource, so its value can differ per build variant or
        // resource qualifier without code changes; every setter stores one value in FeatureUtil.
        FeatureUtil.setShowUserDetailsInProfile(getResources().getBoolean(R.bool.showUserDetailsInProfile));
        FeatureUtil.setShowPlaylist(getResources().getBoolean(R.bool.showPlaylist));
        FeatureUtil.setNeedToAgreeToTerms(getResources().getBoolean(R.bool.needToAgreeToTerms));
        FeatureUtil.setShowAgreeToTerms(getResources().getBoolean(R.bool.showAgreeToTerms));
        FeatureUtil.setInviteFriendsWithDeepLink(getResources().getBoolean(R.bool.InviteFriendsWithDeepLink));
        FeatureUtil.setHasOnBoardingVideo(getResources().getBoolean(R.bool.hasOnBoardingVideo));
        FeatureUtil.setHasAdjustAnalytics(getResources().getBoolean(R.bool.hasAdjustAnalytics));
        FeatureUtil.setHasUserLevelBadge(getResources().getBoolean(R.bool.hasUserLevelBadge));
        FeatureUtil.setShowRedditLink(getResources().getBoolean(R.bool.showRedditLink));
        FeatureUtil.setShowFaqLink(getResources().getBoolean(R.bool.showFaqLink));
        FeatureUtil.setShowOfficialRulesLink(getResources().getBoolean(R.bool.showOfficialRulesLink));
        FeatureUtil.setShowPrivacyPolicyLink(getResources().getBoolean(R.bool.showPrivacyPolicyLink));
        FeatureUtil.setShowSynchingYourStreamMessage(getResources().getBoolean(R.bool.showSynchingYourStreamMessage));
        FeatureUtil.setUseFBlogin(getResources().getBoolean(R.bool.useFBlogin));
        FeatureUtil.setShowOnboardingHostsImage(getResources().getBoolean(R.bool.showOnboardingHostsImage));
        FeatureUtil.setShowPrivacyDisclosure(getResources().getBoolean(R.bool.showPrivacyDisclosure));
        FeatureUtil.sethasFreebiesForFriendReferral(getResources().getBoolean(R.bool.hasFreebiesForFriendReferral));
        FeatureUtil.setShowGuideAsPlaylist(getResources().getBoolean(R.bool.showGuideAsPlaylist));
        FeatureUtil.setshowConfettiBGVideoInOnboarding(getResources().getBoolean(R.bool.showConfettiBGVideoInOnboarding));
        FeatureUtil.setIsCSTATSDisabled(getResources().getBoolean(R.bool.isCStatsDisabled));
        FeatureUtil.setShowStoreInMenu(getResources().getBoolean(R.bool.showStoreInMenu));
        FeatureUtil.setShowLeaderboardInMenu(getResources().getBoolean(R.bool.showLeaderboardInMenu));
        FeatureUtil.setshowSimplifiedProfileForGamifiedApp(getResources().getBoolean(R.bool.showSimplifiedProfileForGamifiedApp));
        FeatureUtil.setnoReferralNoDeeplinkShareApp(getResources().getBoolean(R. bool.NoReferralNoDeeplinkShareApp));
        FeatureUtil.setIsGeoLocationEnabled(getResources().getBoolean(R.bool.isGeoLocationEnabled));
        FeatureUtil.setIsChromeCastSupported(getResources().getBoolean(R.bool.isChromeCastSupported));
        FeatureUtil.setUseEmailPwdToLogin(getResources().getBoolean(R.bool.useEmailPwdToLogin));
        FeatureUtil.setIsPaymentEnabled(getResources().getBoolean(R.bool.isPaymentEnabled));
    }

    /**
     * Default tree implementation for crash reporting. Overrides the default behavior to report to
     * the Crashlytics service.
     */
    private class CrashReportingTree extends Timber.Tree {
        /**
         * Custom key under which the tag of the latest forwarded message is stored; each call
         * overwrites it, so a crash report shows only the most recent tag.
         */
        private static final String CRASHLYTICS_KEY_TAG = "tag";

        /**
         * Priorities are split three ways: VERBOSE and INFO are dropped; WARN and ASSERT only
         * update the tag key; ERROR and DEBUG also add the message to the Crashlytics log and
         * record any throwable. For example, Timber.w("slow") sets the key only, while
         * Timber.e(ex, "failed") sets the key, logs "failed" and records ex.
         */
        @Override
        protected void log(final int priority, final String tag, final String message, final Throwable t) {
            // Don't log verbose or info messages in crash reporting.
            if (priority == Log.VERBOSE || priority == Log.INFO) {
                return;
            }

            // Set before the message is logged so a recorded exception carries the tag of the call
            // that reported it.
            FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_TAG, tag);
            if (priority == Log.ERROR || priority == Log.DEBUG) {
                // Create a event log message.
                FirebaseCrashlytics.getInstance().log(message);
                // Manually report the exception.
                if (t != null) {
                    // A throwable is recorded as a non-fatal report only when one was passed; a
                    // message without one still reaches the Crashlytics log above.
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            }
        }
    }
}
