/*
 * Stores the user's dark-mode choice in the default SharedPreferences and applies it through
 * AppCompatDelegate's night mode. Positions 0, 1 and 2 mean on, off and follow system, both in
 * setDarkModeSettings and in getDarkModeSelectedSetting, so the string array shown to the user
 * must list its options in that order. The instance is created lazily on the first getInstance
 * call. The array resource, and its id, are chosen by whether the API level is below Q.
 */
package com.welvanex.hangtime.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;

public class DarkModeSettingsManager {
    private static final String TAG = "DarkModeSettingsManager";
    public static final String DARKMODE_ON = "darkmode_on";
    public static final String DARKMODE_OFF = "darkmode_off";
    public static final String DARKMODE_FOLLOWSYSTEM = "darkmode_followsystem";
    public static final String DARKMODE_SETTING = "darkmode_setting";
    private static DarkModeSettingsManager gInstance = null;
    private static String[] darkmodesettings_array;
    private static int systemdarkmodeonAppStart;

    private static int darkmodesettings_resid;


    /**
     * Loads the array resource again on every call and also stores it in the static field,
     * overwriting the previous value.
     */
    public String[] getDarkmodesettings_array(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            darkmodesettings_array = activity.getResources().getStringArray(R.array.darkmodesettings_array);

        } else {
            darkmodesettings_array = activity.getResources().getStringArray(R.array.darkmodesettingsAndSystem_array);
        }

        return darkmodesettings_array;
    }

    /**
     * Must pick the same resource as getDarkmodesettings_array so that a position means the same
     * option in both.
     */
    public int getDarkmodesettings_resid(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            darkmodesettings_resid = R.array.darkmodesettings_array;
        } else {
            darkmodesettings_resid = R.array.darkmodesettingsAndSystem_array;
        }
        return darkmodesettings_resid;
    }

    public static DarkModeSettingsManager getInstance() {
        if (gInstance == null)
            gInstance = new DarkModeSettingsManager();
        return gInstance;
    }

    private DarkModeSettingsManager() {

    }

    /**
     * apply() writes in the background; the stored string is what getDarkModeSelectedSetting later
     * maps back to a position.
     */
    public void savedarkModeSettingsToPreferences(String darkModeSetting) {
        SharedPreferences preferences = PreferencesManager.getPreferences(
                PreferencesManager.Preferences.DEFAULT);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DARKMODE_SETTING, darkModeSetting);
        editor.apply();
    }

    /**
     * Saves the choice before applying it. Any itemSelected other than 0, 1 or 2 is neither saved
     * nor applied.
     */
    public void setDarkModeSettings(int itemSelected, Activity activity){

        switch (itemSelected) {
            case 0:
                AppLog.d(TAG, "onItemSelected: dark on");
                savedarkModeSettingsToPreferences(DARKMODE_ON);
                DarkModeSettingsManager.getInstance().enableDarkMode(activity);
                break;
            case 1:
                AppLog.d(TAG, "onItemSelected: dark off");
                savedarkModeSettingsToPreferences(DARKMODE_OFF);
                DarkModeSettingsManager.getInstance().disableDarkMode(activity);
                break;
            case 2:
                AppLog.d(TAG, "onItemSelected: system");
                savedarkModeSettingsToPreferences(DARKMODE_FOLLOWSYSTEM);
                DarkModeSettingsManager.getInstance().enableUseSystemDarkMode();
                break;
        }
    }

    /**
     * Any doubtful case falls back to 0 (dark on): null preferences, a missing or empty value, or
     * an unknown string. For example, a stored "darkmode_followsystem" returns 2.
     */
    public int getDarkModeSelectedSetting(Activity activity) {
        AppLog.d(TAG, "getDarkModeSelectedPosition: " );
        SharedPreferences preferences = PreferencesManager.getPreferences(
                PreferencesManager.Preferences.DEFAULT);
        if(preferences == null) {
            AppLog.d(TAG, "isDarkModeEnabled(): true");
           return 0; //dark mode on
        }
        darkmodesettings_array = getDarkmodesettings_array(activity);
        String selectedsetting = preferences.getString(
                DARKMODE_SETTING, null);
        if (TextUtils.isEmpty(selectedsetting)) {
            //  DEFAULT VALUE
            selectedsetting = DARKMODE_ON;
        }
        if(selectedsetting .equals(DARKMODE_ON)) {
           return 0; //dark mode on
        } else if(selectedsetting .equals(DARKMODE_OFF)) {
            return 1; //dark mode off
        } else if (selectedsetting.equals(DARKMODE_FOLLOWSYSTEM))
        {
           return 2; //matching system theme
        } else //default
            return 0 ; //dark mode on
   }

    /**
     * A null activity changes nothing. The night mode is set only when it differs, because setting
     * it in AppCompat can recreate running activities.
     */
    public void enableDarkMode(Activity activity) {
        if (activity == null) return;
        if (activity.getTheme() != null && !activity.getTheme().equals(android.R.style.Theme_Holo))
            activity.setTheme(android.R.style.Theme_Holo);
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * Mirrors enableDarkMode with the light theme and MODE_NIGHT_NO, under the same null check and
     * only-if-different check.
     */
    public void disableDarkMode(Activity activity) {
        if (activity == null) return;
        if (activity.getTheme() != null && !activity.getTheme().equals(android.R.style.Theme_Holo_Light))
            activity.setTheme(android.R.style.Theme_Holo_Light);
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * From API Q the system setting is followed; older versions fall back to following battery
     * saver.
     */
    public void enableUseSystemDarkMode() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        }
    }




}
