/*
 * Starts four preload tasks and calls onAllPreJoinHangCallsCompleted on the AccountManager
 * callback once all four have reported. The tasks are TV guide initialization and refreshes of
 * monikers, mobile app info and hang styles. Each completion sets its own flag and calls
 * checkIfAllCallsAreComplete, which fires the callback at most once through
 * completedCallbackCalled. The guide is tracked by registering this object as its consumer. An
 * update, an ignored call or a load error each count as done and unregister it. If the guide
 * reports the initialize as not processed, it is retried 5 seconds later, at most twice.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.os.Handler;

import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

public class preJoinHangCallProvider implements TVGuideIntf.TVGuideConsumer {

    TVGuideProvider guideProvider;
    AccountManager.makepreJoinHangCalls makepreJoinHangCalls;
    /**
     * Becomes true at once when there is no guide provider. Otherwise it is set by any guide
     * callback except onStationListCleared.
     */
    volatile boolean tvguideReady;

    /**
     * These flags are never reset, so one instance reports completion only once.
     */
    boolean monikersCallComplete = false;
    boolean mobileAppsCallComplete = false;
    boolean hangStyleCallComplete = false;
    boolean completedCallbackCalled =    false;

    public void makepreJoinHangCalls(final Context con, AccountManager.makepreJoinHangCalls makepreJoinHangCallsCallback) {

        AppLog.d("pathtohca","in makepreJoinHangCalls()"+Thread.currentThread().getName());
        // Stored before any task starts, because a completion may reach checkIfAllCallsAreComplete
        // and call it.
        makepreJoinHangCalls = makepreJoinHangCallsCallback;

        guideProvider = TVGuideProvider.getProvider(con);

        if (guideProvider != null) {
            guideProvider.setTVGuideConsumer(preJoinHangCallProvider.this);
            AppLog.d("slate","calling initialize from preJoinHangCallProvider");
            // Each initializeNotProcessed posts a retry after 5000 ms through a Handler on the
            // current thread's looper. The third attempt passes a null callback, so at most three
            // attempts are made.
            guideProvider.initialize(con, true, new TVGuideProvider.CallbackInitializeNotProcessed() {
                @Override
                public void initializeNotProcessed() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                    guideProvider.initialize(con, true, new TVGuideProvider.CallbackInitializeNotProcessed() {
                        @Override
                        public void initializeNotProcessed() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                            guideProvider.initialize(con, true, null);
                        }}, 5000);}});}},5000);}});
        } else {
            tvguideReady = true;
        }

        // Each refresh is preceded by resetting that provider's last load time. Its callback then
        // marks its own flag and rechecks.
        MonikerProvider.getMonikerProvider().resetLastLoadTime();
        MonikerProvider.getMonikerProvider().refreshMonikerIfStale(con, new MonikerProvider.onMonikersAcquiredCallback() {
            @Override
            public void onMonikersAcquired() {
                AppLog.d("pathtohca","onMonikersAcquired()");
                monikersCallComplete = true;
                checkIfAllCallsAreComplete();
            }
        });

        AppInfoProvider.getsAppInfoProvider().resetLastLoadTime();
        AppInfoProvider.getsAppInfoProvider().refreshAppInfoIfStale(new AppInfoProvider.onmobileAppInfoAcquiredCallback() {
            @Override
            public void onmobileAppInfoAcquired() {
                AppLog.d("pathtohca","onmobileAppInfoAcquired()");
                mobileAppsCallComplete = true;
                checkIfAllCallsAreComplete();
            }
        });

        HangStyleProvider.getsHangStyleProvider().resetLastLoadTime();
        HangStyleProvider.getsHangStyleProvider().refreshHangStylesIfStale(new HangStyleProvider.onhangStyleInfoAcquiredCallback() {
            @Override
            public void onhangStyleInfoAcquired() {
                AppLog.d("pathtohca","onhangStyleInfoAcquired()");
                hangStyleCallComplete = true;
                checkIfAllCallsAreComplete();
            }
        });
    }

    @Override
    public void onStationListUpdated(List<Integer> changedIndexes) {
        AppLog.d("pathtohca","onStationListUpdated() "+Thread.currentThread().getName());
        tvguideReady = true;
        // Unregistering stops later guide events from reaching this object.
        guideProvider.setTVGuideConsumer(null);
        checkIfAllCallsAreComplete();
    }

    @Override
    public void onStationListCallIgnored() {
        AppLog.d("pathtohca","onStationListCallIgnored() "+Thread.currentThread().getName());
        tvguideReady = true;
        guideProvider.setTVGuideConsumer(null);
        checkIfAllCallsAreComplete();;
    }

    /**
     * A cleared event does not count as guide completion.
     */
    @Override
    public void onStationListCleared() {
        AppLog.d("pathtohca","onStationListCleared"+Thread.currentThread().getName());
    }

    @Override
    public void onStationListLoadError(int errCode, String msg) {
        AppLog.d("pathtohca","onStationListLoadError"+Thread.currentThread().getName());
        tvguideReady = true;
        guideProvider.setTVGuideConsumer(null);
        checkIfAllCallsAreComplete();
    }

    private void checkIfAllCallsAreComplete(){

        AppLog.d("pathtohca",Thread.currentThread().getName());

        // All four tasks must have reported before the caller is notified.
        if (monikersCallComplete && mobileAppsCallComplete && hangStyleCallComplete && tvguideReady) {

            AppLog.d("pathtohca","initial calls completed");

            // Guards against notifying twice when a task reports again after all were complete.
            if (!completedCallbackCalled) {
                makepreJoinHangCalls.onAllPreJoinHangCallsCompleted();
                completedCallbackCalled = true;
            } else {
                AppLog.d("pathtohca", "onAllPreJoinHangCallsCompleted() callback already called. dont need to call again");
            }

        } else {
            AppLog.d("pathtohca","still finishing initial calls ...");
        }
    }
}
