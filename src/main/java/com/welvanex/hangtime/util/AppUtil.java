/*
 * Derives which app is running and its build environment from BuildConfig.APPLICATION_ID by
 * comparing it with fixed package-id strings, eight families each with production, stage and dev
 * ids. getBuildEnv maps the id to an ENV_* code and getAppType to an APP_* code; the predicates
 * and string getters recompute one of these on every call instead of caching it. isProdEnvironment
 * classifies an ENV_* code passed in, while getAppNameToSend and getFVCServer turn the current app
 * or environment into strings.
 */
package com.welvanex.hangtime.util;

import androidx.annotation.IntDef;

import com.welvanex.hangtime.BuildConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppUtil {

    /**
     * Used as regular expressions by String.matches, which must match the whole id, so a
     * production id never matches its family's .stage or .dev id; each unescaped dot matches any
     * single character.
     */
    private static final String HANGTIME_PRODUCTION_BUILD = "com.welvanex.hangtime";
    private static final String HANGTIME_STAGE_BUILD = "com.welvanex.hangtime.stage";
    private static final String HANGTIME_DEV_BUILD = "com.welvanex.hangtime.dev";

    private static final String CUBETV_PRODUCTION_BUILD = "com.welvanex.hangtimeCubeTv";
    private static final String CUBETV_STAGE_BUILD = "com.welvanex.hangtimeCubeTv.stage";
    private static final String CUBETV_DEV_BUILD = "com.welvanex.hangtimeCubeTv.dev";

    private static final String PFL_PRODUCTION_BUILD = "com.welvanex.pfl";
    private static final String PFL_STAGE_BUILD = "com.welvanex.pfl.stage";
    private static final String PFL_DEV_BUILD = "com.welvanex.pfl.dev";

    private static final String HBCU_PRODUCTION_BUILD = "com.welvanex.hbcu";
    private static final String HBCU_STAGE_BUILD = "com.welvanex.hbcu.stage";
    private static final String HBCU_DEV_BUILD = "com.welvanex.hbcu.dev";

    private static final String RINGSIDE_PRODUCTION_BUILD = "com.welvanex.ringside";
    private static final String RINGSIDE_STAGE_BUILD = "com.welvanex.ringside.stage";
    private static final String RINGSIDE_DEV_BUILD = "com.welvanex.ringside.dev";

    private static final String JAZZLIVE_PRODUCTION_BUILD = "com.welvanex.jazzlive";
    private static final String JAZZLIVE_STAGE_BUILD = "com.welvanex.jazzlive.stage";
    private static final String JAZZLIVE_DEV_BUILD = "com.welvanex.jazzlive.dev";

    private static final String OHLIVE_PRODUCTION_BUILD = "com.welvanex.ohlive";
    private static final String OHLIVE_STAGE_BUILD = "com.welvanex.ohlive.stage";
    private static final String OHLIVE_DEV_BUILD = "com.welvanex.ohlive.dev";

    private static final String VIDGO_PRODUCTION_BUILD = "com.welvanex.vidgo";
    private static final String VIDGO_STAGE_BUILD = "com.welvanex.vidgo.stage";
    private static final String VIDGO_DEV_BUILD = "com.welvanex.vidgo.dev";

    /**
     * Source-only marker for ENV_* parameters; unlike BuildApp below it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuildEnvironment {}

    /**
     * Codes are fixed ints compared only for equality: the unprefixed ENV_PROD, ENV_DEV and
     * ENV_STAGE belong to the HANGTIME_* ids, CUBETV has only prod and stage codes, PFL and HBCU
     * run prod, stage, dev, and from 11 upward each family runs stage, dev, prod.
     */
    public static final int ENV_PROD = 0;
    public static final int ENV_DEV = 1;
    public static final int ENV_STAGE = 2;
    public static final int ENV_CUBETV_PROD = 3;
    public static final int ENV_CUBETV_STAGE = 4;
    public static final int ENV_PFL_PROD = 5;
    public static final int ENV_PFL_STAGE = 6;
    public static final int ENV_PFL_DEV = 7;
    public static final int ENV_HBCU_PROD = 8;
    public static final int ENV_HBCU_STAGE = 9;
    public static final int ENV_HBCU_DEV = 10;
    public static final int ENV_RINGSIDE_STAGE = 11;
    public static final int ENV_RINGSIDE_DEV = 12;
    public static final int ENV_RINGSIDE_PROD = 13;
    public static final int ENV_JAZZLIVE_STAGE = 14;
    public static final int ENV_JAZZLIVE_DEV = 15;
    public static final int ENV_JAZZLIVE_PROD = 16;
    public static final int ENV_OHLIVE_STAGE = 17;
    public static final int ENV_OHLIVE_DEV = 18;
    public static final int ENV_OHLIVE_PROD = 19;
    public static final int ENV_VIDGO_STAGE = 20;
    public static final int ENV_VIDGO_DEV = 21;
    public static final int ENV_VIDGO_PROD = 22;

    /**
     * Tests each listed id in turn and returns the first match; an id that matches none of the
     * patterns yields ENV_PROD.
     */
    public static int getBuildEnv() {
        int buildEnv;

        // Example: an id equal to HANGTIME_STAGE_BUILD fails this pattern because its final
        // segment differs, then matches the next test, giving ENV_STAGE.
        if ( BuildConfig.APPLICATION_ID.matches(HANGTIME_DEV_BUILD) )
            buildEnv = ENV_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(HANGTIME_STAGE_BUILD) )
            buildEnv = ENV_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(HANGTIME_PRODUCTION_BUILD) )
            buildEnv = ENV_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(CUBETV_STAGE_BUILD) )
            buildEnv = ENV_CUBETV_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(CUBETV_PRODUCTION_BUILD) )
            buildEnv = ENV_CUBETV_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(PFL_STAGE_BUILD) )
            buildEnv = ENV_PFL_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(PFL_PRODUCTION_BUILD) )
            buildEnv = ENV_PFL_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(PFL_DEV_BUILD) )
            buildEnv = ENV_PFL_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(HBCU_STAGE_BUILD) )
            buildEnv = ENV_HBCU_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(HBCU_PRODUCTION_BUILD) )
            buildEnv = ENV_HBCU_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(HBCU_DEV_BUILD) )
            buildEnv = ENV_HBCU_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(RINGSIDE_STAGE_BUILD) )
            buildEnv = ENV_RINGSIDE_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(RINGSIDE_PRODUCTION_BUILD) )
            buildEnv = ENV_RINGSIDE_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(RINGSIDE_DEV_BUILD) )
            buildEnv = ENV_RINGSIDE_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(JAZZLIVE_STAGE_BUILD) )
            buildEnv = ENV_JAZZLIVE_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(JAZZLIVE_PRODUCTION_BUILD) )
            buildEnv = ENV_JAZZLIVE_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(JAZZLIVE_DEV_BUILD) )
            buildEnv = ENV_JAZZLIVE_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(OHLIVE_STAGE_BUILD) )
            buildEnv = ENV_OHLIVE_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(OHLIVE_PRODUCTION_BUILD) )
            buildEnv = ENV_OHLIVE_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(OHLIVE_DEV_BUILD) )
            buildEnv = ENV_OHLIVE_DEV;
        else if ( BuildConfig.APPLICATION_ID.matches(VIDGO_STAGE_BUILD) )
            buildEnv = ENV_VIDGO_STAGE;
        else if ( BuildConfig.APPLICATION_ID.matches(VIDGO_PRODUCTION_BUILD) )
            buildEnv = ENV_VIDGO_PROD;
        else if ( BuildConfig.APPLICATION_ID.matches(VIDGO_DEV_BUILD) )
            buildEnv = ENV_VIDGO_DEV;
        else
            buildEnv = ENV_PROD;

        return buildEnv;
    }

    /**
     * Limits lint to the eight APP_* values; the -999 that getAppType returns for an unknown id is
     * not among them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            APP_HANGTIME,
            APP_CUBETV,
            APP_PFL,
            APP_HBCU,
            APP_RINGSIDE,
            APP_JAZZLIVE,
            APP_OHLIVE,
            APP_VIDGO
    })
    public @interface BuildApp {}

    /**
     * Value 2 is skipped, so APP_PFL is 3; the shown code only compares these for equality.
     */
    public static final int APP_HANGTIME = 0;
    public static final int APP_CUBETV = 1;
    public static final int APP_PFL = 3;
    public static final int APP_HBCU = 4;
    public static final int APP_RINGSIDE = 5;
    public static final int APP_JAZZLIVE = 6;
    public static final int APP_OHLIVE = 7;
    public static final int APP_VIDGO = 8;

    /**
     * Each branch accepts the production, stage or dev id of one family; any other id returns
     * -999, which equals no APP_* constant.
     */
    public static int getAppType() {
        int appType;

        if ( BuildConfig.APPLICATION_ID.matches(HANGTIME_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(HANGTIME_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(HANGTIME_DEV_BUILD) )
            appType = APP_HANGTIME;
        else if ( BuildConfig.APPLICATION_ID.matches(CUBETV_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(CUBETV_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(CUBETV_DEV_BUILD) )
            appType = APP_CUBETV;
        else if ( BuildConfig.APPLICATION_ID.matches(PFL_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(PFL_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(PFL_DEV_BUILD) )
            appType = APP_PFL;
        else if ( BuildConfig.APPLICATION_ID.matches(HBCU_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(HBCU_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(HBCU_DEV_BUILD) )
            appType = APP_HBCU;
        else if ( BuildConfig.APPLICATION_ID.matches(RINGSIDE_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(RINGSIDE_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(RINGSIDE_DEV_BUILD) )
            appType = APP_RINGSIDE;
        else if ( BuildConfig.APPLICATION_ID.matches(JAZZLIVE_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(JAZZLIVE_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(JAZZLIVE_DEV_BUILD) )
            appType = APP_JAZZLIVE;
        else if ( BuildConfig.APPLICATION_ID.matches(OHLIVE_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(OHLIVE_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(OHLIVE_DEV_BUILD) )
            appType = APP_OHLIVE;
        else if ( BuildConfig.APPLICATION_ID.matches(VIDGO_PRODUCTION_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(VIDGO_STAGE_BUILD) ||
                BuildConfig.APPLICATION_ID.matches(VIDGO_DEV_BUILD) )
            appType = APP_VIDGO;
        else
            appType = -999;

        return appType;
    }

    /**
     * True for every result other than APP_HANGTIME, including the unmatched -999 case.
     */
    public static boolean isWhiteLabelApp() {
        return getAppType() != APP_HANGTIME;
    }

    public static boolean isCubeTvApp() {
        return getAppType() == APP_CUBETV;
    }

    /**
     * APP_HANGTIME covers the HANGTIME_* ids in production, stage and dev alike.
     */
    public static boolean isHangtimeApp() { return getAppType() == APP_HANGTIME; }

    /**
     * Strings returned by getAppNameToSend, one per APP_* code; the APP_HANGTIME entry is thor.
     */
    private static final String appNameToSend_HT = "thor";
    private static final String appNameToSend_CubeTV = "cubetv";
    private static final String appNameToSend_PFL = "pfl";
    private static final String appNameToSend_HBCU = "hbcu";
    private static final String appNameToSend_Ringside = "ringside";
    private static final String appNameToSend_Jazzlive = "jazzlive";
    private static final String appNameToSend_Ohlive = "ohlive";
    private static final String appNameToSend_Vidgo = "vidgo";

    /**
     * Calls getAppType afresh in each tested branch, up to eight times; an unrecognized app
     * returns an empty string.
     */
    public static String getAppNameToSend() {
        if ( getAppType() == APP_HANGTIME )
            return appNameToSend_HT;
        else if ( getAppType() == APP_CUBETV )
            return appNameToSend_CubeTV;
        else if ( getAppType() == APP_PFL )
            return appNameToSend_PFL;
        else if ( getAppType() == APP_HBCU )
            return appNameToSend_HBCU;
        else if ( getAppType() == APP_RINGSIDE )
            return appNameToSend_Ringside;
        else if ( getAppType() == APP_JAZZLIVE )
            return appNameToSend_Jazzlive;
        else if ( getAppType() == APP_OHLIVE )
            return appNameToSend_Ohlive;
        else if ( getAppType() == APP_VIDGO )
            return appNameToSend_Vidgo;
        else
            return "";
    }

    /**
     * Returns dev only for ENV_DEV and stage only for ENV_STAGE or ENV_CUBETV_STAGE; every other
     * code, for example ENV_PFL_STAGE or ENV_VIDGO_DEV, yields prod.
     */
    public static String getFVCServer() {
        String server = "prod";

        // getBuildEnv is re-run in each condition, so a stage build walks the full id chain three
        // times.
        if ( getBuildEnv() == ENV_DEV )
            server = "dev";
        else if ( getBuildEnv() == ENV_STAGE || getBuildEnv() == ENV_CUBETV_STAGE )
            server = "stage";

        return server;
    }

    /**
     * Depends only on the code passed in, not on the running build; true for exactly the eight
     * *_PROD constants, so ENV_PROD gives true and ENV_HBCU_DEV gives false, and any code outside
     * 0 to 22 also gives false.
     */
    public static boolean isProdEnvironment(@BuildEnvironment int appEnv) {
        boolean isProduction = false;

        if ( appEnv == ENV_PROD ||
            appEnv == ENV_CUBETV_PROD ||
            appEnv == ENV_PFL_PROD ||
            appEnv == ENV_HBCU_PROD ||
            appEnv == ENV_RINGSIDE_PROD ||
            appEnv == ENV_JAZZLIVE_PROD ||
            appEnv == ENV_OHLIVE_PROD ||
            appEnv == ENV_VIDGO_PROD ) {
            isProduction = true;
        }

        return isProduction;
    }
}
