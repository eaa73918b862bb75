package com.welvanex.vidgo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.provider.TVGuideIntf;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.vidgo.model.VidgoSessionData;
import com.welvanex.vidgo.provider.VidgoStation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks guide stations with what the user's vidgo plan includes. The plan (comma-separated
 * package ids) comes from the session data kept by AccountManager; local packages ("id-dma") only
 * count for the current DMA.
 */
public class VidgoSessionManager implements TVGuideIntf.TVGuideSubscriptionHandler {
    private static final String TAG = "VidgoSessionManager";
    private static VidgoSessionManager sInstance;
    private String mSubPlan = "";

    public static synchronized VidgoSessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new VidgoSessionManager();
        }
        return sInstance;
    }

    private VidgoSessionManager() {}

    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVGuideSubscriptionHandler
    public void initialize(JsonObject json, Context context) {
        setSubPlan(context);
    }

    /**
     * A vidgo station is subscribed when one of its medium's packages is in the plan or in the
     * plan's packages for the current location. It is allowed in the current DMA when it has no
     * local package or one for the last known DMA. Other stations are left as they are.
     */
    @Override  // com.welvanex.hangtime.provider.TVGuideIntf.TVGuideSubscriptionHandler
    public void enrichWithSubscription(Map<String, TVGuideStation> stationMap) {
        setSubPlan(null);
        Set<String> userPackages = new HashSet<>(Arrays.asList(mSubPlan.split(",")));
        userPackages.addAll(Arrays.asList(GeoLocationUtil.getInstance().getlastPackageList()));
        userPackages.remove("");
        String dmaSuffix = "-" + GeoLocationUtil.getInstance().getLastDMA();

        for (TVGuideStation station : stationMap.values()) {
            if (!(station instanceof VidgoStation) || ((VidgoStation) station).getMedium() == null) {
                continue;
            }
            List<String> packages = ((VidgoStation) station).getMedium().getPackages();
            boolean subscribed = false;
            boolean local = false;
            boolean inDMA = false;
            if (packages != null) {
                for (String p : packages) {
                    subscribed |= userPackages.contains(p);
                    if (p != null && p.contains("-")) {
                        local = true;
                        inDMA |= p.endsWith(dmaSuffix);
                    }
                }
            }
            station.setSubscribed(subscribed);
            station.setAllowedInCurrentDMA(!local || inDMA);
        }
        AppLog.d(TAG, "(enrichWithSubscription) - plan: " + mSubPlan + ", stations: " + stationMap.size());
    }

    /** Reads the plan of the current vidgo session; "" when there is none. */
    public void setSubPlan(Context context) {
        VidgoSessionData sessionData = AccountManager.getInstance().getVidgoSessionData();
        String plan = sessionData != null ? sessionData.getPlan() : null;
        mSubPlan = TextUtils.isEmpty(plan) ? "" : plan;
    }

    public String getSubPlan() {
        return mSubPlan;
    }
}
