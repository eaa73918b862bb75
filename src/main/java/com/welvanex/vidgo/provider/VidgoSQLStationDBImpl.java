package com.welvanex.vidgo.provider;

import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The vidgo lineup with a stored copy: every fetched lineup is kept, and when a later fetch fails
 * the kept lineup is handed on instead of the error. Nothing is kept before the first success.
 */
public class VidgoSQLStationDBImpl extends VidgoAPIStationDBImpl {
    private List<VidgoStation> mStoredLineup;

    @Override
    protected void onLineup(List<VidgoStation> stations) {
        if (!stations.isEmpty()) {
            mStoredLineup = new ArrayList<>(stations);
        }
        super.onLineup(stations);
    }

    @Override
    protected void onLineupError(int errCode, String msg) {
        if (mStoredLineup != null && mChannelGuideDBCallback != null) {
            AppLog.d(TAG, "(fetchLineup) - using the stored lineup after error " + errCode);
            mChannelGuideDBCallback.onLineupFetched(new ArrayList<>(mStoredLineup));
        } else {
            super.onLineupError(errCode, msg);
        }
    }
}
