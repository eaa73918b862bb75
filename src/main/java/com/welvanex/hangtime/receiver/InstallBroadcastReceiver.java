package com.welvanex.hangtime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the INSTALL_REFERRER action intent.
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {

    /**
     * Our log tag
     */
    private static final String TAG = InstallBroadcastReceiver.class.getSimpleName();

    /**
     * Attribute values
     * Don't touch unless you know what you are doing. It should match that in the airbridge.
     */
    private static final String ATTR_MEDIUM = "utm_medium";
    private static final String ORGANIC_MEDIUM = "organic";
    private static final String ATTR_TYPE = "k_type";
    private static final String ATTR_ID = "k_id";

    /**
     * @inheritDoc
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String prefix = "(onReceive)";
        final String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            AppLog.d(TAG, prefix + " Received the following intent " + referrer);
            // Splitting on both '&' and '=' flattens the query into alternating key and value
            // tokens, e.g. "a=1&b=2" gives [a, 1, b, 2].
            String[] values = referrer.split("[\\&\\=]");
            Map<String, String> map = new HashMap<>();
            // Stepping by two pairs each key with the token after it. An unpaired last token is
            // dropped, and a repeated key keeps its later value.
            for(int i=0; i<values.length - 1; i+=2) {
                String key = values[i];
                String value = values[i + 1];
                map.put(key, value);
            }
            //  Check that medium value to make sure it isn't organic.
            String medium = map.get(ATTR_MEDIUM);
            if (medium == null || (medium != null && !medium.equals(ORGANIC_MEDIUM))) {

                // Check to see if it has the airbridge parameter - af_tranid
                if (referrer.contains("af_tranid")) {
                    // Either value is null when the referrer lacks k_type or k_id. Here they are
                    // only logged.
                    String type = map.get(ATTR_TYPE);
                    String channel = map.get(ATTR_ID);
                    AppLog.d(TAG, prefix + " type(" + type + ") channel(" + channel + ")");
                }
            }
        }
    }
}
