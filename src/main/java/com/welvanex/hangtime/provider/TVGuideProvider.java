/*
 * Keeps the in-memory TV guide as an ordered station list plus an ID-to-station map, built from
 * the station, program and subscription sources that the raw JSON config names, and getProvider
 * creates it once as a process-wide singleton. initialize starts a lineup fetch, and the station
 * source answers through onLineupFetched. That method rebuilds both collections, reapplies liked
 * flags from preferences and subscription data, then tells the single registered consumer which
 * indexes changed. Airings are requested per page or per station through the program source, and
 * onAiringsFetched merges each reply into the station's time-ordered airing list and trims
 * overlaps. mIsLoading and mIsLineupLoading are shared flags: initialize checks them, and every
 * fetch callback resets them. Presence counts are fetched over HTTP with Retrofit and written back
 * into the stations when the reply arrives.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TvGuideActiveCountApi;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.vidgo.manager.VidgoSessionManager;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.provider.VidgoAPIStationDBImpl;
import com.welvanex.vidgo.provider.VidgoSQLStationDBImpl;
import com.welvanex.vidgo.provider.VidgoStation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback target for the data sources it creates: initialize passes this instance to
 * both database initializers, so lineup and airing results arrive through the four overridden
 * callback methods.
 */
public class TVGuideProvider implements TVGuideIntf.TVGuideDBCallback {
    /**
     * Category key used by both getStationByCategories overloads when a station's category is null
     * or empty.
     */
    public static final String CATEGORY_UNCLASSIFIED = "Other";

    /**
     * Values meant for SortMethod parameters; only SORT_NAME_ALPHABETICAL causes sorting, and any
     * other value keeps mStations order.
     */
    public static final int SORT_NONE = 0;
    public static final int SORT_NAME_ALPHABETICAL = 1;

    public static final int GUIDE_SOURCE_UNKNOWN = -1;
    public static final int GUIDE_SOURCE_GRACENOTE = 1;

    public static final int ERROR_INTERNAL = -1;
    public static final int ERROR_NO_PROGRAMS = -2;

    /**
     * Six hours in milliseconds (1000*60*60*6 = 21,600,000). It is the forward window for page and
     * next-station fetches and the backward window for previous-station fetches. The int product
     * is well below the int limit, so multiplying before widening to long does not overflow.
     */
    public static final long PREFETCH_DURATION_SINGLE_STATION = 1000*60*60*6;
    /**
     * Three hours (10,800,000 ms), subtracted from startTime in fetchAiringsPageIfNeeded to get
     * the start of the page window.
     */
    public static final long PREFETCH_START_DURATION_STATION_PAGE = 1000*60*60*3;

    public static final long PREFETCH_END_DURATION_STATION_PAGE = 1000*60*60*6;

    public static final long PREFETCH_FUTURE_ITEM_THRESHOLD_SINGLE_STATION = 3;
    public static final long PREFETCH_PAST_ITEM_THRESHOLD_SINGLE_STATION = 1;

    /**
     * Source strings matched with equals against the "source" value of each config section, so
     * case and spelling must match exactly.
     */
    public static final String TV_GUIDE_PROGRAMS_SOURCE_GRACENOTE = "gracenote";
    public static final String TV_GUIDE_STATION_SOURCE_GRACENOTE = "gracenote";
    public static final String TV_GUIDE_SUBSCRIPTION_SOURCE_VIDGO = "vidgo";
    public static final String TV_GUIDE_PROGRAMS_SOURCE_VIDGO = "vidgo";
    public static final String TV_GUIDE_STATION_SOURCE_VIDGO_SQL = "vidgo_sql";
    public static final String TV_GUIDE_STATION_SOURCE_VIDGO_API = "vidgo_api";
    public static final String TV_GUIDE_EXTERNAL_SOURCE_VIDEO = "external:";

    /**
     * Preferences key holding the liked station IDs as a JSON string array written by
     * saveLikedStations.
     */
    public static final String PREF_LIKED_STATION_CACHE = "liked_stations";
    /**
     * Keys into the tv_guide_config JSON. Each of the subscription, programs and stations sections
     * is an object whose "source" value picks the implementation and whose "init" object is passed
     * to that implementation's initialize.
     */
    public static final String TV_CONFIG_KEY_SUBSCRIPTION = "subscription";
    public static final String TV_CONFIG_KEY_PROGRAMS = "programs";
    public static final String TV_CONFIG_KEY_STATIONS = "stations";
    public static final String TV_CONFIG_KEY_SOURCE = "source";
    public static final String TV_CONFIG_KEY_INIT_PARAMS = "init";

    /**
     * Stations in lineup order, with later duplicates by ID dropped; indexes into this list are
     * what consumers receive in onStationListUpdated and getStationAt.
     */
    private final List<TVGuideStation> mStations;
    /**
     * Holds the same station objects as mStations, keyed by station ID. The two collections are
     * cleared and refilled together, so a map lookup and an index from indexOf always refer to the
     * same lineup.
     */
    private final Map<String, TVGuideStation> mStationMap;
    private final TVGuideIntf.TVStationDBIntf mStationDBIntf;
    private final TVGuideIntf.TVProgramDBIntf mProgramDBIntf;
    private final TVGuideIntf.TVGuideSubscriptionHandler mSubscriptionHandler;
    /**
     * Static because getProvider parses it before any instance exists; initialize and
     * reEnrichWithSubscription read the "init" objects from it later.
     */
    private static JsonObject sTvGuideConfig;
    /**
     * The single listener for list changes; it may be null, and every notification checks for
     * that.
     */
    private TVGuideIntf.TVGuideConsumer mTVGuideConsumer;
    /**
     * True while a lineup or airings fetch is outstanding. initialize refuses to start while it is
     * set. Each airings callback resets it to mIsLineupLoading, so an airings reply cannot clear a
     * lineup load that is still pending.
     */
    private boolean mIsLoading;
    /**
     * True while the lineup request started by initialize is pending.
     */
    private boolean mIsLineupLoading;
    /**
     * Set to the wall-clock time when a lineup reply or lineup error arrives.
     */
    private Long timelastfetched = 0l ;
    /**
     * Number of stations per page, used by fetchAiringsPageIfNeeded and getActiveCont to clamp the
     * range of stations they check.
     */
    private int mPageSize;
    private static final int DEF_PAGE_SIZE = 10;
    public static final String TAG = "TVGuideProvider";
    /**
     * Set only by getProvider, and it stays null if any data source could not be built, so the
     * static helpers test it before use.
     */
    private static TVGuideProvider sProvider;

    /**
     * Listener for getAiringByTime callers. Airing callbacks go to every registered consumer, and
     * a consumer stays registered until removeTvGuideAiringConsumer is called.
     */
    public interface TvGuideAiringConsumer {
        void onSuccess(TVGuideAiring airing);
        void onError(String message);
    }

    // Hold a links to an interface for calls from external parties
    private final List<TvGuideAiringConsumer> tvGuideAiringConsumers = new ArrayList<>();

    /**
     * Private so that instances come only from getProvider, which passes three non-null sources.
     */
    private TVGuideProvider(TVGuideIntf.TVStationDBIntf stationDB,
                            TVGuideIntf.TVProgramDBIntf programDB,
                            TVGuideIntf.TVGuideSubscriptionHandler subscriptionHandler) {
        mStationDBIntf = stationDB;
        mProgramDBIntf = programDB;
        mSubscriptionHandler = subscriptionHandler;
        mTVGuideConsumer = null;
        mStations = new ArrayList<>();

        mStationMap = new HashMap<>();

        mIsLoading = false;
        mPageSize = TVGuideProvider.DEF_PAGE_SIZE;
    }

    /**
     * Builds the singleton on first call from the raw tv_guide_config resource. A missing section
     * or unrecognised source gives a null source; then no provider is made and null is returned.
     * Because sProvider stays null, the next call parses the config again.
     */
    public static TVGuideProvider getProvider(Context context) {
        if (sProvider == null) {
            final AndroidUtils.JSONResource jsonResource = new AndroidUtils.JSONResource(
                    context.getResources(),
                    R.raw.tv_guide_config
            );

            // Assigned before the sources are checked, so the config stays set even when creating
            // the provider fails.
            sTvGuideConfig = jsonResource.toJsonObject();

            final TVGuideIntf.TVStationDBIntf stationDB;
            final TVGuideIntf.TVProgramDBIntf programDB;
            final TVGuideIntf.TVGuideSubscriptionHandler subscriptionHandler;
            if (sTvGuideConfig.has(TV_CONFIG_KEY_STATIONS)) {
                stationDB = getStationDBIntf(sTvGuideConfig.get(TV_CONFIG_KEY_STATIONS).getAsJsonObject());
            } else {
                stationDB = null;
            }
            if (sTvGuideConfig.has(TV_CONFIG_KEY_PROGRAMS)) {
                programDB = getProgramDBIntf(sTvGuideConfig.get(TV_CONFIG_KEY_PROGRAMS).getAsJsonObject());
            } else {
                programDB = null;
            }
            if (sTvGuideConfig.has(TV_CONFIG_KEY_SUBSCRIPTION)) {
                subscriptionHandler = getSubscriptionHandler(context, sTvGuideConfig.get(TV_CONFIG_KEY_SUBSCRIPTION).getAsJsonObject());
            } else {
                subscriptionHandler = null;
            }

            // All three sources are required, because initialize later uses each of them without a
            // null check.
            if (stationDB != null && programDB != null && subscriptionHandler != null) {
                sProvider = new TVGuideProvider(stationDB, programDB, subscriptionHandler);
                AppLog.d(TAG, "TV Provider created");
            } else {
                AppLog.e(TAG, "TV Provider not created as one of the data sources could not be created");
            }
        }

        return  sProvider;
    }

    /**
     * Maps the station section's source string to one of three implementations; an absent, empty
     * or unknown source returns null. The program section builds its own separate instance even
     * when both sections name the same source.
     */
    private static TVGuideIntf.TVStationDBIntf getStationDBIntf(JsonObject stationConfigObj) {
        String sourceType = stationConfigObj.has(TV_CONFIG_KEY_SOURCE) ? stationConfigObj.get(TV_CONFIG_KEY_SOURCE).getAsString() : null;
        AppLog.d(TAG, "(getStationDBIntf) - source type: " + sourceType);
        TVGuideIntf.TVStationDBIntf stationDBIntf = null;
        if (!TextUtils.isEmpty(sourceType)) {
            if (sourceType.equals(TV_GUIDE_STATION_SOURCE_GRACENOTE)) {
                stationDBIntf = new GracenoteDBImpl();
            } else if (sourceType.equals(TV_GUIDE_STATION_SOURCE_VIDGO_SQL)) {
                stationDBIntf = new VidgoSQLStationDBImpl();
            } else if (sourceType.equals(TV_GUIDE_STATION_SOURCE_VIDGO_API)) {
                stationDBIntf = new VidgoAPIStationDBImpl();
            }
        }

        return stationDBIntf;
    }

    /**
     * Same lookup as getStationDBIntf for the programs section. Two source strings are recognised,
     * and anything else yields null.
     */
    private static TVGuideIntf.TVProgramDBIntf getProgramDBIntf(JsonObject programConfigObj) {
        String sourceType = programConfigObj.has(TV_CONFIG_KEY_SOURCE) ? programConfigObj.get(TV_CONFIG_KEY_SOURCE).getAsString() : null;
        AppLog.d(TAG, "(getProgramDBIntf) - source type: " + sourceType);

        TVGuideIntf.TVProgramDBIntf programDBIntf = null;
        if (!TextUtils.isEmpty(sourceType)) {
            if (sourceType.equals(TV_GUIDE_PROGRAMS_SOURCE_GRACENOTE)) {
                programDBIntf = new GracenoteDBImpl();
            } else if (sourceType.equals(TV_GUIDE_PROGRAMS_SOURCE_VIDGO)) {
                programDBIntf = new ProgramDBImpl();
            }
        }

        return programDBIntf;
    }

    /**
     * Only one subscription source string is recognised. For it, the method returns the session
     * manager's getInstance result rather than building a new handler; any other value returns
     * null.
     */
    private static TVGuideIntf.TVGuideSubscriptionHandler getSubscriptionHandler(Context context,
                                                                                 JsonObject subscriptionObj) {
        String sourceType = subscriptionObj.has(TV_CONFIG_KEY_SOURCE) ? subscriptionObj.get(TV_CONFIG_KEY_SOURCE).getAsString() : null;
        AppLog.d(TAG, "(getSubscriptionHandler) - source type: " + sourceType);

        TVGuideIntf.TVGuideSubscriptionHandler subscriptionHandler = null;
        if (!TextUtils.isEmpty(sourceType) && sourceType.equals(TV_GUIDE_SUBSCRIPTION_SOURCE_VIDGO)) {
            subscriptionHandler = VidgoSessionManager.getInstance();
        }

        return subscriptionHandler;
    }

    public TVGuideIntf.TVGuideConsumer getTVGuideConsumer() {
        return mTVGuideConsumer;
    }

    /**
     * Replaces any previous consumer, so only one listener receives list notifications at a time.
     */
    public void setTVGuideConsumer(TVGuideIntf.TVGuideConsumer tvGuideConsumer) {
        AppLog.d("VidgoMediaPlayerFragment","setTVGuideConsumer()");
        this.mTVGuideConsumer = tvGuideConsumer;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Not range-checked. A value of zero or less makes the page loops in fetchAiringsPageIfNeeded
     * and getActiveCont run no iterations, because the end index falls below the start.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getGuideSize() {
        return mStations.size();
    }

    /**
     * Indexes follow mStations order, matching the indexes passed to onStationListUpdated; an
     * index out of range throws IndexOutOfBoundsException.
     */
    public TVGuideStation getStationAt(int index) {
        return mStations.get(index);
    }

    public TVGuideStation getStation(String stationID) {
        return mStationMap.get(stationID);
    }

    /**
     * Static lookup through the singleton; returns null when no provider was created or when the
     * ID is not in the map.
     */
    public static TVGuideStation getStationIfExists(String stationID) {
        if (sProvider != null) {
            return sProvider.getStation(stationID);
        } else {
            return null;
        }
    }

    /**
     * Resolves a video reference to its station's friendly name. The text before the first hyphen
     * is taken as the station ID and looked up in the map. Example: reference "1234-abc" gives
     * station ID "1234". Returns null if there is no provider, the reference is empty, the station
     * is unknown or its friendly name is empty.
     */
    public static String getFriendlyNameFromReference(String videoReference) {
        AppLog.d(TAG, "in getFriendlyNameFromReference()");
        String stationid = "";

        if (sProvider!= null && !TextUtils.isEmpty(videoReference)) {
            stationid = getStationFromReference(videoReference);
            if (TextUtils.isEmpty(stationid)) {
                AppLog.d(TAG, "err - stationid is null");
                return null;
            }

            TVGuideStation tvStation = getStationIfExists(stationid);
            if (tvStation == null) {
                AppLog.d(TAG, "err - tvstation is null");
                return null;
            }

            if (!TextUtils.isEmpty(tvStation.getFriendlyName())) {
                AppLog.d(TAG, "returning friendlyname - " + tvStation.getFriendlyName());
                return tvStation.getFriendlyName();
            }
        }
        AppLog.d(TAG, "err - returning null");

        return null;
    }

    /**
     * Takes the text before the first hyphen as the station ID. split drops trailing empty
     * strings, so "-" alone yields an empty array and returns null, and "-5" has an empty first
     * element and also returns null. A value with no hyphen, such as "42", is returned unchanged.
     */
    public static String getStationFromReference(String videoRefCompoundString) {
        if (TextUtils.isEmpty(videoRefCompoundString)) {
            return null;
        }
        String[] vidIds = videoRefCompoundString.split("-");
        if (vidIds.length == 0 || TextUtils.isEmpty(vidIds[0])) {
            return null;
        }
        return vidIds[0];
    }

    /**
     * True only when the reference's station prefix is in the map and that station is subscribed;
     * the blocks before the return only log which condition failed.
     */
    public boolean isReferenceInGuide(String referenceToCheck) {
        if(TextUtils.isEmpty(referenceToCheck)) {
            AppLog.e("slate", "isReferenceInGuide(). referenceToCheck is null");
        } else {
            AppLog.d("slate", "isReferenceInGuide(). reference: " + referenceToCheck);
        }

        String stationToCheck = getStationFromReference(referenceToCheck);

        if (mStationMap == null) {
            AppLog.e("slate", "isReferenceInGuide(). mStationMap is null");
        }

        if (TextUtils.isEmpty(stationToCheck)) {
            AppLog.e("slate", "isReferenceInGuide(). stationToCheck is null");
        }

        if (!TextUtils.isEmpty(stationToCheck) && mStationMap != null && mStationMap.get(stationToCheck) != null && mStationMap.get(stationToCheck).isSubscribed() == false) {
            AppLog.e("slate", "isReferenceInGuide(). station is not SUBSCRIBED. station: " + stationToCheck);
        }

        return !TextUtils.isEmpty(stationToCheck)
                && mStationMap.get(stationToCheck) != null
                && mStationMap.get(stationToCheck).isSubscribed();
    }

    /**
     * Returns a new list holding the same station objects, so sorting it leaves mStations order
     * intact while any change to a station is shared. Sorting by name requires every station to
     * have a non-null friendly name.
     */
    public List<TVGuideStation> getAllStations(@SortMethod int sortMethod) {
        List<TVGuideStation> allStations = new ArrayList<>();
        allStations.addAll(mStations);

        if (sortMethod == SORT_NAME_ALPHABETICAL) {
            Collections.sort(allStations, new Comparator<TVGuideStation>() {
                @Override
                public int compare(TVGuideStation o1, TVGuideStation o2) {
                    return o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName());
                }
            });
        }

        return allStations;
    }

    /**
     * Liked stations, excluding test stations, in mStations order unless sorted by name. No
     * subscription or DMA filter is applied, and saveLikedStations uses this method to persist the
     * liked set.
     */
    public List<TVGuideStation> getLikedStations(@SortMethod int sortMethod) {
        List<TVGuideStation> allStations = new ArrayList<>();
        for (TVGuideStation station: mStations) {
            if (station.isTestStation()) {
                continue;
            }

            if (station.isLiked()) {
                allStations.add(station);
            }
        }

        if (sortMethod == SORT_NAME_ALPHABETICAL) {
            Collections.sort(allStations, new Comparator<TVGuideStation>() {
                @Override
                public int compare(TVGuideStation o1, TVGuideStation o2) {
                    return o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName());
                }
            });
        }

        return allStations;
    }

    /**
     * Overload that also requires the station to be allowed in the current DMA and to match the
     * given subscribed state. Its result is always sorted by friendly name, ignoring case.
     */
    public List<TVGuideStation> getLikedStations(boolean subscribed) {
        List<TVGuideStation> likedStations = new ArrayList<>();
        for (TVGuideStation station: mStations) {
            if (station.isTestStation()) {
                continue;
            }
            if (station.isAllowedInCurrentDMA() && station.isSubscribed() == subscribed && station.isLiked()) {
                likedStations.add(station);
            }
        }

        Collections.sort(likedStations, (o1, o2) -> o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName()));

        AppLog.d(TAG, "(getLiveStations) - " + likedStations.size());

        return likedStations;
    }

    /**
     * Non-test stations allowed in the current DMA whose subscribed state equals the argument,
     * optionally sorted by name. Passing false selects only the unsubscribed stations, not all of
     * them.
     */
    public List<TVGuideStation> getLiveStations(boolean subscribed, @SortMethod int sortMethod) {
        List<TVGuideStation> liveStations = new ArrayList<>();

        for (TVGuideStation station: mStations) {
            if (!station.isTestStation() && station.isAllowedInCurrentDMA() && station.isSubscribed() == subscribed) {
                liveStations.add(station);
                AppLog.d(TAG, "(getLiveStations) - subscribed: " + subscribed  + ", Including station:" + station.getFriendlyName());
            } else {
                AppLog.d(TAG, "(getLiveStations) - subscribed: " + subscribed  + ", Ignoring station:" + station.getFriendlyName());
            }
        }

        if (sortMethod == SORT_NAME_ALPHABETICAL) {
            Collections.sort(liveStations, (o1, o2) -> o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName()));
        }

        AppLog.d(TAG, "(getLiveStations) - " + liveStations.size());

        return liveStations;
    }

    /**
     * Groups non-test, DMA-allowed stations with the given subscribed state by category, using
     * CATEGORY_UNCLASSIFIED when a category is empty. Each group is always sorted by name. The map
     * is a HashMap, so the order of categories is unspecified.
     */
    public Map<String, List<TVGuideStation>> getStationByCategories(boolean subscribed) {
        Map<String, List<TVGuideStation>> stationByCategories = new HashMap<>();
        for (TVGuideStation station: mStations) {
            if (station.isTestStation()) {
                continue;
            }

            if (station.isAllowedInCurrentDMA() && station.isSubscribed() == subscribed) {
                String category = station.getCategory();
                if (TextUtils.isEmpty(category)) {
                    category = CATEGORY_UNCLASSIFIED;
                }

                List<TVGuideStation> categoryList = stationByCategories.get(category);
                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                    stationByCategories.put(category, categoryList);
                }
                categoryList.add(station);
            }
        }

        for (String category: stationByCategories.keySet()) {
            Collections.sort(stationByCategories.get(category), (o1, o2) ->
                    o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName()));
        }

        AppLog.d(TAG, "(getStationByCategories) - Categories " + stationByCategories.keySet().size());

        return stationByCategories;
    }

    /**
     * Unlike the boolean overload, this keeps only subscribed stations, does not skip test
     * stations, does not check the DMA, and sorts each group only for SORT_NAME_ALPHABETICAL.
     */
    public Map<String, List<TVGuideStation>> getStationByCategories(@SortMethod int sortMethod) {
        Map<String, List<TVGuideStation>> stationByCategories = new HashMap<>();
        for (TVGuideStation station: mStations) {
            if (station.isSubscribed()) {
                String category = station.getCategory();
                if (TextUtils.isEmpty(category)) {
                    category = CATEGORY_UNCLASSIFIED;
                }

                List<TVGuideStation> categoryList = stationByCategories.get(category);
                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                    stationByCategories.put(category, categoryList);
                }
                categoryList.add(station);
            }
        }

        if (sortMethod == SORT_NAME_ALPHABETICAL) {
            for (String category: stationByCategories.keySet()) {
                Collections.sort(stationByCategories.get(category), new Comparator<TVGuideStation>() {
                    @Override
                    public int compare(TVGuideStation o1, TVGuideStation o2) {
                        return o1.getFriendlyName().compareToIgnoreCase(o2.getFriendlyName());
                    }
                });
            }
        }

        AppLog.d(TAG, "(getStationByCategories) - Categories " + stationByCategories.keySet().size());

        return stationByCategories;
    }

    /**
     * Updates the flag, rewrites the whole liked list to preferences, then reports the station's
     * single index to the consumer. An unknown ID only logs: nothing is saved and nothing is
     * reported.
     */
    public void setStationLike(String stationID, boolean  isLiked) {
        AppLog.d(TAG, "(setStationLike) - %1$s, %2$s", stationID, isLiked);

        TVGuideStation tvStation = mStationMap.get(stationID);
        if (tvStation != null) {
            tvStation.setLiked(isLiked);
            saveLikedStations();
            List<Integer> changedIndexes = new ArrayList<>();
            changedIndexes.add(mStations.indexOf(tvStation));
            if (mTVGuideConsumer != null) {
                mTVGuideConsumer.onStationListUpdated(changedIndexes);
            }
        } else {
            AppLog.e(TAG, "(setStationLike) - Unexpected state. Station to like not found. Station ID: " + stationID);
        }
    }

    /**
     * Persists the IDs of the liked non-test stations as a JSON array, replacing the previous
     * value; apply writes asynchronously. Example: liked stations with IDs 10 and 42 are stored as
     * the string ["10","42"].
     */
    private void saveLikedStations() {
        AppLog.d(TAG, "(saveLikedStations)");

        List<TVGuideStation> favouriteStations = getLikedStations(SORT_NONE);
        List<String> favouriteStationIDs = new ArrayList<>();

        for (TVGuideStation station: favouriteStations) {
            favouriteStationIDs.add(station.getStationID());
        }

        String likedStationsJson = new Gson().toJson(favouriteStationIDs);
        AppLog.d(TAG, "(saveLikedStations) - Liked stations JSON: " + likedStationsJson);

        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit()
                .putString(PREF_LIKED_STATION_CACHE, likedStationsJson).apply();
    }

    /**
     * Only ever sets liked to true, so stations absent from the stored array keep their current
     * flag. onLineupFetched calls it after rebuilding the map; stored IDs missing from the new
     * lineup are logged and skipped.
     */
    public void loadLikedStations() {
        String favouriteStationCacheStr = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT)
                .getString(PREF_LIKED_STATION_CACHE, null);
        AppLog.d(TAG, "(loadLikedStations) - Loaded liked stations from preferences: " + favouriteStationCacheStr);

        if (!TextUtils.isEmpty(favouriteStationCacheStr)) {
            // The cast expects the stored value to parse to a JSON array, which is the form
            // saveLikedStations writes.
            JsonArray favouriteStationCache = (JsonArray)new JsonParser().parse(favouriteStationCacheStr);

            AppLog.d(TAG, "(loadLikedStations) -  Loaded " + favouriteStationCache.size() + " favourite stations from pref.");
            Gson gson = new Gson();
            for (int i = 0; i < favouriteStationCache.size(); i++) {
                String stationID = gson.fromJson(favouriteStationCache.get(i), String.class);
                TVGuideStation station = mStationMap.get(stationID);
                if (station != null) {
                    AppLog.d(TAG, "(loadLikedStations) - Found station call sign " + station.getCallSign() + " for station ID " + stationID);
                    station.setLiked(true);
                } else {
                    AppLog.e(TAG, "(loadLikedStations) - Failed to find station");

                }
            }
        } else {
            AppLog.d(TAG, "(loadLikedStations) - No cache of favourite found on local device");
        }
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Clean up all data/cache
     */
    public void cleanUp() {
        // Removes every station and resets both loading flags. A lineup reply that arrives
        // afterwards finds mIsLoading false and is ignored by onLineupFetched, with only a log
        // entry.
        mStationMap.clear();
        mStations.clear();
        mIsLoading = false;
        mIsLineupLoading = false;
        if (mTVGuideConsumer != null) {
            mTVGuideConsumer.onStationListCleared();
        }
    }

    /**
     * Clears all program data in cache but retains station info.
     */
    public void clearPrograms() {
        // Keeps the stations but empties each airing list in place. mIsLoading falls back to the
        // lineup flag, so a pending lineup load still blocks initialize. Loaded flags are left as
        // they are, so fetchAiringsPageIfNeeded skips stations still flagged loaded until
        // resetStationLoadState clears them.
        for (TVGuideStation station: mStations) {
            station.getAirings().clear();
        }
        mIsLoading = mIsLineupLoading;
        if (mTVGuideConsumer != null) {
            mTVGuideConsumer.onStationListCleared();
        }
    }

    /**
     * Prepare the data sources and start fetching the station lineup.
     * @param context - Context used to initialize the data sources.
     * @param important - Only used while data is already loading. If True the callback is told the call was not processed, otherwise the consumer is told the call was ignored.
     */
    public void initialize(final Context context, boolean important, CallbackInitializeNotProcessed callbackInitializeNotProcessed) {
        // While any fetch is outstanding, the call only reports back and starts nothing. Otherwise
        // each data source is re-initialized with its config "init" object and this provider as
        // callback, both flags are set, and the lineup request starts. The flags are set before
        // fetchLineup, so a source that calls back synchronously finds mIsLoading true.
        // callbackInitializeNotProcessed is used only for an important call made while loading.
        AppLog.d(TAG, "(initialize)");
        AppLog.d("slate","tvguideprovider reinitializing()");
        Long currentfetchtime = System.currentTimeMillis();
        if (mIsLoading) {
            AppLog.e("slate","not fetching. data is already loading");
            if (important) {
                AppLog.e("slate","it is an important fetch due to updated data. so need to fetch again");
                callbackInitializeNotProcessed.initializeNotProcessed();
            } else {
                // Let the guide know this call was ignored
                if (mTVGuideConsumer != null) mTVGuideConsumer.onStationListCallIgnored();
            }
        } else {
            // The casts expect every section to be an object. They rely on getProvider, which
            // creates an instance only when all three sources, and therefore all three sections,
            // were built.
            JsonObject stationInitObject = (JsonObject) sTvGuideConfig.get(TV_CONFIG_KEY_STATIONS);
            JsonObject programsInitObject = (JsonObject)sTvGuideConfig.get(TV_CONFIG_KEY_PROGRAMS);
            JsonObject subscriptionObj = (JsonObject) sTvGuideConfig.get(TV_CONFIG_KEY_SUBSCRIPTION);
            mStationDBIntf.initialize(stationInitObject.getAsJsonObject(TV_CONFIG_KEY_INIT_PARAMS), this, context);
            mProgramDBIntf.initialize(programsInitObject.getAsJsonObject(TV_CONFIG_KEY_INIT_PARAMS), this, context);
            mSubscriptionHandler.initialize(subscriptionObj.getAsJsonObject(TV_CONFIG_KEY_INIT_PARAMS), context);
            mIsLoading = true;
            mIsLineupLoading = true;
            mStationDBIntf.fetchLineup();
        }
    }

    /**
     * Requests presence counts for a page of stations or for a single station, and writes them
     * back when the HTTP reply arrives. Only stations whose count is 0 are requested, and each is
     * set to -1 first so repeated calls skip it; clearPresenceCount resets all counts to 0 so they
     * can be fetched again. With a non-null list the station argument is not read; with a null
     * list it must be non-null.
     */
    public void getActiveCont(List<TVGuideStation> stationsToFetchCount, int startStationIndex, String station) {
        String stationsPresence = "";
        if (stationsToFetchCount != null ) {
            // The page end is clamped to the list's last index. Example: with 23 stations, page
            // size 10 and start 20, the end is 29, clamped to 22, so stations 20 to 22 are
            // checked.
            int endStationIndex = startStationIndex + mPageSize - 1;
            if (endStationIndex >= stationsToFetchCount.size()) {
                endStationIndex = stationsToFetchCount.size() - 1;
            }

            List<String> stationIDs = new ArrayList<>();

            TVGuideStation stationToUpdate;
            for (int i = startStationIndex; i <= endStationIndex; i ++) {
                stationToUpdate = stationsToFetchCount.get(i);

                if (stationToUpdate.getPresentsCount() == 0) {
                    stationIDs.add(stationToUpdate.getStationID());
                    stationToUpdate.setPresentsCount(-1);
                }
            }

            // Builds a comma-separated request value of ID-callSign pairs, for example
            // "12-ABC,15-XYZ". Stations not in the map, or without a call sign, are left out of
            // the request but keep the -1 set above.
            Iterator<String> i = stationIDs.iterator();
            if (i.hasNext()) {
                StringBuilder sb = new StringBuilder();
                String tempStation = i.next();
                if (getStation(tempStation) != null && getStation(tempStation).getCallSign() != null) {
                    sb.append(tempStation).append("-").append(getStation(tempStation).getCallSign());
                }

                while (i.hasNext()) {
                    tempStation = i.next();
                    if((getStation(tempStation) != null) && (getStation(tempStation).getCallSign() != null )) {
                        sb.append(",").append(tempStation).append("-").append(getStation(tempStation).getCallSign());
                    }
                }

                stationsPresence = sb.toString();
            }
        } else if (!station.equals("")){
            TVGuideStation stationToUpdate = getStation(station);

            if (stationToUpdate != null && stationToUpdate.getPresentsCount() == 0) {
                stationsPresence = station + "-" + stationToUpdate.getCallSign();
                stationToUpdate.setPresentsCount(-1);
            }
        }

        if (!stationsPresence.equals("")) {
            AppLog.d(TAG, "(getActiveCont) fetching presence count for:" + stationsPresence);

            // The request is asynchronous. The callback reads mStationMap when the reply arrives,
            // so if a new lineup has replaced the stations in the meantime, IDs are resolved
            // against the new map.
            ThorApiClient.getClient().create(TvGuideActiveCountApi.class).
                    getActiveCount(stationsPresence).enqueue(new Callback<Map<String, Integer>>() {
                @Override
                public void onResponse(Call<Map<String, Integer>> call, Response<Map<String, Integer>> response) {
                    List<Integer> changedIndexes = new ArrayList<>();
                    if (response.isSuccessful() && response.body() != null) {
                        Map<String, Integer> updatedCounts = response.body();
                        for (String stationKey : updatedCounts.keySet()) {

                            // Reply keys use the same ID-callSign form as the request, so the
                            // station ID is the text before the first hyphen.
                            String stationID = stationKey.split("-")[0];

                            TVGuideStation tempStation = mStationMap.get(stationID);

                            if (tempStation != null && updatedCounts.get(stationKey) != null)  {
                                Integer tempPresence = updatedCounts.get(stationKey);
                                // A zero or negative count is stored as -1, so the station is not
                                // requested again until clearPresenceCount. Only stations with a
                                // positive count are reported as changed.
                                tempStation.setPresentsCount(tempPresence > 0 ? tempPresence : -1);

                                if (tempPresence > 0) {
                                    changedIndexes.add(mStations.indexOf(tempStation));
                                }

                                AppLog.d(TAG, "(getActiveCont) fetching presence count for: " + tempPresence + ", " + station);
                            }
                        }
                        if ((mTVGuideConsumer != null) && (changedIndexes.size() > 0)) {
                            mTVGuideConsumer.onStationListUpdated(changedIndexes);
                        }
                    } else {
                        // After an HTTP error, an empty body or a failure, the requested stations
                        // keep -1 and are not retried until clearPresenceCount.
                        AppLog.e(TAG, String.format("(presentsCount) HTTP error in response " +
                                "while fetching station presents count. Return code: %1$d, Message:%2$s",
                                response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<Map<String, Integer>> call, Throwable t) {
                    AppLog.e(TAG, "(presentsCount) HTTP error in response " +
                                    "while fetching station presents count. Message: " + t.getMessage());
                }
            });
        }
    }

    public void clearPresenceCount() {
        // Setting every count back to 0 makes the next page or station fetch request presence
        // counts again.
        for (TVGuideStation station : mStations) {
            station.setPresentsCount(0);
        }
        AppLog.d(TAG, "(clearPresenceCount) presence count was cleared in each station");
    }

    /**
     * Fetches airings for the page of stations starting at startStationIndex that are not loaded yet.
     * @param stationsToFetch - Stations of the page.
     * @param startStationIndex - Index of the first station of the page.
     * @param startTime - Time the airings are needed for.
     * @return true if a fetch was started.
     */
    public boolean fetchAiringsPageIfNeeded(List<TVGuideStation> stationsToFetch, int startStationIndex, Date startTime) {
        // Also requests presence counts for the same page, and stationsToFetch must be non-null.
        // Stations with view type 3 are skipped. A station with no airing at startTime that is not
        // flagged loaded is queued, flagged loaded and given view type 2, so an overlapping call
        // for the same page does not request it twice. All other stations get view type 1.
        AppLog.d(TAG,"(fetchAiringsPageIfNeeded) - startStationIndex: " + startStationIndex + ", startTime: " + startTime);

        getActiveCont(stationsToFetch, startStationIndex, "");

        // Same clamp as in getActiveCont. A start index past the end of the list leaves the loop
        // empty, and the method returns false.
        int endStationIndex = startStationIndex + mPageSize - 1;
        List<String> stationIDToFetch = new ArrayList<>();
        if (endStationIndex >= stationsToFetch.size()) {
            endStationIndex = stationsToFetch.size() - 1;
        }
        TVGuideStation stationToFetch;
        for (int i = startStationIndex; i <= endStationIndex; i ++) {
            stationToFetch = stationsToFetch.get(i);

            // View type 3: no listings
            if (stationToFetch.getViewType() == 3) {
                continue;
            }

            if (stationToFetch.getAiringIndexFor(startTime) == null
                    && stationToFetch.isLoaded() == false) {
                stationIDToFetch.add(stationToFetch.getStationID());
                stationToFetch.setLoaded(true);
                stationToFetch.setViewType(2);
            } else {
                stationToFetch.setViewType(1);
            }
        }

        if (stationIDToFetch.size() > 0) {
            // Widen the time window to prefetch airings around the start time
            Date windowEnd = new Date();
            // The requested window runs from startTime minus 3 hours to startTime plus 6 hours.
            // With startTime at 12:00, that is 09:00 to 18:00.
            windowEnd.setTime(startTime.getTime() + PREFETCH_DURATION_SINGLE_STATION);

            Date windowStart = new Date();
            windowStart.setTime(startTime.getTime() - PREFETCH_START_DURATION_STATION_PAGE);

            // Set before the request, so the reset done by a synchronous onAiringsFetched reply is
            // not overwritten afterwards.
            mIsLoading = true;
            mProgramDBIntf.fetchAirings(stationIDToFetch, windowStart, windowEnd);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks one station for an airing at startTime. If there is none and the station is not
     * flagged loaded, it fetches from startTime to startTime plus six hours. Presence is requested
     * first. station must be non-null, since getActiveCont compares it; an unknown ID gives index
     * -1, no fetch, and a false result.
     */
    public boolean fetchNextAiringsForStationIfNeeded(String station, Date startTime) {
        AppLog.d(TAG, "(fetchNextAiringsForStationIfNeeded) - stationID: " + station + ", startTime: " + startTime);

        List<String> stationToFetch = new ArrayList<>();
        TVGuideStation tvStation = mStationMap.get(station);

        getActiveCont(null, mStations.indexOf(tvStation), station);

        if (tvStation != null
                && tvStation.getAiringIndexFor(startTime) == null
                && tvStation.isLoaded() == false ) {
            stationToFetch.add(tvStation.getStationID());
            tvStation.setLoaded(true);
            tvStation.setViewType(2);
        } else if (tvStation != null) {
            tvStation.setViewType(1);
        }

        if (stationToFetch.size() > 0) {
            Date windowEnd = new Date();
            windowEnd.setTime(startTime.getTime() + PREFETCH_DURATION_SINGLE_STATION);

            mIsLoading = true;
            mProgramDBIntf.fetchAirings(stationToFetch, startTime, windowEnd);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Backward counterpart that fetches the six hours ending at endTime. Unlike the forward fetch
     * it does not check the loaded flag, so it sends a request whenever no airing covers endTime.
     */
    public boolean fetchPrevAiringsForStationIfNeeded(String station, Date endTime) {
        AppLog.d(TAG, "(fetchNextAiringsForStationIfNeeded) - stationID: " + station + ", endTime: %2$s" + endTime);

        List<String> stationToFetch = new ArrayList<>();
        TVGuideStation tvStation = mStationMap.get(station);


        getActiveCont(null, mStations.indexOf(tvStation), station);

        if (tvStation != null && tvStation.getAiringIndexFor(endTime) == null) {
            stationToFetch.add(tvStation.getStationID());
            tvStation.setLoaded(true);
            tvStation.setViewType(2);
        } else if (tvStation != null) {
            tvStation.setViewType(1);
        }

        if (stationToFetch.size() > 0) {
            Date start = new Date();

            start.setTime(endTime.getTime() - PREFETCH_DURATION_SINGLE_STATION);

            mIsLoading = true;
            mProgramDBIntf.fetchAirings(stationToFetch, start, endTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-initializes the subscription handler with the config's "init" object and reapplies
     * subscription data to the current stations in place. No consumer is notified here.
     */
    public void reEnrichWithSubscription(Context context) {
        AppLog.d(TAG, "reEnrichWithSubscription()");

        if (mSubscriptionHandler != null) {
            JsonObject subscriptionObj = (JsonObject) sTvGuideConfig.get(TV_CONFIG_KEY_SUBSCRIPTION);
            mSubscriptionHandler.initialize(subscriptionObj.getAsJsonObject(TV_CONFIG_KEY_INIT_PARAMS), context);
            mSubscriptionHandler.enrichWithSubscription(mStationMap);
        }
    }

    /**
     * Clears every loaded flag and sets view type 2, so the next page or station fetch requests
     * airings again for stations that have no airing at the requested time; stations marked with
     * view type 3 also leave that state.
     */
    public void resetStationLoadState() {
        for (TVGuideStation station: mStations) {
            station.setLoaded(false);
            station.setViewType(2);
        }
    }

    /**
     * Ignored, apart from a log entry, unless mIsLoading is set. A null or empty result ends
     * loading without touching the current list or notifying the consumer. Otherwise the list and
     * map are rebuilt, liked flags and subscription data are reapplied, and every new index is
     * reported as changed.
     */
    @Override
    public void onLineupFetched(List<? extends TVGuideStation> stations) {
        if (!mIsLoading) {
            AppLog.e(TAG, "(onLineupFetched) Unexpected state. Provider was not expecting data.");
        } else {
            timelastfetched = System.currentTimeMillis();
            // The lineup part is finished whichever branch follows, so later airing callbacks can
            // clear mIsLoading.
            mIsLineupLoading = false;
            if (stations == null || stations.size() == 0) {
                mIsLoading = false;
                AppLog.e(TAG, "(onLineupFetched) - No data returned.");
            } else {
                mStations.clear();
                mStationMap.clear();

                List<Integer> changedIndexes = new ArrayList<>();
                int index = 0;

                for (TVGuideStation station : stations) {
                    // Only the first station for each ID is kept, and index counts only the
                    // stations added. Example: IDs A, B, A give a two-station list with indexes 0
                    // and 1.
                    if (mStationMap.get(station.getStationID()) == null) {
                        mStations.add(station);
                        mStationMap.put(station.getStationID(), station);
                        changedIndexes.add(index++);
                    }
                }

                // Must come after the map is rebuilt, because liked flags and subscription data
                // are both matched by ID in the new map.
                loadLikedStations();

                if (mSubscriptionHandler != null) {
                    mSubscriptionHandler.enrichWithSubscription(mStationMap);
                }

                // Cleared before notifying, so a fetch the consumer starts from
                // onStationListUpdated keeps its own mIsLoading=true instead of having it reset
                // afterwards.
                mIsLoading = false;
                if (mTVGuideConsumer != null) {
                    mTVGuideConsumer.onStationListUpdated(changedIndexes);
                }
            }
        }
    }

    /**
     * Ends both loading flags even when no load was expected, then passes the code and message to
     * the consumer; the current station list is left unchanged.
     */
    @Override
    public void onLineupLoadError(int errorCode, String errorMessage) {
        AppLog.e(TAG,String.format("(onLineupLoadError) Encountered error in response while retrieving station lineup. Error code: %1$d, Message:%2$s", errorCode, errorMessage));
        if (!mIsLoading) {
            AppLog.e(TAG, "(onAiringsLoadError) Unexpected state. Provider was not expecting data.");
        }
        timelastfetched = System.currentTimeMillis();
        mIsLoading = false;
        mIsLineupLoading = false;
        if (mTVGuideConsumer != null) {
            mTVGuideConsumer.onStationListLoadError(errorCode, errorMessage);
        }
    }

    /**
     * Handles replies to page, station and single-airing fetches alike. Each registered airing
     * consumer receives the first airing of the first returned station, or an error, and stays
     * registered. Requested stations missing from the reply are given view type 3. Returned
     * airings are merged into each station's list, and every touched station's index is reported.
     */
    @Override
    public void onAiringsFetched(List<? extends TVGuideStation> newAirings, List<String> startStationIDs) {
        AppLog.d(TAG, "(onAiringsFetched) - newAirings: " + newAirings);

        // The copy lets a consumer remove itself during its callback without a
        // ConcurrentModificationException.
        final List<TvGuideAiringConsumer> consumers = new ArrayList<>(tvGuideAiringConsumers);

        for (TvGuideAiringConsumer consumer : consumers) {
            if (newAirings != null
                    && newAirings.size() > 0
                    && newAirings.get(0).getAirings() != null
                    && !newAirings.get(0).getAirings().isEmpty()
                    && newAirings.get(0).getAirings().get(0) != null
                    ) {
                consumer.onSuccess(newAirings.get(0).getAirings().get(0));
            } else {
                consumer.onError("<null>");
            }
        }

        // A null or empty reply marks every requested station as having no listings.
        if (newAirings == null || newAirings.size() == 0) {
            if (startStationIDs != null) {
                for (String stationIDToFetch : startStationIDs) {
                    TVGuideStation missingStation = mStationMap.get(stationIDToFetch);
                    if (missingStation != null) {
                        missingStation.setViewType(3);
                    }
                }
            }
        } else if (startStationIDs!= null && newAirings.size() != startStationIDs.size()){
            for (int i = 0;i < startStationIDs.size(); i ++) {
                for (int s = 0; s < newAirings.size()
                        && !newAirings.get(s).getStationID().equals(startStationIDs.get(i)); s ++) {
                    TVGuideStation missingStation = mStationMap.get(startStationIDs.get(i));
                    if (missingStation != null) {
                        missingStation.setViewType(3);
                    }
                }
            }
        }

        List<Integer> changedIndexes = new ArrayList<>();

        if (newAirings != null && newAirings.size() > 0) {
            for (TVGuideStation station: newAirings) {
                List<? extends TVGuideAiring> stationAirings = station.getAirings();
                TVGuideStation stationFromMap = mStationMap.get(station.getStationID());

                // A reply for an ID that is no longer in the map, for example after cleanUp or a
                // new lineup, is skipped and not reported.
                if (stationFromMap == null) {
                    AppLog.e(TAG, "(onAiringsFetched) - Unexpected state. Missing stations with id: " +
                            ""+ station.getStationID() + " in map");
                    continue;
                }

                // An empty airing list keeps view type 1 if the station already has airings and
                // gives view type 3 otherwise. The loaded flag is not touched, so it stays as the
                // request set it.
                if (stationAirings == null || stationAirings.size() == 0) {
                    AppLog.e(TAG, "(onAiringsFetched) - No airings for station: " + station.getStationID());

                    if (stationFromMap.getAirings() == null ||
                            stationFromMap.getAirings().size() == 0) {
                        stationFromMap.setViewType(3);
                    } else {
                        stationFromMap.setViewType(1);
                    }

                } else {
                    // Loaded is cleared once airings arrive, so a later request for a time outside
                    // the merged range can fetch again.
                    stationFromMap.setLoaded(false);
                    stationFromMap.setViewType(1);

                    // Find next existing program for the airing to be added
                    AppLog.d(TAG, String.format("(onAiringsFetched) - Fetching airings iterator for station: " +
                                                "%1$s/%2$s",
                            stationFromMap.getStationID(),
                            stationFromMap.getCallSign()));
                    // The merge relies on the station's airings being sorted by start time. The
                    // scan stops just before the first existing airing that starts at or after the
                    // first new one, or at the end of the list.
                    ListIterator<TVGuideAiring> it = stationFromMap.getAiringsIterator();
                    TVGuideAiring nextAiring = stationAirings.get(0);
                    if (nextAiring != null) {
                        TVGuideAiring curAiring = null;
                        while (it.hasNext()) {
                            curAiring = it.next();
                            // Example: existing airings at 10:00 and 11:00 and a new batch
                            // starting at 10:30. The 10:00 airing is passed, 11:00 stops the scan,
                            // and the batch goes between the two.
                            if (curAiring.getStartTime().getTime() >= nextAiring.getStartTime().getTime()) {
                                // Step back so the new airings are inserted before this one
                                it.previous();
                                break;
                            }
                        }

                        AppLog.d(TAG, "(onAiringsFetched) - Station: %1$s, ID:%5$s/%6$s," +
                                        "  Adding %2$d airings starting at %3$s before %4$s",
                                station.getCallSign(),
                                (stationAirings != null ? stationAirings.size() : 0),
                                nextAiring.getStartTime(),
                                (curAiring != null ? curAiring.getStartTime(): "null"),
                                stationFromMap.getCallSign(),
                                stationFromMap.getStationID()
                        );

                    } else {
                        AppLog.d(TAG, "(onAiringsFetched) - nextAiring is null)");
                        // A null first airing skips the position scan and keeps the station
                        // flagged loaded.
                        stationFromMap.setLoaded(true);
                    }

                    // First insert the new airings
                    int i = 0;
                    for (TVGuideAiring airing: stationAirings) {
                        if (airing == null) {
                            continue;
                        }
                        AppLog.d(TAG, "(onAiringsFetched) - Station: %1$s/%2$s: Added new program: %3$s " +
                                            "at position %4$d", stationFromMap.getCallSign(),
                                stationFromMap.getStationID(), airing.getProgram().getTitle(), i
                                    );

                        it.add(airing);

                        i++;
                    }

                    // Then delete any overlaps
                    TVGuideAiring lastAiring = stationAirings.get(stationAirings.size() - 1);
                    if (lastAiring != null) {
                        List<TVGuideAiring> toDelete = null;
                        while (it.hasNext()) {
                            TVGuideAiring nextOldAiring = it.next();
                            if (nextOldAiring.getStartTime().getTime() < lastAiring.getEndTime().getTime()) {
                                AppLog.d(TAG, String.format("(onAiringsFetched) - Station: %1$s, " +
                                                    "ID:%3$s/%4$s : Removed overlap program:" +
                                                    " %2$s",
                                                station.getCallSign(),
                                                nextOldAiring.getProgram().getTitle(),
                                                stationFromMap.getCallSign(),
                                                stationFromMap.getStationID()
                                                )
                                );
                                if (toDelete == null) {
                                    toDelete = new ArrayList<>();
                                }
                                toDelete.add(nextOldAiring);
                            } else {
                                break;
                            }
                        }

                        if (toDelete != null) {
                            stationFromMap.getAirings().removeAll(toDelete);
                        }
                    }
                }

                // The index is looked up in mStations, so the reported index matches getStationAt.
                changedIndexes.add(mStations.indexOf(stationFromMap));
            }
        }

        // Any completed airings fetch clears the loading flag, including one started by
        // getAiringByTime or one that overlapped another fetch, unless the lineup is still pending.
        mIsLoading = mIsLineupLoading;
        // Notifies even when nothing changed, passing an empty list.
        if (mTVGuideConsumer != null) {
            mTVGuideConsumer.onStationListUpdated(changedIndexes);
        }
    }


    /**
     * Every registered airing consumer gets the error message, then mIsLoading falls back to the
     * lineup flag. Stations requested by the failed fetch keep their loaded flag, so later page
     * and next-station fetches do not request them again until resetStationLoadState.
     */
    @Override
    public void onAiringsLoadError(int errorCode, String errorMessage) {
        AppLog.e(TAG,String.format("(onAiringsLoadError) Encountered error in response while " +
                "retrieving station airings. Error code: %1$d, Message:%2$s", errorCode, errorMessage));
        final List<TvGuideAiringConsumer> consumers = new ArrayList<>(tvGuideAiringConsumers);
        for (TvGuideAiringConsumer consumer : consumers) {
            consumer.onError(errorMessage);
        }
        if (!mIsLoading) {
            AppLog.e(TAG, "(onAiringsLoadError) Unexpected state. Provider was not expecting data.");
        }
        mIsLoading = mIsLineupLoading;
        if (mTVGuideConsumer != null) {
            mTVGuideConsumer.onStationListLoadError(errorCode, errorMessage);
        }
    }

    /**
     * Collects the medium of each station that belongs to the station subclass carrying one, in
     * lineup order, skipping all other station types; a new list is built on every call.
     */
    public List<Medium> getMedia() {
        List<Medium> media = new ArrayList<Medium>();
        for (TVGuideStation tvStation: mStations) {
            if (tvStation instanceof VidgoStation) {
                VidgoStation vgStation = (VidgoStation)tvStation;
                media.add(vgStation.getMedium());
            }
        }

        return media;
    }

    /**
     * Linear scan over a newly built media list; the first medium whose reference equals the
     * argument is returned, or null if none does.
     */
    public Medium getMediumByReference(String reference) {
        List<Medium> media = getMedia();
        for (Medium medium: media) {
            if (medium.getReference().equals(reference)) {
                return medium;
            }
        }
        return null;
    }

    /**
     * Empty or unknown references count as not paid. Otherwise the reference is paid when the
     * medium's package list contains neither of the two package IDs checked below.
     */
    public boolean isReferencePaid(String reference) {
        if (TextUtils.isEmpty(reference)) {
            return false;
        }
        final Medium medium = getMediumByReference(reference);
        if (medium == null) {
            AppLog.d(TAG, "isReferencePaid: medium not found. reference: " + reference);
            // Not in the list of media: treat it as not paid
            return false;
        }
        final List<String> packages = medium.getPackages();
        return (!packages.contains("7") && !packages.contains("8"));
    }

    /**
     * Keeps media whose type equals 1; a non-null resolution also requires the medium name to
     * equal it exactly. The type is compared with equals on a boxed Integer, so matching depends
     * on value, not identity.
     */
    public List<Medium> getLiveChannels(String resolution) {
        List<Medium> media = getMedia();
        List<Medium> retList = new ArrayList<Medium>();
        Integer videoType = 1;
        if (resolution == null) {
            for (Medium medium : media) {
                if (medium.getType().equals(videoType)) {
                    retList.add(medium);
                }
            }
        } else {
            for (Medium medium : media) {
                if (medium.getType().equals(videoType) && medium.getName().equals(resolution)) {
                    retList.add(medium);
                }
            }

        }
        return retList;
    }

    // Simple implementation, return only the cached airing, if not available return a null and request the program DB to fetch it
    public TVGuideAiring getAiringByReference(String reference, TvGuideAiringConsumer tvGuideAiringConsumer) {
        // The reference is used directly as a station ID, not split like a compound video
        // reference, and the lookup uses the current time.
        return getAiringByTime(reference, new Date(), tvGuideAiringConsumer);
    }

    /**
     * Returns the cached airing covering the given time. On a miss it registers the consumer,
     * requests that single airing and returns null; the answer then arrives through
     * onAiringsFetched or onAiringsLoadError. A null consumer is not registered, but the fetch
     * still starts. Registered consumers also receive replies to later page and station fetches
     * until they are removed.
     */
    public TVGuideAiring getAiringByTime(String reference, Date time, TvGuideAiringConsumer tvGuideAiringConsumer) {
        TVGuideAiring airing = null;
        TVGuideStation station = getStation(reference);
        if (station != null && station.getAirings() !=  null) {
            final Integer airingIndex = station.getAiringIndexFor(time);
            // A negative index is treated as not found, the same as null.
            if (airingIndex != null && airingIndex >= 0) {
                airing = station.getAirings().get(airingIndex);
            }
        }

        if (airing == null) {
            addTvGuideAiringConsumer(tvGuideAiringConsumer);
            mIsLoading = true;
            mProgramDBIntf.fetchAiring(reference, time);
        }

        return airing;
    }

    /**
     * Ignores null and duplicates, so a consumer is called once per reply however many times it is
     * added.
     */
    public void addTvGuideAiringConsumer(TvGuideAiringConsumer tvGuideAiringConsumer) {
        if (tvGuideAiringConsumer != null && ! tvGuideAiringConsumers.contains(tvGuideAiringConsumer)) {
            tvGuideAiringConsumers.add(tvGuideAiringConsumer);
        }
    }

    public void removeTvGuideAiringConsumer(TvGuideAiringConsumer tvGuideAiringConsumer) {
        if (tvGuideAiringConsumer != null) {
            tvGuideAiringConsumers.remove(tvGuideAiringConsumer);
        }
    }

    /**
     * Marker for sort parameters that is kept only in source. It declares no allowed values, so
     * any int can still be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortMethod {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideSource {}

    /**
     * initialize calls this synchronously, instead of starting a fetch, when important is true and
     * a load is already outstanding.
     */
    public interface CallbackInitializeNotProcessed {
        void initializeNotProcessed();
    }
}
