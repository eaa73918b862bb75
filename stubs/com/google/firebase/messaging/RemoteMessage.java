// Stand-in for Firebase Messaging's RemoteMessage (not served here): a push message read from the extras of its
// intent: "from", the notification in "gcm.notification.title"/"gcm.notification.body", and every other string
// extra (keys not starting with "google." or "gcm.") as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle mBundle;
    private Map<String, String> mData;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    public Map<String, String> getData() {
        if (mData == null) {
            mData = new HashMap<>();
            for (String key : mBundle.keySet()) {
                Object value = mBundle.get(key);
                if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    mData.put(key, (String) value);
                }
            }
        }
        return mData;
    }

    public Notification getNotification() {
        if (mBundle.getString("gcm.notification.title") == null && mBundle.getString("gcm.notification.body") == null) {
            return null;
        }
        return new Notification(mBundle.getString("gcm.notification.title"), mBundle.getString("gcm.notification.body"));
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
