/*
 * Fetches a station lineup and program airings from the Gracenote service over Retrofit and
 * reports them asynchronously through a TVGuideDBCallback. initialize must run first: it reads the
 * API key and lineup ID from a JSON config, builds the shared Retrofit client and sets the
 * initialized flag that each fetch method checks before making a call. Each fetch enqueues a
 * request with an inner response delegate. The delegate turns a successful body into a non-null
 * list for the callback, reports HTTP errors with their status code, and reports transport
 * failures with -1. Airing requests ask for detailed records with medium 16x9 images and carry the
 * requested station IDs through to the callback.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.api.GracenoteApi;
import com.welvanex.hangtime.api.GracenoteApiClient;
import com.welvanex.hangtime.util.AppLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class GracenoteDBImpl implements TVGuideIntf.TVProgramDBIntf, TVGuideIntf.TVStationDBIntf {
    //-------------------------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------------------------

    static final String TAG = "TVGuideProvider";

    /**
     * Keys looked up in the config object by initialize; a missing key yields an empty string
     * rather than null.
     */
    static final String PARAM_API_KEY_NAME = "api_key";
    static final String PARAM_LINEUP_ID_NAME = "lineup_id";

    // Detail level
    static final String DETAIL_LEVEL_BASIC = "Basic";
    static final String DETAIL_LEVEL_DETAILED = "Detailed";
    static final String DETAIL_LEVEL_DETAILED_NO_IMAGE = "DetailedNoImage";

    // Image size
    static final String IMAGE_SIZE_SMALL = "Sm";
    static final String IMAGE_SIZE_MEDIUM = "Md";
    static final String IMAGE_SIZE_LARGE = "Lg";
    static final String IMAGE_SIZE_MAX = "Ms";

    // Image aspect
    static final String IMAGE_ASPECT_2x3 = "2x3";
    static final String IMAGE_ASPECT_3x4 = "3x4";
    static final String IMAGE_ASPECT_4x3 = "4x3";
    static final String IMAGE_ASPECT_16x9 = "16x9";

    // Channel types
    static final String CHANNEL_TYPE_MUSIC = "music";
    static final String CHANNEL_TYPE_PPV_ = "ppv";
    static final String CHANNEL_TYPE_PREMIUM = "premium";
    static final String CHANNEL_TYPE_ADULT = "adult";
    static final String CHANNEL_TYPE_NON_HD = "nonhd";

    //-------------------------------------------------------------------------------------------
    // Private Fields
    //-------------------------------------------------------------------------------------------

    /**
     * Object containing configuration options for this API instance.
     */
    private JsonObject mConfig;

    /**
     * Receives all results and errors, but may be null, so every delivery checks it first and
     * otherwise drops the result without notice.
     */
    private TVGuideIntf.TVGuideDBCallback mChannelGuideDBCallback;

    private Context mContext;

    /**
     * True indicates that this API instance has been initialized. Otherwise, false.
     */
    private boolean mInitialized;

    private String mAppKey;

    private String mLineupID;

    private Retrofit mApiClient;

    /**
     * Created on every initialize call, even with a null config; the fetch methods only use it
     * after the initialized check has passed.
     */
    private DateFormat mDateFormat;

    //-------------------------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------------------------

    /**
     * Initializes this object with the specified options
     *
     * @param config                     List of configuration fields
     * @param channelGuideDBCallback     List listener. Can be null.
     * @param context                     The current context
     */
    @Override
    public void initialize(JsonObject config, TVGuideIntf.TVGuideDBCallback channelGuideDBCallback,
                           Context context) {
        // Initialize all members
        this.mAppKey = null;
        // The fields are reset first so that a repeated initialize with a null config leaves the
        // instance uninitialized and without an earlier key or lineup ID.
        this.mLineupID = null;
        this.mInitialized = false;

        // The pattern has minute precision and a literal Z, so the zone must be UTC for the text
        // to be correct: a Date at 14:05:59 UTC formats as that day's yyyy-MM-dd followed by
        // T14:05Z, with seconds dropped. Without setTimeZone the device's local time would be
        // printed under the Z suffix.
        this.mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        this.mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Save configuration object
        this.mConfig = config;

        // Save listeners and context
        this.mChannelGuideDBCallback = channelGuideDBCallback;

        this.mContext = context;

        // With a null config no client is built and mInitialized stays false, so each fetch
        // reports an error with code -1 instead of sending a request.
        if (config != null) {
            // Extract settings from config object
            this.mAppKey = (this.mConfig.has(PARAM_API_KEY_NAME) ? this.mConfig.get(PARAM_API_KEY_NAME).getAsString() : "");
            this.mLineupID = (this.mConfig.has(PARAM_LINEUP_ID_NAME) ? this.mConfig.get(PARAM_LINEUP_ID_NAME).getAsString() : "");

            // Construct the Retrofit2 API client
            this.mApiClient = GracenoteApiClient.getClient(mAppKey, mLineupID);
            // Set even when either config field was absent and became an empty string, so being
            // initialized only shows that a config object was given.
            this.mInitialized = true;
        }
    }

    /**
     * True indicates whether or not an instance of this API class has been
     * initialized. Otherwise, false.
     */
    public boolean isInitialized() {
        return this.mInitialized;
    }

    /**
     * Fetches the station lineup for the API config's specified lineup ID
     */
    @Override
    public void fetchLineup() {
        AppLog.d(TAG, "(fetchLineup)");

        // Guard shared by the three fetch methods; here the error is reported to the callback
        // directly from the calling method, while real results arrive later through a response
        // delegate.
        if (!this.mInitialized) {
            AppLog.e(TAG, "(fetchLineup) Cannot call API method. API not initialized");

            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onLineupLoadError(
                        -1,
                        "(fetchLineup) Cannot call API method. API not initialized");
            }

            return;
        }

        Call<List<GracenoteApi.GracenoteStation>> call;
        GracenoteApi api;

        // A new service proxy is created from the shared client on each call; the request runs
        // asynchronously and reports through FetchLineupResponseDelegate.
        api = mApiClient.create(GracenoteApi.class);
        call = api.fetchLineup();
        call.enqueue(new FetchLineupResponseDelegate());
    }

    /**
     * Fetches upcoming airings for the specified channels
     *
     * @param stationIDs Callsign(s) of station(s) to fetch airings for
     */
    @Override
    public void fetchAirings(List<String> stationIDs, Date startDate, Date endDate) {
        AppLog.d(TAG, "(fetchAirings) - start: %1$s, end: %2$s, stations: %3$s",
                  startDate,
                  endDate,
                  stationIDs);

        if (!this.mInitialized) {
            AppLog.e(TAG, "(fetchAirings) Cannot call API method. API not initialized");

            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onAiringsLoadError(
                        -1,
                        "(fetchAirings) Cannot call API method. API not initialized");
            }

            return;
        }

        // Station IDs are sent as one comma-separated value, for example ["A", "B"] becomes "A,B";
        // an empty list becomes an empty string.
        String callsigns = TextUtils.join(",", stationIDs);
        String start = mDateFormat.format(startDate);
        String end = mDateFormat.format(endDate);

        Call<List<GracenoteApi.GracenoteStation>> call;
        GracenoteApi api;

        api = mApiClient.create(GracenoteApi.class);
        // Requests detailed records with medium 16x9 images; the seventh argument is null and the
        // last flag is true, the same as in fetchAiring.
        call = api.fetchAirings(
               callsigns,
               start,
               end,
               DETAIL_LEVEL_DETAILED,
               IMAGE_SIZE_MEDIUM,
               IMAGE_ASPECT_16x9,
               null,
               true);
        // The delegate keeps the requested IDs so onAiringsFetched can report which stations were
        // asked for alongside the returned list.
        call.enqueue(new FetchAiringsResponseDelegate(stationIDs));
    }

    /**
     * Fetches upcoming airings for the specified channel
     *
     * @param stationID Callsign of the station to fetch airings for
     */
    @Override
    public void fetchAiring(String stationID, Date startDate) {
        AppLog.d(TAG, "(fetchAiring) - start: %1$s, station: %2$s",
                 startDate,
                 stationID);

        if (!this.mInitialized) {
            AppLog.e(TAG, "(fetchAiring) Cannot call API method. API not initialized");

            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onAiringsLoadError(
                        -1,
                        "(fetchAiring) Cannot call API method. API not initialized");
            }

            return;
        }

        String start = mDateFormat.format(startDate);

        Call<List<GracenoteApi.GracenoteStation>> call;
        GracenoteApi api;

        api = mApiClient.create(GracenoteApi.class);
        // Same request as fetchAirings but for one station with only a start time; null is passed
        // where fetchAirings passes the end time.
        call = api.fetchAirings(
               stationID,
               start,
               null,
               DETAIL_LEVEL_DETAILED,
               IMAGE_SIZE_MEDIUM,
               IMAGE_ASPECT_16x9,
               null,
               true);

        // The single ID is wrapped in a list so both fetch methods share
        // FetchAiringsResponseDelegate and the callback always receives a list of requested IDs.
        List<String> stationIDs = new ArrayList<>();
        stationIDs.add(stationID);
        call.enqueue(new FetchAiringsResponseDelegate(stationIDs));
    }

    //-------------------------------------------------------------------------------------------
    // Helper Classes
    //-------------------------------------------------------------------------------------------

    private class FetchLineupResponseDelegate implements Callback<List<GracenoteApi.GracenoteStation>> {
        @Override
        public void onResponse(
               Call<List<GracenoteApi.GracenoteStation>> call,
              Response<List<GracenoteApi.GracenoteStation>> response) {

               if (response.isSuccessful()) {
                   // A successful response with no body is reported as an empty list, so
                   // onLineupFetched never receives null.
                   List<GracenoteApi.GracenoteStation> lineup_stations = response.body() != null ? response.body() : new ArrayList<GracenoteApi.GracenoteStation>();

                   AppLog.d(TAG, "(fetchLineup) - Total count: " + lineup_stations.size());

                   if (mChannelGuideDBCallback != null) {
                       mChannelGuideDBCallback.onLineupFetched(lineup_stations);
                   }
               } else {
                   AppLog.e(TAG, String.format(
                           "(fetchLineup) HTTP error in response while fetching station lineup. Return code: %1$d, Message:%2$s",
                            response.code(),
                            response.message()));

                   // HTTP errors pass the server's status code through, while transport failures
                   // in onFailure use -1 like the not-initialized case, so a listener can tell
                   // them apart.
                   if (mChannelGuideDBCallback != null) {
                       mChannelGuideDBCallback.onLineupLoadError(
                               response.code(),
                               response.message());
                   }
               }
        }

        @Override
        public void onFailure(Call<List<GracenoteApi.GracenoteStation>> call, Throwable t) {
            // The placeholders stay only when the throwable is null; the message can still become
            // null if the throwable has none, and the cause text comes only from the direct cause.
            String message = "<null>";
            String cause = "<null>";

            if (t != null) {
                message = t.getMessage();

                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }

            AppLog.e(TAG, "(fetchLineup) Call error in response while fetching station lineup. Cause: %1$s, Message:%2$s",
                     cause, message);

            if (mChannelGuideDBCallback != null) {
                // Only the top-level message reaches the callback; the cause is logged but not
                // forwarded.
                mChannelGuideDBCallback.onLineupLoadError(-1, message);
            }
        }
    }

    private class FetchAiringsResponseDelegate implements Callback<List<GracenoteApi.GracenoteStation>> {
        /**
         * The requested IDs as the caller gave them, handed to onAiringsFetched together with the
         * returned stations.
         */
        private List<String> stationIDs;

        public FetchAiringsResponseDelegate(List<String> stationIDs) {
            this.stationIDs = stationIDs;
        }

        @Override
        public void onResponse(
               Call<List<GracenoteApi.GracenoteStation>> call,
              Response<List<GracenoteApi.GracenoteStation>> response) {

               if (response.isSuccessful()) {
                   // As with the lineup, a successful response with no body becomes an empty list
                   // before onAiringsFetched is called.
                   List<GracenoteApi.GracenoteStation> stations = response.body() != null ? response.body() : new ArrayList<GracenoteApi.GracenoteStation>();

                   AppLog.d(TAG, "(fetchAirings) - Total count: " + stations.size());

                   if (mChannelGuideDBCallback != null) {
                       mChannelGuideDBCallback.onAiringsFetched(stations, stationIDs);
                   }
               } else {
                   AppLog.e(TAG, "(fetchAirings) HTTP error in response while fetching station lineup. Return code: %1$d, Message:%2$s",
                            response.code(),
                            response.message());

                   if (mChannelGuideDBCallback != null) {
                       mChannelGuideDBCallback.onAiringsLoadError(
                               response.code(),
                               response.message());
                   }
               }
        }

        @Override
        public void onFailure(Call<List<GracenoteApi.GracenoteStation>> call, Throwable t) {
            String message = "<null>";
            String cause = "<null>";

            if (t != null) {
                message = t.getMessage();

                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }

            AppLog.e(TAG, "(fetchAirings) Call error in response while fetching station lineup. Cause: %1$s, Message:%2$s",
                     cause,
                     message);

            if (mChannelGuideDBCallback != null) {
                // Uses the same -1 code as the not-initialized path in fetchAirings and
                // fetchAiring, so listeners see one code for any failure that has no HTTP status.
                mChannelGuideDBCallback.onAiringsLoadError(-1, message);
            }
        }
    }
}
