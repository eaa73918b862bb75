/*
 * Fetches TV airings for one or more stations over HTTP and hands them to a guide callback as
 * station objects. initialize must run first, because it builds the UTC date formatter and stores
 * the callback. Until it has run, both fetch methods report an error through the callback instead
 * of calling the API. Each fetch formats its dates, builds a request through ThorApiClient and
 * ThorGuideApi, and enqueues it with a callback made by CallbackDelegate, which remembers the
 * station IDs that were asked for. On a reply, each grouped result becomes a VidgoStation with
 * that group's airings and station ID, and the list goes to onAiringsFetched; HTTP errors and call
 * failures go to onAiringsLoadError.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.model.MediumType;
import com.welvanex.vidgo.provider.VidgoStation;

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

class ProgramDBImpl implements TVGuideIntf.TVProgramDBIntf {
    static final String TAG = "ProgramDBImpl";
    /**
     * The single receiver of results and errors from both fetch methods. Every use is
     * null-checked, so with no callback, results are built and logged but then dropped.
     */
    private TVGuideIntf.TVGuideDBCallback mChannelGuideDBCallback;
    private Context mContext;
    /**
     * Set in initialize with a UTC zone, so the device's local time zone never shifts the
     * requested window. Seconds are not in the pattern, so an instant at 14:30:59 UTC is sent with
     * the time part T14:30Z.
     */
    private DateFormat mDateFormat;
    /**
     * False until initialize completes. Both fetch methods test it before using mDateFormat, which
     * is still null before then.
     */
    private boolean mInitialized;

    ProgramDBImpl() {}

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVProgramDBIntf
    public void initialize(JsonObject json, TVGuideIntf.TVGuideDBCallback callback, Context context) {
        // Cleared first and set true only after the formatter and callback are in place.
        mInitialized = false;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mChannelGuideDBCallback = callback;
        mContext = context;
        mInitialized = true;
    }

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVProgramDBIntf
    public void fetchAirings(List<String> stationIds, Date start, Date end) {
        AppLog.d(TAG, "(fetchAirings) - start: %1$s, end: %2$s, stations: %3$s", start, end, stationIds);

        // Without this guard, mDateFormat.format would be called on null. The code -1 is used for
        // failures that have no HTTP status.
        if (!mInitialized) {
            AppLog.e(TAG, "(fetchAirings) Cannot call API method. API not initialized");
            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onAiringsLoadError(-1, "(fetchAirings) Cannot call API method. API not " +
                        "initialized");
            }
            return;
        }

        // All stations go in one comma-separated parameter, for example ["12","34"] becomes
        // "12,34".
        final String joinedStationIds = TextUtils.join(",", stationIds);
        final String startDate = mDateFormat.format(start);
        final String endDate = mDateFormat.format(end);

        // The delegate keeps the requested list, so onAiringsFetched can report what was asked for
        // alongside what came back, even when the server returns fewer groups.
        final CallbackDelegate delegate = new CallbackDelegate(stationIds);
        final Callback<List<ThorGuideApi.AiringsGroupedById>> callback = delegate.getDelegate();
        // A ThorGuideApi proxy is created from the shared client on every fetch; this is the
        // four-argument getAirings with an end date.
        Call<List<ThorGuideApi.AiringsGroupedById>> call = ThorApiClient.getClient().create(ThorGuideApi.class)
                                                                        .getAirings(
                                                                                joinedStationIds, startDate, endDate, 20);
        // enqueue runs the request asynchronously, so this method returns before any callback
        // method fires.
        call.enqueue(callback);
    }

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVProgramDBIntf
    public void fetchAiring(String stationID, Date startTime) {
        AppLog.d(TAG, "(fetchAiring) - start: %1$s, station: %2$s", startTime, stationID);

        if (!mInitialized) {
            AppLog.e(TAG, "(fetchAiring) Cannot call API method. API not initialized");
            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onAiringsLoadError(-1, "(fetchAiring) Cannot call API method. API not " +
                        "initialized");
            }
            return;
        }

        // The single station is wrapped in a list so the shared delegate reports it to
        // onAiringsFetched in the same form as a multi-station fetch.
        List<String> idList = new ArrayList<>();
        idList.add(stationID);
        // Only a start time is formatted; the three-argument getAirings is called with the bare
        // station ID and no end date.
        final String startTimeStr = mDateFormat.format(startTime);

        final CallbackDelegate delegate = new CallbackDelegate(idList);
        final Callback<List<ThorGuideApi.AiringsGroupedById>> callback = delegate.getDelegate();
        Call<List<ThorGuideApi.AiringsGroupedById>> call = ThorApiClient.getClient().create(ThorGuideApi.class)
                                                                        .getAirings(
                                                                                stationID, startTimeStr, 1);
        call.enqueue(callback);
    }

    /**
     * Builds the Retrofit callback for one request and binds it to the station IDs that request
     * asked for. It reads mChannelGuideDBCallback from the outer instance when the reply arrives,
     * not when the request is sent.
     */
    private class CallbackDelegate {
        private List<String> stationIDs;

        public CallbackDelegate(List<String> stationIDs) {
            // A null list is replaced with an empty one, so onAiringsFetched never receives null
            // for the requested IDs.
            if (stationIDs != null) {
                this.stationIDs = stationIDs;
            }
            else {
                this.stationIDs = new ArrayList<>();
            }
        }

        /**
         * Returns a new anonymous callback on each call; all of them share this delegate's
         * stationIDs.
         */
        public Callback<List<ThorGuideApi.AiringsGroupedById>> getDelegate() {
            return new Callback<List<ThorGuideApi.AiringsGroupedById>>() {
                @Override
                public void onResponse(Call<List<ThorGuideApi.AiringsGroupedById>> call, Response<List<ThorGuideApi.AiringsGroupedById>> response) {

                    AppLog.d(TAG, "(fetchAirings) - on Response()");

                    // isSuccessful is true only for 2xx status codes; any other code takes the
                    // error branch below.
                    if (response.isSuccessful()) {
                        AppLog.d(TAG, "(fetchAirings) - successful");

                        List<VidgoStation> vidgoStationList = new ArrayList<>();
                        List<ThorGuideApi.AiringsGroupedById> allAirings = response.body();
                        // A 2xx reply with no body is treated as zero groups, so the callback
                        // still fires, with an empty station list.
                        if (allAirings == null) {
                            allAirings = new ArrayList<>();
                        }

                        for (ThorGuideApi.AiringsGroupedById bystation : allAirings) {
                            List<ThorGuideApi.Airing> airings = bystation.getAiringsForStationId();

                            // Each station wraps a Medium whose fields are all empty strings,
                            // zeros or nulls apart from the VIDEOONDEMAND type. Only the airings
                            // and station ID are filled in afterwards.
                            final VidgoStation vidgoStation = new VidgoStation(new Medium("",
                                                                                                  MediumType.VIDEOONDEMAND,
                                                                                                  "",
                                                                                                  "",
                                                                                                  "",
                                                                                                  "",
                                                                                                  "",
                                                                                                  0,
                                                                                                  null,
                                                                                                  0,
                                                                                                  null,
                                                                                                  0,
                                                                                                  0,
                                                                                                  0,
                                                                                                  "",
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  null,
                                                                                                  0,
                                                                                                  null,
                                                                                                  null,
                                                                                                  ""));
                            // airings may be null here and is passed on unchanged; the check below
                            // affects logging only.
                            vidgoStation.setAirings(airings);

                            //log
                            if (airings != null && airings.size() > 0) {
                                for (ThorGuideApi.Airing airing :airings) {
                                    // Airings with no episode title are skipped in the log, but
                                    // they stay on the station.
                                    if (airing != null && !TextUtils.isEmpty(airing.getEpisodeTitle())) {
                                        AppLog.d(TAG, "(fetchAirings) - adding airing: station: " + airing.getStationId() + " callsign " + airing.getCallSign() + " episode: " + airing.getEpisodeTitle() + " policy: startoover - " + airing.getPolicy().getStartover());
                                    }
                                }
                            }
                            else {
                                AppLog.d(TAG, "(fetchAirings) - cant add airing bc it is empty");
                            }

                            // The station ID comes from the response group, not the request, so
                            // the order and count of vidgoStationList follow the server reply.
                            vidgoStation.setStationID(bystation.getStationId());
                            vidgoStationList.add(vidgoStation);
                        }

                        AppLog.d(TAG, "(fetchAirings) - Total count: " + vidgoStationList.size());

                        if (mChannelGuideDBCallback != null) {
                            // For example, a request for ["12","34"] answered with one group
                            // yields a one-element station list and the two-element requested
                            // list.
                            mChannelGuideDBCallback.onAiringsFetched(vidgoStationList, stationIDs);
                        }
                    }
                    else {
                        // The HTTP status and message are forwarded unchanged, so receivers can
                        // tell a server error apart from the local -1 code.
                        AppLog.e(TAG, String.format("(fetchAirings) HTTP error in response while fetching " +
                                                            "station lineup. Return code: %1$d, Message:%2$s",
                                                    response.code(),
                                                    response.message()));
                        if (mChannelGuideDBCallback != null) {
                            mChannelGuideDBCallback.onAiringsLoadError(response.code(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ThorGuideApi.AiringsGroupedById>> call, Throwable t) {
                    // The defaults keep the log line readable when the throwable or its cause is
                    // null. message can still end up null if getMessage returns null.
                    String message = "<null>";
                    String cause = "<null>";
                    if (t != null) {
                        message = t.getMessage();
                        if (t.getCause() != null) {
                            cause = t.getCause().getMessage();
                        }
                    }
                    AppLog.e(TAG, String.format("(fetchAirings) Call error in response while fetching station " +
                                                        "lineup. Cause: %1$s, Message:%2$s", cause, message));
                    if (mChannelGuideDBCallback != null) {
                        // Network or conversion failures have no HTTP status, so -1 is reported,
                        // the same code as the not-initialized case.
                        mChannelGuideDBCallback.onAiringsLoadError(-1, message);
                    }
                }
            };
        }
    }
}
