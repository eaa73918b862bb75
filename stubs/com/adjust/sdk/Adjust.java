// Stand-in for the Adjust SDK's Adjust (not served here): sends nothing; keeps the config, the tracked events and
// the opened deep links in memory. The device id (adid) is null until onCreate, then one random id per process.
package com.adjust.sdk;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig sConfig;
    private static String sAdid;
    private static final List<AdjustEvent> sEvents = Collections.synchronizedList(new ArrayList<>());
    private static final List<Uri> sOpenedUrls = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig config) {
        if (sConfig != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        if (config == null || config.mAppToken == null || config.mEnvironment == null) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        sConfig = config;
        sAdid = UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized String getAdid() {
        return sAdid;
    }

    public static void trackEvent(AdjustEvent event) {
        if (getAdid() == null) {
            Log.e(TAG, "Adjust not initialized correctly");
            return;
        }
        sEvents.add(event);
    }

    public static void appWillOpenUrl(Uri url) {
        sOpenedUrls.add(url);
    }
}
