/*
 * Holds one SharedPreferences store for each Preferences enum entry, opened in private mode and
 * keyed by that entry's id, along with a set of key-name constants. initialize must run before
 * getPreferences is called, because the map is created there. Once the map exists, later calls to
 * initialize do nothing. After every store is opened, UpgradeUtil.preferencesManagerUpgrade
 * receives the context and the full map.
 */
package com.welvanex.hangtime.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvanex.hangtime.util.UpgradeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PreferencesManager
{

    /**
     * Null until initialize runs; afterwards it maps each enum id string to its opened store.
     */
    private static Map<String, SharedPreferences> gPreferences;

    public enum Preferences
    {
        DEFAULT ("welvanex_app_default"),
        STARTUP ("welvanex_app_startup"),
        REMOTE ("welvanex_app_remote"),
        ANALYTICS ("welvanex_app_analytics"),
        SHARED_PREF_TV_GUIDE ("tv_guide_prefs");

        /**
         * Used both as the file name passed to getSharedPreferences and as the key in
         * gPreferences.
         */
        private String mId;
        Preferences(String id)
        {
            mId = id;
        }
    }

    private static final Map<String, Set<String> > gKnownKeys = null;

    private PreferencesManager()
    {
    }

    public static void initialize(Context context)
    {
        if (gPreferences==null) {
            gPreferences = new HashMap<>();
            for (Preferences pref : Preferences.values()) {
                String id = pref.mId;
                gPreferences.put(id, context.getSharedPreferences(id, Context.MODE_PRIVATE));
            }
            // Runs only on the first initialize, after every store is in the map.
            UpgradeUtil.preferencesManagerUpgrade(context, gPreferences);
        }
    }

    static boolean initialized()
    {
        return gPreferences!=null;
    }

    public static SharedPreferences getPreferences(Preferences pref)
    {
        // Looks up by the enum's id, so the result is the store opened for that entry during
        // initialize.
        return gPreferences.get(pref.mId);
    }

    public static String newKey(Preferences pref, String key)
    {
        // Returns key unchanged; pref has no effect on the result.
        return key;
    }

    public static final String BOLT_TOOLTIP_SEEN = "bolt_tooltip_seen";
    public static final String YOUTUBE_TOOLTIP_SEEN = "youtube_tooltip_seen";
    public final static String REMOTE_IS_OWNED_BY_ME_KEY = "remote_is_me";
    public final static String REMOTE_IS_OWNED_NOT_ME_KEY = "remote_is_someone_else";
    public final static String REMOTE_IS_FREE_KEY = "remote_is_free";
    public final static String SHAKA_THUNDERBOLT_DIALOG_KEY = "shaka_thunderbolt_dialog";
    public final static String CURRENT_HANG_OR_FEATURED_KEY = "current_hang_or_featured";
}
