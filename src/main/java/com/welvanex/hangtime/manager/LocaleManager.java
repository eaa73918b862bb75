/*
 * Holds the selected language code in one shared instance, starting as English, with a getter and
 * setter that log non-empty values.
 */
package com.welvanex.hangtime.manager;

import android.text.TextUtils;

import com.welvanex.hangtime.util.AppLog;

public class LocaleManager {

    private static final String TAG = LocaleManager.class.getSimpleName();

    public static final String ENGLISH = "en";
    public static final String SPANISH = "es";

    private String languageSelected = ENGLISH;
    private LocaleManager(){

    }

    private static LocaleManager gInstance = null;

    /**
     * Creates the instance on first call and returns the same one afterward.
     */
    public static LocaleManager getInstance() {
        if (gInstance == null)
            gInstance = new LocaleManager();
        return gInstance;
    }

    public String getLanguageSelected() {
        if (!TextUtils.isEmpty(languageSelected))
            AppLog.d(TAG,"getLanguageSelected() - " + languageSelected);
        return languageSelected;
    }

    public void setLanguageSelected(String languageSelected) {
        if (!TextUtils.isEmpty(languageSelected))
            AppLog.d(TAG,"setLanguageSelected() - " + languageSelected);
        // Stores the value as given, even null or empty; only the log line is skipped for those.
        this.languageSelected = languageSelected;
    }


}
