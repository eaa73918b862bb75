/*
 * Turns the lineup reply into VidgoStation objects and hands them to the guide's callback.
 * initialize stores the callback and sets the flag that fetchLineup checks, so it must run before
 * any fetch. fetchLineup sends the request in the background; its reply goes through toStations to
 * onLineup, while a failed reply goes to onLineupError. Both are protected hooks, and
 * VidgoSQLStationDBImpl overrides them to keep a lineup and hand it on after a later error.
 */
package com.welvanex.vidgo.provider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.VidgoCMSApi;
import com.welvanex.hangtime.provider.TVGuideIntf;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.vidgo.model.Medium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the station lineup from VidgoCMSApi.fetchLineup (the vidgo channel media) and reports the
 * stations or the error through the callback given to initialize(). Until initialize() runs, a
 * fetch only reports an error.
 */
public class VidgoAPIStationDBImpl implements TVGuideIntf.TVStationDBIntf {
    /**
     * Package-visible so that the subclass's log lines carry the same tag.
     */
    static final String TAG = "VidgoAPIStationDBImpl";
    /**
     * Protected so the subclass can hand its stored lineup straight to the guide; null until
     * initialize runs, and while null the two hooks report nothing.
     */
    protected TVGuideIntf.TVGuideDBCallback mChannelGuideDBCallback;
    private Context mContext;
    /**
     * Set only by initialize and never cleared, so one initialize covers every later fetch.
     */
    private boolean mInitialized;

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVStationDBIntf
    public void initialize(JsonObject json, TVGuideIntf.TVGuideDBCallback callback, Context context) {
        mChannelGuideDBCallback = callback;
        mContext = context;
        mInitialized = true;
    }

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVStationDBIntf
    public void fetchLineup() {
        AppLog.d(TAG, "(fetchLineup)");
        if (!mInitialized) {
            AppLog.e(TAG, "(fetchLineup) Cannot call API method. API not initialized");
            // Before initialize the callback is still null, so this error reaches no one and only
            // the log line above shows it.
            onLineupError(-1, "(fetchLineup) Cannot call API method. API not initialized");
            return;
        }

        // A new API object is built for each fetch; enqueue returns at once and the result arrives
        // in exactly one of the two methods below.
        Call<VidgoCMSApi.VidgoSinceResponse> call = ThorApiClient.getClient().create(VidgoCMSApi.class).fetchLineup();
        call.enqueue(new Callback<VidgoCMSApi.VidgoSinceResponse>() {
            @Override
            public void onResponse(Call<VidgoCMSApi.VidgoSinceResponse> call, Response<VidgoCMSApi.VidgoSinceResponse> response) {
                // A successful status with no body counts as an error, so a 204 reply goes on as
                // onLineupError(204, message).
                if (response.isSuccessful() && response.body() != null) {
                    List<VidgoStation> stations = toStations(response.body());
                    AppLog.d(TAG, "(fetchLineup) - Total count: " + stations.size());
                    onLineup(stations);
                } else {
                    AppLog.e(TAG, String.format("(fetchLineup) HTTP error in response while fetching station " +
                                                        "lineup. Return code: %1$d, Message:%2$s",
                                                response.code(), response.message()));
                    // The code passed on is the HTTP status, for example 404 or 500.
                    onLineupError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<VidgoCMSApi.VidgoSinceResponse> call, Throwable t) {
                String message = t != null ? t.getMessage() : null;
                AppLog.e(TAG, "(fetchLineup) Call error in response while fetching station lineup. Message: " + message);
                // -1 marks a failure with no HTTP reply, the same code used for the uninitialized
                // case.
                onLineupError(-1, message);
            }
        });
    }

    /**
     * One station per medium with a reference, in server order. The category is the name of the
     * category whose path is the medium's category path, else TVGuideProvider.CATEGORY_UNCLASSIFIED.
     * Media with an "external:" reference become ExternalSourceStation.
     */
    static List<VidgoStation> toStations(VidgoCMSApi.VidgoSinceResponse lineup) {
        // Maps category path to name; when two categories share a path, the later one wins.
        Map<String, String> categoryNames = new HashMap<>();
        if (lineup.getCategories() != null) {
            for (VidgoCMSApi.VidgoCMSCategory category : lineup.getCategories()) {
                if (category != null && category.getPath() != null) {
                    categoryNames.put(category.getPath(), category.getName());
                }
            }
        }

        List<VidgoStation> stations = new ArrayList<>();
        if (lineup.getMedia() != null) {
            for (VidgoCMSApi.VidgoCMSMedium cmsMedium : lineup.getMedia()) {
                // Media without a reference are skipped, so no station is made without an id.
                if (cmsMedium == null || TextUtils.isEmpty(cmsMedium.getReference())) {
                    continue;
                }
                Medium medium = cmsMedium.getAsVeygoType();
                // The subclass is chosen by reference prefix so that callers can reject external
                // stations with instanceof.
                VidgoStation station = medium.getReference().startsWith(TVGuideProvider.TV_GUIDE_EXTERNAL_SOURCE_VIDEO)
                        ? new ExternalSourceStation(medium) : new VidgoStation(medium);
                String category = categoryNames.get(medium.getCategoryPath());
                // A medium with no path, or with a path not in the map, gets null here; a category
                // whose name is null or empty gets the same result.
                station.setCategory(TextUtils.isEmpty(category) ? TVGuideProvider.CATEGORY_UNCLASSIFIED : category);
                stations.add(station);
            }
        }
        return stations;
    }

    protected void onLineup(List<VidgoStation> stations) {
        // The null check covers a hook reached before initialize.
        if (mChannelGuideDBCallback != null) {
            mChannelGuideDBCallback.onLineupFetched(stations);
        }
    }

    protected void onLineupError(int errCode, String msg) {
        if (mChannelGuideDBCallback != null) {
            mChannelGuideDBCallback.onLineupLoadError(errCode, msg);
        }
    }
}
