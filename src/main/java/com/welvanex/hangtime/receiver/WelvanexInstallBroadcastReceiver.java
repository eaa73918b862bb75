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
public class WelvanexInstallBroadcastReceiver extends BroadcastReceiver {

    /**
     * Our log tag
     */
    private static final String TAG = WelvanexInstallBroadcastReceiver.class.getSimpleName();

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
        String referrer = intent.getStringExtra("referrer");
        AppLog.d(TAG, prefix + " called");

        if (referrer != null) {
            AppLog.d(TAG, prefix + " Received the following intent " + referrer);
            // This is the same flattening as the other receiver: "utm_medium=cpc&x=1" yields
            // [utm_medium, cpc, x, 1].
            String[] values = referrer.split("[\\&\\=]");
            Map<String, String> map = new HashMap<>();
            // Tokens are paired two at a time. An odd last token is ignored, and a duplicate key
            // ends up with the later value.
            for(int i=0; i<values.length - 1; i+=2) {
                String key = values[i];
                String value = values[i + 1];
                map.put(key, value);
            }

            String medium = map.get(ATTR_MEDIUM);
            if (medium != null) {
                // Non-organic installs are not acted upon here
                medium.equals(ORGANIC_MEDIUM);
            }
        }
    }
}
