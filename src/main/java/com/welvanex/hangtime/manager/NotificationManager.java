package com.welvanex.hangtime.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.service.NotifRegService;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles push-notification registration for the logged-in session and listens for the
 * registration service's result broadcasts.
 */
public class NotificationManager {
    private static final String TAG = "NotificationManager";

    public static final String EXTRA_REG_TOKEN = "extra_reg_token";

    public static final String ACTION_REGISTRATION_COMPLETE = "action_welvanex_notif_reg_completeppvprod";
    public static final String ACTION_UPDATE_TOKEN = "action_update_welvanex_notif_tokenppvprod";
    public static final String ACTION_INVALIDATE_TOKEN = "action_invalidate_welvanex_noif_tokenppvprod";
    public static final String ACTION_NOTIFY_FAILURE = "action_failureppvprod";

    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    private static final String PREF_NOTIF_REG_TOKEN = PreferencesManager.newKey(PREFS, "welvanex_notif_reg_token");

    private static NotificationManager gInstance = null;

    private final List<OnTokenUpdatedListener> mOnTokenUpdatedListeners;
    private final Context mContext;

    private String mFcmNotificationTopic;

    private ServerConfig mServerConfig;
    private String mAuthKey;
    private String mRegToken;

    /**
     * PreferencesManager, ServerConfigManager and AccountManager must be initialized first. Later
     * calls are no-ops, and the first context is kept for the singleton's lifetime.
     */
    public static void initialize(Context context) {
        if (!PreferencesManager.initialized())
            throw new IllegalStateException("PreferencesManager must be isInitialized before this!");
        if (!ServerConfigManager.isInitialized())
            throw new IllegalStateException("ServerConfigManager must be isInitialized before this!");
        if (!AccountManager.isInitialized())
            throw new IllegalStateException("AccountManager must be isInitialized before this!");
        if (gInstance == null)
            gInstance = new NotificationManager(context);
    }

    /**
     * Returns static instance of NotificationManager (singleton).
     * @return The static NotificationManager.
     */
    public static NotificationManager getInstance() {
        // Returns null until initialize() has run.
        return gInstance;
    }

    /**
     * Check if NotificationManager is initialized (status of singleton).
     * Method is package-local so it can be used on a class to check if this is
     * initialized prior to getting the instance.
     * @return True if initialized, if false then this must not be used.
     */
    static boolean initialized() { return gInstance != null; }

    private NotificationManager(Context context) {
        mContext = context;
        mOnTokenUpdatedListeners = new ArrayList<>();
        mFcmNotificationTopic = context.getString(R.string.fcm_global_topic);

        RegistrationReceiver receiver = new RegistrationReceiver();
        // Not exported, so only broadcasts from this app reach it. One receiver instance is
        // registered once for each of the four actions.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_REGISTRATION_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_UPDATE_TOKEN), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_INVALIDATE_TOKEN), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_NOTIFY_FAILURE), ContextCompat.RECEIVER_NOT_EXPORTED);

        mServerConfig = ServerConfigManager.getInstance().getConfig();
        // session is read only when logged in. For guests it is never dereferenced.
        Token session = AccountManager.getInstance().getSession();
        if (AccountManager.getInstance().isLoggedIn()) {
            mAuthKey = session.getAuthToken();
            FirebaseMessaging.getInstance().subscribeToTopic(mFcmNotificationTopic);
        } else {
            mAuthKey = mServerConfig.getGuestToken();
        }
        // A null value means this device has no stored registration; isRegistered() depends on
        // that.
        mRegToken = PreferencesManager.getPreferences(PREFS).getString(PREF_NOTIF_REG_TOKEN, null);

        AppLog.d(TAG, "(NotificationManager) mRegToken: " + mRegToken + " FCM Topic: " + mFcmNotificationTopic);

        AccountManager.getInstance().addOnSessionChangedListener(new ConfigChangeDelegate());
        if (AccountManager.getInstance().isLoggedIn())
            register();
    }

    /**
     * Add a listener for when a token is updated.
     * This is used so you will know when a device has successfully registered.
     * @param listener The listener to add.
     */
    public void addOnTokenUpdatedListener(OnTokenUpdatedListener listener) {
        synchronized (mOnTokenUpdatedListeners) {
            mOnTokenUpdatedListeners.add(listener);
        }
    }

    /**
     * Remove a listener for when a token is updated.
     * This is used to remove the same listener you added prior.
     * @param listener The listener to remove.
     */
    public void removeOnTokenUpdatedListener(OnTokenUpdatedListener listener) {
        synchronized (mOnTokenUpdatedListeners) {
            mOnTokenUpdatedListeners.remove(listener);
        }
    }

    public boolean isRegistered() {
        return mRegToken != null;
    }

    /**
     * Request to register this device.
     * The registration token will be sent to a connected listener.
     * @return False if an error occurred, otherwise true.
     * NOTE: True does not mean it registered, but rather it requested the registration and it will be called.
     */
    public boolean register() {
        // Returns false only when there is no auth key. True means the work was queued, not that
        // registration finished.
        if (mAuthKey == null) return false;
        Intent intent = new Intent(mContext, NotifRegService.class);
        intent.setAction("action_register");
        intent.putExtra("extra_server_config", mServerConfig);
        intent.putExtra("extra_auth_key", mAuthKey);
        // JobIntentService requires the same job ID for every enqueue to the same service class,
        // so all three actions use 0.
        JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);
        return true;
    }

    /**
     * Request to unregister this device.
     * @return False if an error occurred, otherwise true.
     * NOTE: True does not mean it unregistered, but rather it requested the unregister and it will be called.
     */
    public boolean unregister() {
        if (mAuthKey == null) return false;
        Intent intent = new Intent(mContext, NotifRegService.class);
        intent.setAction("action_unregister");
        intent.putExtra("extra_server_config", mServerConfig);
        intent.putExtra("extra_auth_key", mAuthKey);
        intent.putExtra(EXTRA_REG_TOKEN, mRegToken);
        JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);
        return true;
    }

    /**
     * Requests invalidation of the saved token.
     */
    protected void invalidate() {
        // Guests have nothing to invalidate.
        if (!AccountManager.getInstance().isLoggedIn()) return;
        if (mAuthKey == null) return;
        Intent intent = new Intent(mContext, NotifRegService.class);
        intent.setAction("action_invalidate");
        intent.putExtra("extra_server_config", mServerConfig);
        intent.putExtra("extra_auth_key", mAuthKey);
        intent.putExtra(EXTRA_REG_TOKEN, mRegToken);
        JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);

    }

    /**
     * An update that carries no token is ignored. A completed registration that carries no token
     * clears the stored token and the saved preference.
     */
    private void onTokenUpdated(String token, boolean registered) {
        // If token wasn't newly registered and token is null
        if (!registered && token == null)
            return;

        // Keep value
        mRegToken = token;
        PreferencesManager.getPreferences(PREFS)
                .edit()
                .putString(PREF_NOTIF_REG_TOKEN, mRegToken)
                .apply();

        AppLog.d(TAG, "(onTokenUpdated) mRegToken: " + mRegToken);

        // Synchronize to ensure we don't accidentally
        // modify the list while it is being looped over
        synchronized (mOnTokenUpdatedListeners) {
            // Listeners run while the lock is held. The lock is reentrant, so a listener that adds
            // or removes a listener inside this callback would change the list mid-loop and throw
            // ConcurrentModificationException.
            for (OnTokenUpdatedListener listener : mOnTokenUpdatedListeners) {
                listener.onTokenUpdated(mRegToken, registered);
            }
        }
    }

    private void onFailure() {
        synchronized (mOnTokenUpdatedListeners) {
            for (OnTokenUpdatedListener listener : mOnTokenUpdatedListeners) {
                listener.onTokenRequestFailure();
            }
        }
    }

    private class RegistrationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are logged and ignored.
            if (intent.getAction() == null) {
                AppLog.e(TAG, "(onReceive) No action specified!");
                return;
            }
            switch (intent.getAction()) {
                case ACTION_REGISTRATION_COMPLETE:
                    onTokenUpdated(getToken(intent), true);
                    break;
                case ACTION_UPDATE_TOKEN:
                    onTokenUpdated(getToken(intent), false);
                    break;
                case ACTION_INVALIDATE_TOKEN:
                    invalidate();
                    break;
                case ACTION_NOTIFY_FAILURE:
                    onFailure();
                    break;
                default:
                    AppLog.w(TAG, "(onReceive) Invalid action specified: \"" + intent.getAction() + "\"!");
                    break;
            }
        }

        private String getToken(Intent intent) {
            return intent.getStringExtra(EXTRA_REG_TOKEN);
        }
    }

    private class ConfigChangeDelegate implements AccountManager.OnSessionChangedListener {
        @Override
        public void onSessionChanged(Token session) {
            if (AccountManager.getInstance().isLoggedIn()) {
                mAuthKey = session.getAuthToken();
                register();
                FirebaseMessaging.getInstance().subscribeToTopic(mFcmNotificationTopic);
            }else{
                // unregister() must run before the key switches to the guest token, so the request
                // carries the outgoing session's key.
                unregister();
                mAuthKey = mServerConfig.getGuestToken();
                FirebaseMessaging.getInstance().unsubscribeFromTopic(mFcmNotificationTopic);
            }
        }
    }

    /**
     * Callbacks run on the thread that delivers the registration broadcasts, with the listener
     * list locked.
     */
    public interface OnTokenUpdatedListener {
        void onTokenUpdated(String token, boolean registered);
        void onTokenRequestFailure();
    }
}
