/*
 * Declares the base type for framework components that receive analytics events through a single
 * callback.
 */
package com.welvanex.hangtime.framework.analytics;

import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;

public abstract class AnalyticsReporter extends HangFrameworkComponent {

    protected AnalyticsReporter() {

    }

    public abstract void onAnalyticsEvent(AnalyticsEvent event);

}
