/*
 * Singleton reporter that registers with AnalyticsAgent for keys 0 through 6 when created and
 * deregisters when destroyed. Each delivered event is only logged, together with the name of the
 * thread it arrived on.
 */
package com.welvanex.hangtime.analytics.reporter;

import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.analytics.AnalyticsEvent;
import com.welvanex.hangtime.framework.analytics.AnalyticsReporter;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelvanexAnalyticsReporter extends AnalyticsReporter {

    private static final String TAG = WelvanexAnalyticsReporter.class.getSimpleName();

    private static WelvanexAnalyticsReporter sReporter;

    /**
     * The first call creates the instance and later calls return it; the private constructor
     * prevents any other instances.
     */
    public static WelvanexAnalyticsReporter getInstance() {
        if(sReporter == null) {
            sReporter = new WelvanexAnalyticsReporter();
        }
        return sReporter;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Subscribe to every producer id with the same actor list
        Map<Integer, List<Integer>> eventListeners = new HashMap<>();
        // A single list holding only -1 serves as the actor list for all seven keys below.
        List<Integer> actors = new ArrayList<>();
        //Use -1 to indicate passing in all actors
        actors.add(-1);
        eventListeners.put(1, actors);
        eventListeners.put(2, actors);
        eventListeners.put(3, actors);
        eventListeners.put(5, actors);
        eventListeners.put(4, actors);
        eventListeners.put(6, actors);
        eventListeners.put(0, actors);

        // Registration follows super.onCreate, and deregistration in onDestroy precedes
        // super.onDestroy. This keeps the agent subscription inside the base component's create
        // and destroy span.
        AnalyticsAgent.getInstance().register(this, eventListeners);

        AppLog.d(TAG, "(onCreate) - Initialized Welvanex Analytics Reporter");
    }

    @Override
    public void onDestroy() {

        //Remove all event registrations for the events we are receiving
        AnalyticsAgent.getInstance().deregister(this);

        AppLog.d(TAG, "(onDestroy) - Destroyed Welvanex Analytics Reporter");

        super.onDestroy();
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {

        // The event is turned into text through its toString. The thread name shows which thread
        // the agent delivers events on.
        AppLog.d(TAG, "(onAnalyticsEvent) - Received analytics event " + event + " on thread " + Thread.currentThread().getName());

    }

    private WelvanexAnalyticsReporter() { }
}
