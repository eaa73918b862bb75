/*
 * Removes a dismissed notification's system ID from the comma-separated ID list kept in the
 * default shared preferences. onReceive reacts to the "notification_cancelled" action by reading
 * the notification payload, loading the stored IDs both as a raw string and as a list, and calling
 * removeFromPersistedData. That method writes the shortened list back and sends a local
 * "broadacst_notificationcountupdated" broadcast, using the context saved in the mcontext field.
 */
package com.welvanex.hangtime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationCancelledBroadcastReceiver extends BroadcastReceiver {

    /**
     * The log tag
     */
    private static final String TAG = NotificationCancelledBroadcastReceiver.class.getSimpleName();

    /**
     * Set to use the default preferences
     */
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;

    /**
     * Set on every onReceive before any other work, so removeFromPersistedData can send its local
     * broadcast; it stays null until the first call.
     */
    private Context mcontext;

    /**
     * @inheritDoc
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        mcontext = context;

        if (intent == null) {
            return;
        }

        String actionIntent = intent.getAction();

        AppLog.d(TAG, "here" + intent.getAction());

        if ("notification_cancelled".equals(actionIntent)) {
            AppLog.d(TAG, "notification cancelled - flicked off");
            Notification kiswenotification = intent.getParcelableExtra("extra_main_notification_payload");
            // The payload's id must be non-empty to proceed, but the value actually removed is
            // systemNotificationId.
            if (kiswenotification != null && !TextUtils.isEmpty(kiswenotification.id)) {
                // remove notif id
                ArrayList<String> notificationIds = getstoredNotificationIdsAsArray();
                String storedNotificationIds = getstoredNotificationIds();
                // This is a substring test on the raw string, so a stored "12,34," matches an ID
                // of 2; the later list removal then finds nothing, but the list is still rewritten
                // and the broadcast still sent.
                if (storedNotificationIds != null && storedNotificationIds.indexOf(String.valueOf(kiswenotification.systemNotificationId)) > -1) {
                    AppLog.d(TAG, "notification id found in the persisted data" + kiswenotification.systemNotificationId);
                    removeFromPersistedData(notificationIds, String.valueOf(kiswenotification.systemNotificationId));
                }
            }
        }
    }

    /**
     * Returns an empty string both when no preferences are available and when the key is absent.
     */
    public String getstoredNotificationIds() {
        AppLog.d(TAG, "getstoredNotificationIds");
        // retrieve stored notification ids
        SharedPreferences preferences = PreferencesManager.getPreferences(PREFS);
        if (preferences != null) {
            return preferences.getString("stored_notification_ids", "");
        }
        return "";
    }

    /**
     * Splitting drops trailing empty strings, so the trailing comma written by
     * removeFromPersistedData does not add a blank entry. Returns null rather than an empty list
     * when nothing is stored.
     */
    public ArrayList<String> getstoredNotificationIdsAsArray() {
        AppLog.d(TAG, "getstoredNotificationIds");
        // retrieve stored notification ids
        SharedPreferences preferences = PreferencesManager.getPreferences(PREFS);
        String storedIds = preferences.getString("stored_notification_ids", "");

        if (!TextUtils.isEmpty(storedIds)) {
            AppLog.d(TAG, "getstoredNotificationIds results: " + storedIds);
            return new ArrayList<>(Arrays.asList(storedIds.split(",")));
        } else {
            AppLog.d(TAG, "getstoredNotificationIds no results found");
        }

        return null;
    }

    /**
     * A null list, which the array getter returns when nothing is stored, or an empty ID makes
     * this a no-op with no broadcast.
     */
    private void removeFromPersistedData(ArrayList<String> notificationIds, final String notificationId) {
        if (notificationIds == null || TextUtils.isEmpty(notificationId)) {
            return;
        }

        // Removes only the first element equal to the whole ID string; if none matches, the list
        // is unchanged.
        notificationIds.remove(notificationId);
        AppLog.d(TAG, "removed notificationid: " + notificationId);

        // Save off IDs to preferences
        SharedPreferences preferences = PreferencesManager.getPreferences(PREFS);
        if (notificationIds == null || notificationIds.isEmpty()) {
            preferences.edit().putString("stored_notification_ids", "").apply();
            AppLog.d(TAG, "STORED_NOTIFICATION_IDS: empty");

            if (mcontext != null) {
                Intent intent = new Intent("broadacst_notificationcountupdated");
                LocalBroadcastManager.getInstance(mcontext).sendBroadcast(intent);
            }
        } else {
            // The IDs are joined with a comma after each one, so [12, 34] is saved as "12,34,".
            StringBuilder notifIds = new StringBuilder();
            for (String id : notificationIds) {
                notifIds.append(id);
                notifIds.append(",");
            }

            preferences.edit().putString("stored_notification_ids", notifIds.toString()).apply();
            AppLog.d(TAG, "STORED_NOTIFICATION_IDS: " + notifIds.toString());

            // notify
            if (mcontext != null) {
                // Both branches send the same count-updated broadcast, but only when a context was
                // captured.
                Intent intent = new Intent("broadacst_notificationcountupdated");
                LocalBroadcastManager.getInstance(mcontext).sendBroadcast(intent);
            }
        }
    }

}
