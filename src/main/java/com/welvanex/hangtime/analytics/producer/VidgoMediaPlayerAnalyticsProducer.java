/*
 * Lazily created singleton framework component whose create and destroy callbacks add only a log
 * line around the HangFrameworkComponent lifecycle.
 */
package com.welvanex.hangtime.analytics.producer;

import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.util.AppLog;

public class VidgoMediaPlayerAnalyticsProducer extends HangFrameworkComponent {

    private static final String TAG = VidgoMediaPlayerAnalyticsProducer.class.getSimpleName();

    private static VidgoMediaPlayerAnalyticsProducer sProducer;

    /**
     * Creates the single instance on the first call and returns that same object afterwards; the
     * private constructor keeps other code from making more.
     */
    public static VidgoMediaPlayerAnalyticsProducer getInstance() {
        if(sProducer == null) {
            sProducer = new VidgoMediaPlayerAnalyticsProducer();
        }
        return sProducer;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLog.d(TAG, "(onCreate) - Initialized VidgoMediaPlayer Analytics Producer");
    }

    @Override
    public void onDestroy() {

        AppLog.d(TAG, "(onDestroy) - Destroyed VidgoMediaPlayer Analytics Producer");

        super.onDestroy();
    }

    private VidgoMediaPlayerAnalyticsProducer() { }
}
