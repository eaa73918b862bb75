/*
 * Keeps the user's last DMA value and zip code, the subscription package list derived from them,
 * the geolocation-tracking opt-in and a permission-asked flag, writing them to the default
 * preferences file. setNewGeoLocation is the main entry point: it updates the static fields,
 * builds a package list from the session plan or the user's subscription type, writes all three
 * values to preferences, and then asks the TV guide provider to re-enrich. Most getters read back
 * from preferences rather than from the static fields, so their values survive a restart. The GPS
 * flag is the only value whose getter reads memory.
 */
package com.welvanex.hangtime.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.TVGuideProvider;

import java.util.ArrayList;
import java.util.Arrays;

public final class GeoLocationUtil {

    private static final String TAG = GeoLocationUtil.class.getSimpleName();

    // Persistence
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;

    /**
     * Preference keys. GEO_LAST_PACKAGELIST holds a comma-joined string with a trailing comma, for
     * example "3,3-501,".
     */
    public static final String GEO_LAST_DMA = "geo_last_dma";
    public static final String GEO_LAST_ZIPCODE = "geo_last_zipcode";
    public static final String GEO_LAST_PACKAGELIST = "geo_last_packagelist";
    public static final String GEO_USERALLOWS_GEOLOCATIONTRACKING = "geo_userallows_geolocationtracking";
    public static final String GEO_HAS_GPS_PERM_EVER_ASKED = "geo_has_gps_perm_ever_asked";

    private static GeoLocationUtil ourInstance;

    private static boolean doesDeviceHaveGPS = false;
    private static boolean userAllowsGeolocationTracking = false;
    private static int lastDMA = 0;
    private static String lastZipCode = null;
    private static ArrayList<String> lastPackageList = null;

    /**
     * Lazily creates the single instance on the first call. All state lives in static fields, so
     * callers share it regardless of instance.
     */
    public static GeoLocationUtil getInstance() {
        if(ourInstance == null){
            ourInstance = new GeoLocationUtil();
        }

        return ourInstance;
    }

    private GeoLocationUtil() {}

    /**
     * The package list is computed and persisted before the TV guide provider is re-enriched, so
     * preferences already hold the new list when re-enrichment starts.
     */
    public void setNewGeoLocation(final Context context, final int dma, final String zipCode){

        AppLog.d(TAG, "setNewGeoLocation(). dma: " + dma + " zipcode: " + zipCode);

        // init
        lastDMA = dma;
        lastZipCode = zipCode;

        // set the packages list according to geo location
        lastPackageList = this.setPackageListPerGeolocation(context, dma);

        // the packages have all been recalculated, so store everything in a pref file
        persistDataInPreferences(lastDMA, lastZipCode, lastPackageList);

        initializeTVGuideProvider(context);
    }

    /**
     * Starts from the comma-separated plan in the session data. A user whose subscription type
     * equals "SneakPeek" in any case gets the fixed packages 1 through 7 instead, overriding the
     * plan. Each kept package yields two entries, the package and package-dma. For example, plan
     * "3,5" with dma 501 gives [3, 3-501, 5, 5-501]. With no plan and no SneakPeek type, the
     * result is an empty list, never null.
     */
    private  ArrayList<String> setPackageListPerGeolocation(final Context context, int dma){

        // get the user's package list
        String[] currentSubscriptionPackages = null;
        if(AccountManager.getInstance().getVidgoSessionData() != null && AccountManager.getInstance().getVidgoSessionData().plan != null){
            String planString = AccountManager.getInstance().getVidgoSessionData().plan;
            currentSubscriptionPackages = planString.split(",");
        }

        User user = AccountManager.getInstance().getCurrentUser();
        if(user != null){
            if(user.subscriptionType != null && user.subscriptionType.equalsIgnoreCase("SneakPeek")) {
                currentSubscriptionPackages = new String[] {"1","2","3","4","5","6","7"};
            }
        }

        ArrayList<String> tempPackageList = new ArrayList<>();

        // build up the package list; packages already containing "-" are skipped
        if(currentSubscriptionPackages != null && currentSubscriptionPackages.length != 0){
            for (String _package: currentSubscriptionPackages) {
                // This check also drops the empty pieces that split produces, for example from
                // "3,,5".
                if(!TextUtils.isEmpty(_package) && !_package.contains("-")){
                    tempPackageList.add(_package);
                    tempPackageList.add(_package + "-" + dma);
                    AppLog.d(TAG, "setPackageListPerGeolocation(). adding package: " + _package + "," + _package + "-" + dma);
                }
            }
        }

        return tempPackageList;
    }

    /**
     * Removes only the three location keys, in a single apply. The tracking opt-in and
     * permission-asked flags remain, and the in-memory static fields are not reset.
     */
    public void clearGeoLocationPreferences(){
        // init pref
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        SharedPreferences.Editor editor = pref.edit();

        editor.remove(GEO_LAST_DMA);
        editor.remove(GEO_LAST_ZIPCODE);
        editor.remove(GEO_LAST_PACKAGELIST);
        editor.apply();

    }

    public void setDoesDeviceHaveGPS(boolean doesIt){
        AppLog.d(TAG, "setDoesDeviceHaveGPS():" + doesIt);
        doesDeviceHaveGPS = doesIt;
    }

    public boolean getDoesDeviceHaveGPS(){
        AppLog.d(TAG, "getDoesDeviceHaveGPS():" + doesDeviceHaveGPS );
        return doesDeviceHaveGPS;
    }

    /**
     * Each value is committed with its own edit and apply. A null or empty list is stored as an
     * empty string, which getlastPackageList turns into a zero-length array. Every entry is
     * followed by a comma, so [3, 3-501] is stored as "3,3-501,".
     */
    private void persistDataInPreferences(int dma, String zipcode, ArrayList<String> packageList ){

        AppLog.d(TAG, "persistDataInPreferences()");

        // init
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);

        // dma
        pref.edit().putInt(GEO_LAST_DMA,dma).apply();
        // zipcode
        pref.edit().putString(GEO_LAST_ZIPCODE,zipcode).apply();

        if(packageList == null || packageList.isEmpty()){
            pref.edit().putString(GEO_LAST_PACKAGELIST, "").apply();
        } else {
            // packages
            StringBuilder packages = new StringBuilder();

            for (String _package : packageList) {
                packages.append(_package);
                packages.append(",");
            }

            pref.edit().putString(GEO_LAST_PACKAGELIST, packages.toString()).apply();
        }
    }

    /**
     * Re-enrichment runs only when the value differs from the stored preference, and it runs
     * after the new value is stored.
     */
    public void setuserAllowsGeolocationTracking(boolean allows, Context context){
        AppLog.d(TAG, "setuserAllowsGeolocationTracking(): " + allows);

        // The previous value is read from preferences before the new one is written. Change
        // detection therefore compares against the persisted value, not the static field, and a
        // repeated call with the same value skips re-enrichment.
        boolean previous = getDoesUserAllowsGeolocationTracking();
        userAllowsGeolocationTracking = allows;
        PreferencesManager.getPreferences(PREFS).edit().putBoolean(GEO_USERALLOWS_GEOLOCATIONTRACKING,allows).apply();

        if(previous != allows) {

            initializeTVGuideProvider(context);

        }
    }

    /**
     * String.split drops trailing empty strings, so the trailing comma from
     * persistDataInPreferences adds no empty element: "3,3-501," becomes [3, 3-501]. A missing or
     * empty value gives a zero-length array rather than null.
     */
    public String[] getlastPackageList(){
        // init
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        String packageList = pref.getString(GEO_LAST_PACKAGELIST, null);
        String[] packages;
        if(!TextUtils.isEmpty(packageList)){

            packages = packageList.split(",");

            AppLog.d(TAG, "getlastPackageList(): " + Arrays.toString(packages));
        } else {
           packages  = new String[0];
            AppLog.d(TAG, "getlastPackageList(): it is empty");
        }
        return packages;
    }

    public boolean getDoesUserAllowsGeolocationTracking(){
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        AppLog.d(TAG, "getDoesUserAllowsGeolocationTracking():" + pref.getBoolean(GEO_USERALLOWS_GEOLOCATIONTRACKING, false) );
        return pref.getBoolean(GEO_USERALLOWS_GEOLOCATIONTRACKING, false);
    }

    /**
     * Returns 0 when no location has been stored or after clearGeoLocationPreferences.
     */
    public int getLastDMA(){
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        int _dma = pref.getInt(GEO_LAST_DMA, 0);
        return _dma;

    }

    /**
     * Returns null when no zip code has been stored or after clearGeoLocationPreferences.
     */
    public String getLastZipCode(){
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        String zip = pref.getString(GEO_LAST_ZIPCODE,null);
        return zip;
    }

    /**
     * Persists the flag only; there is no in-memory copy, and clearGeoLocationPreferences leaves
     * it in place.
     */
    public void setHasGeoLocationPermissionEverBeenAsked(boolean ebAsked) {

        AppLog.d(TAG, "setHasGeoLocationPermissionEverBeenAsked(): " + ebAsked);

        PreferencesManager.getPreferences(PREFS).edit().putBoolean(GEO_HAS_GPS_PERM_EVER_ASKED, ebAsked).apply();

    }

    public boolean hasGeoLocationPermissionEverBeenAsked() {
        SharedPreferences pref = PreferencesManager.getPreferences(PREFS);
        AppLog.d(TAG, "hasGeoLocationPermissionEverBeenAsked():" + pref.getBoolean(GEO_HAS_GPS_PERM_EVER_ASKED, false) );
        return pref.getBoolean(GEO_HAS_GPS_PERM_EVER_ASKED, false);
    }

    // re-enrich the TV guide with the user's current subscription
    private void initializeTVGuideProvider(Context context){
        AppLog.d("slate","calling initialize from geolocationutils");
        TVGuideProvider.getProvider(context).reEnrichWithSubscription(context);


    }

}
