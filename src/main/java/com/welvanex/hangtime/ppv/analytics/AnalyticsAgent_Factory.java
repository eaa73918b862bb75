/*
 * Supplies AnalyticsAgent objects to Dagger: get() and newInstance() each build a new agent with
 * its no-argument constructor, while create() always returns the one shared factory.
 */
package com.welvanex.hangtime.ppv.analytics;

// com.welvanex.hangtime.ppv.analytics.AnalyticsAgent_Factory
public final class AnalyticsAgent_Factory
        implements dagger.internal.Factory<AnalyticsAgent> {
    @Override
    public AnalyticsAgent get() {
        return newInstance();
    }

    public static com.welvanex.hangtime.ppv.analytics.AnalyticsAgent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AnalyticsAgent newInstance() {
        return new AnalyticsAgent();
    }

    /**
     * Lazy holder, so the shared factory is built on the first create() call.
     */
    private static final class InstanceHolder {
        private static final com.welvanex.hangtime.ppv.analytics.AnalyticsAgent_Factory INSTANCE = new com.welvanex.hangtime.ppv.analytics.AnalyticsAgent_Factory();
    }
}
