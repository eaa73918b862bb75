package com.welvanex.hangtime.provider;

import android.content.Context;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.model.TVGuideStation;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Contracts between the TV guide provider, its lineup, airing and subscription sources, and its
 * consumers.
 */
public interface TVGuideIntf {
    public interface TVGuideConsumer {
        void onStationListUpdated(List<Integer> changedIndexes);
        void onStationListCleared();
        void onStationListLoadError(int errCode, String msg);
        /**
         * preJoinHangCallProvider treats this, like an update or a load error, as the guide having
         * finished.
         */
        void onStationListCallIgnored();
    }

    /**
     * Data sources receive JSON configuration at initialize and report back through the given
     * TVGuideDBCallback.
     */
    public interface TVStationDBIntf {
        void initialize(JsonObject json, TVGuideDBCallback cb, Context ctx);
        void fetchLineup();
    }

    public interface TVProgramDBIntf {
        void initialize(JsonObject json, TVGuideDBCallback cb, Context ctx);
        void fetchAiring(String stationId, Date startTime);
        void fetchAirings(List<String> stationIds, Date startTime, Date endTime);
    }

    public interface TVGuideSubscriptionHandler {
        void initialize(JsonObject json, Context ctx);
        void enrichWithSubscription(Map<String, TVGuideStation> stationMap);
    }

    /**
     * Each fetch request is answered by either its fetched callback or its matching load-error
     * callback.
     */
    public interface TVGuideDBCallback {
        /**
         * Called after a request to fetch channel lineup from database is made
         */
        void onLineupFetched(List<? extends TVGuideStation> stationList);

        /**
         * Called if an error occurs during call to fetch lineup
         * @param errCode  The error code
         * @param msg  The message associated with the error
         */
        void onLineupLoadError(int errCode, String msg);

        /**
         * Called after airing information for a list of channels are available
         */
        void onAiringsFetched(List<? extends TVGuideStation> stationList, List<String> channelIds);

        /**
         * Called if an error occurs during call to fetch list of airings
         * @param errCode  The error code
         * @param msg  The message associated with the error
         */
        void onAiringsLoadError(int errCode, String msg);
    }
}
