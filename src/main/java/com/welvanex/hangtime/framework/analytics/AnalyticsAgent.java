/*
 * Runs the app's analytics. On init it loads config from a raw JSON resource plus the app name and
 * version, mirrors that config into the analytics preferences, starts a background handler thread,
 * and starts a reporter when its config flag is true. Raised events are wrapped and posted to that
 * thread, where each is passed to every reporter subscribed to its event ID. register and
 * deregister edit that subscription map under a mutex. The same thread polls the advertising-ID
 * client every ten seconds, stores the limit-ad-tracking flag and ad ID as config, and raises an
 * app config-change event when the flag changes. init must run before events are raised, since the
 * handler exists only after onCreate.
 */
package com.welvanex.hangtime.framework.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.analytics.reporter.WelvanexAnalyticsReporter;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsAgent extends HangFrameworkComponent
{
    private static final String TAG = AnalyticsAgent.class.getSimpleName();
    /**
     * Delay between opt-out checks; the first check after onCreate runs with no delay.
     */
    private static final long OPT_OUT_CHECK_PERIOD = 10000L; // 10 seconds

    /**
     * Runs on the analytics thread's looper and reaches all agent state through getInstance.
     */
    static class AnalyticsHandler extends Handler
    {
        public static final int MESSAGE_NEW_EVENT = 1;
        public static final int MESSAGE_CHK_OPT_OUT = 2;

        public AnalyticsHandler( Looper looper )
        {
            super( looper );
        }

        @Override
        public void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
                case MESSAGE_CHK_OPT_OUT:
                {
                    // Read before the update below so a change can be detected.
                    String opt_out_old = AnalyticsAgent.getInstance().getConfigParam( AnalyticsConfig.OPT_OUT_ENABLED );
                    String opt_out_new = AnalyticsConfig.OPT_OUT_ENABLED_YES;
                    // Any failure keeps the previous config values. The reschedule after the try
                    // runs in every case, so polling goes on every ten seconds.
                    try
                    {
                        // This call blocks on Play services, which is why it runs here on the
                        // background thread.
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo( AnalyticsAgent.getInstance().getAppContext() );
                        if ( adInfo != null )
                        {
                            // Limit ad tracking on maps to "yes", off to "no".
                            opt_out_new = adInfo.isLimitAdTrackingEnabled() ? AnalyticsConfig.OPT_OUT_ENABLED_YES : AnalyticsConfig.OPT_OUT_ENABLED_NO;

                            AnalyticsAgent.getInstance().setConfigParam( AnalyticsConfig.OPT_OUT_ENABLED, opt_out_new );
                            AnalyticsAgent.getInstance().setConfigParam( AnalyticsConfig.ADID, adInfo.getId() );

                            // Example: the stored value is "no" and the service now reports limit
                            // tracking, so "yes" differs and an event naming "opt_out" is raised.
                            // If no value was stored, equals(null) is false, so the first
                            // successful check also raises one.
                            if ( !opt_out_new.equals( opt_out_old ) )
                            {
                                Map< String, String > param = new HashMap<>();
                                param.put( AnalyticsEvent.CONFIG_NAME, AnalyticsConfig.OPT_OUT_ENABLED );

                                AnalyticsAgent.getInstance().raiseAnalyticsEvent( AnalyticsEvent.EVENT_CATEGORY_APP,
                                        AnalyticsEvent.APP_CONFIG_CHANGE, param );
                            }
                        }
                        else
                        {
                            AppLog.e( TAG, "Could not get AdvertisingIdClient.Info object. Will retry." );
                        }
                    }
                    catch ( IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e )
                    {
                        AppLog.e( TAG, "Error getting AdvertisingIdClient.Info object. Will retry", e );
                    }

                    // Reschedule the check
                    AnalyticsAgent.getInstance().scheduleNextOptOutCheckEvent( OPT_OUT_CHECK_PERIOD );
                    break;
                }

                case MESSAGE_NEW_EVENT:
                {
                    // Set by raiseAnalyticsEvent.
                    AnalyticsEvent evt = (AnalyticsEvent)msg.obj;
                    // This is a copy taken under the mutex, so reporters run outside the lock, and
                    // register or deregister calls during dispatch do not disturb the loop.
                    Set< AnalyticsReporter > subscribedReporters = AnalyticsAgent.getInstance().getSubscribedReporter( evt.getEventID() );
                    if ( subscribedReporters != null )
                    {
                        for ( AnalyticsReporter reporter : subscribedReporters )
                        {
                            reporter.onAnalyticsEvent( evt );
                        }
                    }
                    else
                    {
                        AppLog.d( TAG, "(handleMessage) - No reporter for event: " + AnalyticsEvent.EVENT_ID_STR[evt.getEventID()] );
                    }
                    break;
                }
                default:
                {
                    AppLog.e( TAG, "(handleMessage) - Unknown message: " + msg.what );
                }
            }
        }
    }

    /**
     * Lazily created singleton; only one agent exists per process.
     */
    private static AnalyticsAgent sAgent = null;

    /**
     * Guards mEventReporterMap and mReporters, which are touched from the caller's thread and the
     * analytics thread.
     */
    private Object mAgentMutex = new Object();
    private AnalyticsHandler mHandler;
    private HandlerThread mHandlerThread;
    private Application mApp;
    /**
     * Event ID to the reporters subscribed to it; filled by register.
     */
    private Map< Integer, Set<AnalyticsReporter> > mEventReporterMap = new HashMap<>();
    /**
     * Every registered reporter, kept so clearReporters can call onDestroy on each.
     */
    private Set< AnalyticsReporter > mReporters = new HashSet<>();
    /**
     * ConcurrentHashMap allows no null values, which is why setConfigParam removes a key when
     * given null.
     */
    private Map< String, String > mConfigParams = new ConcurrentHashMap<>();

    public static final AnalyticsAgent getInstance()
    {
        if ( sAgent == null )
        {
            sAgent = new AnalyticsAgent();
        }
        return sAgent;
    }

    /**
     * Valid only after init has stored the application.
     */
    public Context getAppContext()
    {
        return mApp.getApplicationContext();
    }

    public Application getApp()
    {
        return mApp;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Each JSON value is read with getAsString, so every entry must be a JSON primitive.
        AndroidUtils.JSONResource resource = new AndroidUtils.JSONResource( getAppContext().getResources(), R.raw.analytics_config );

        JsonObject jsonConfig = resource.toJsonObject();

        for ( String key : jsonConfig.keySet() )
        {
            String value = jsonConfig.get( key ).getAsString();
            mConfigParams.put( key, value );
        }

        // Put after the JSON entries, so these override any same-named keys from the resource.
        mConfigParams.put( AnalyticsConfig.APP_NAME, getAppName() );
        mConfigParams.put( AnalyticsConfig.APP_VERSION, getAppVersion() );

        AppLog.d( TAG, "(onCreate) - Analytics Agent created. Has " + mConfigParams.size() + " init params" );

        // The whole config is mirrored into the analytics preferences; apply writes them
        // asynchronously.
        SharedPreferences.Editor editor = PreferencesManager.getPreferences( PreferencesManager.Preferences.ANALYTICS ).edit();
        Set<String> configNames = mConfigParams.keySet();
        for ( String name : configNames )
        {
            editor.putString( name, mConfigParams.get( name ) );
        }
        editor.apply();

        // The thread must be started before getLooper can return its looper.
        mHandlerThread.start();

        Looper looper = mHandlerThread.getLooper();
        mHandler = new AnalyticsHandler( looper );

        // The first opt-out check runs at once; each run schedules the next.
        scheduleNextOptOutCheckEvent( 0 );
    }

    @Override
    public void onDestroy()
    {
        if ( !isCreated() )
        {
            AppLog.e( TAG, "Unexpected state. onDestroy() called when not in created state." );
            return;
        }

        // Reporters are destroyed and subscriptions cleared before the thread stops.
        clearReporters();

        mHandlerThread.quit();
        // A HandlerThread can be started only once, so a fresh one is made here for the next init
        // to start.
        mHandlerThread = new HandlerThread( "Analytics Thread", Process.THREAD_PRIORITY_BACKGROUND );

        super.onDestroy();
        AppLog.d( TAG, "(onDestroy) - Analytics Agent destroyed" );
    }

    public void init( Application app )
    {
        if ( isCreated() )
        {
            AppLog.e( TAG, "(init) - Unexpected state. Agent already initialized." );
            return;
        }

        // Set before onCreate, which needs getAppContext. createReporters runs after it so the
        // loaded config is available.
        mApp = app;

        onCreate();
        createReporters();

        AppLog.d( TAG, "(init) - Analytics Agent initialized" );
    }

    public String getConfigParam( String name )
    {
        // A null or empty name yields null.
        if ( !TextUtils.isEmpty( name ) )
        {
            return mConfigParams.get( name );
        }

        return null;
    }

    /**
     * Writes both the in-memory map and the preferences; a null value removes the key from both.
     * An empty name is only logged.
     */
    public void setConfigParam( String name, String value )
    {
        SharedPreferences.Editor editor = PreferencesManager.getPreferences( PreferencesManager.Preferences.ANALYTICS ).edit();
        if ( !TextUtils.isEmpty( name ) )
        {
            if ( value == null )
            {
                mConfigParams.remove( name );
                editor.remove( name );
            }
            else
            {
                mConfigParams.put( name, value );
                editor.putString( name, value );
            }
        }
        else
        {
            AppLog.e( TAG, "(setConfigParam) - config param cannot be NULL. Ignoring" );
        }
        editor.apply();
    }

    /**
     * eventMap maps a category to event IDs. ALL_EVENTS expands to all IDs of that category, so
     * {EVENT_CATEGORY_AD: [ALL_EVENTS]} subscribes the reporter to IDs 14 to 17. The sets are
     * HashSets, so a repeated registration adds nothing.
     */
    public void register( AnalyticsReporter reporter, Map< Integer, List<Integer> > eventMap )
    {
        if ( eventMap != null )
        {
            synchronized ( mAgentMutex )
            {
                Set< Integer > eventCategories = eventMap.keySet();

                for ( Integer eventCategory : eventCategories )
                {
                    List< Integer > events = eventMap.get( eventCategory );
                    // Each category key needs a non-null list here.
                    for ( Integer event : events )
                    {
                        if ( event == AnalyticsEvent.ALL_EVENTS )
                        {
                            int[] eventIDs = AnalyticsEvent.getEventIDs( eventCategory );
                            for ( int id : eventIDs )
                            {
                                Set<AnalyticsReporter> reporters = mEventReporterMap.get( id );
                                if ( reporters == null )
                                {
                                    reporters = new HashSet<>();
                                    mEventReporterMap.put( id, reporters );
                                }

                                reporters.add( reporter );
                                AppLog.d( TAG, "(register) - Added  " + reporter.getClass().getSimpleName() + " as lister to Event " + AnalyticsEvent.EVENT_ID_STR[id] );
                            }
                        }
                        else
                        {
                            Set< AnalyticsReporter > reporters = mEventReporterMap.get( event );
                            if ( reporters == null )
                            {
                                reporters = new HashSet<>();
                                mEventReporterMap.put( event, reporters );
                            }

                            reporters.add( reporter );
                            AppLog.d( TAG, "(register) - Added  " + reporter.getClass().getSimpleName() + " as lister to Event " + AnalyticsEvent.EVENT_ID_STR[event] );
                        }
                    }
                }
                mReporters.add( reporter );
                AppLog.d( TAG, "(register) - Added  " + reporter.getClass().getSimpleName() + " as a reporter" );
            }
        }
        else
        {
            AppLog.e( TAG, "(register) - Event map cannot be NULL. Not registering reporter" );
        }
    }

    /**
     * Removes the reporter from every event's set. Sets left empty stay in the map, so
     * getSubscribedReporter may return an empty set.
     */
    public void deregister( AnalyticsReporter reporter )
    {
        if ( reporter != null )
        {
            synchronized ( mAgentMutex )
            {
                Set< Integer > keys = mEventReporterMap.keySet();
                for ( Integer key : keys )
                {
                    Set< AnalyticsReporter > eventReporters = mEventReporterMap.get( key );
                    eventReporters.remove( reporter );
                    AppLog.d( TAG, "(deregister) - Removed  " + reporter.getClass().getSimpleName() + " as lister to Event " + AnalyticsEvent.EVENT_ID_STR[key] );
                }

                mReporters.remove( reporter );
                AppLog.d( TAG, "(deregister) - Removed  " + reporter.getClass().getSimpleName() + " as a reporter" );
            }
        }
        else
        {
            AppLog.e( TAG, "Cannot deregister null reporter" );
        }
    }

    private AnalyticsAgent()
    {
        // The thread is created here and again in onDestroy. It starts in onCreate.
        mHandlerThread = new HandlerThread( "Analytics Thread", Process.THREAD_PRIORITY_BACKGROUND );
    }


    private String getAppName()
    {
        ApplicationInfo applicationInfo = getAppContext().getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // Apps without a label resource fall back to the non-localized label.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getAppContext().getString(stringId);
    }

    private String getAppVersion()
    {
        String appVersion = "2.1.5";
        return appVersion;
    }

    /**
     * The event time is stamped when the event is constructed here, not when the handler delivers
     * it. mHandler exists only after init.
     */
    public void raiseAnalyticsEvent( int category, int eventID, Map<String, String> eventParams )
    {
        AnalyticsEvent event = new AnalyticsEvent( category, eventID, eventParams );
        Message msg = Message.obtain();
        msg.what = AnalyticsHandler.MESSAGE_NEW_EVENT;
        msg.obj = event;

        mHandler.sendMessage( msg );
    }

    Set< AnalyticsReporter > getSubscribedReporter( int eventID )
    {
        synchronized ( mAgentMutex )
        {
            Set< AnalyticsReporter > reporters = mEventReporterMap.get( eventID );
            // Returns null if no reporter was ever subscribed to this ID.
            return reporters == null ? null : new HashSet<>( reporters );
        }
    }

    void scheduleNextOptOutCheckEvent( long delayMillis )
    {
        Message msg = Message.obtain();
        msg.what = AnalyticsHandler.MESSAGE_CHK_OPT_OUT;
        msg.obj = null;

        mHandler.sendMessageDelayed( msg, delayMillis );
    }

    private void createReporters()
    {
        String welvanexEnabled = mConfigParams.get( AnalyticsConfig.WELVANEX_ENABLED );
        // Boolean.parseBoolean is true only for "true" in any case, so a missing or other value
        // leaves the reporter off.
        if ( welvanexEnabled != null && Boolean.parseBoolean( welvanexEnabled ) )
        {
            WelvanexAnalyticsReporter.getInstance().onCreate();
        }
    }

    private void clearReporters()
    {
        synchronized ( mAgentMutex )
        {
            // Each reporter gets onDestroy before both collections are emptied, so none keeps
            // receiving events.
            for ( AnalyticsReporter reporter : mReporters )
            {
                reporter.onDestroy();
            }

            mReporters.clear();
            mEventReporterMap.clear();
            AppLog.d( TAG, "(clearReporters) Done!" );
        }
    }


}
