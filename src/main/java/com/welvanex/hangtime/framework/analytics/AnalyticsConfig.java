/*
 * Holds the string keys and values for analytics config params, shared by the agent's in-memory
 * map, the analytics preferences and the raw JSON config.
 */
package com.welvanex.hangtime.framework.analytics;

public final class AnalyticsConfig
{
    // Generic application config
    public static final String APP_NAME = "app_name";
    public static final String APP_VERSION = "app_version";
    public static final String PLAYER_NAME = "player_name";
    public static final String PLAYER_VERSION = "player_version";

    /**
     * Set by the agent's periodic opt-out check to one of the two values below.
     */
    public static final String OPT_OUT_ENABLED = "opt_out";
    public static final String OPT_OUT_ENABLED_YES = "yes";
    public static final String OPT_OUT_ENABLED_NO = "no";
    public static final String ADID = "adid";

    // WELVANEX reporter config
    public static final String WELVANEX_ENABLED = "welvanex_enabled";

    /**
     * Constant holder only; no instances.
     */
    private AnalyticsConfig() {}
}
