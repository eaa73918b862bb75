/*
 * Immutable holder for a video-on-demand switch target: a PlayerSync paired with a station id, a
 * title and a start/end time window, all set once in the constructor and read back through
 * getters.
 */
package com.welvanex.hangtime.model;

import com.welvanex.sdk.api.models.PlayerSync;

public class VODToSwitch {
    private final PlayerSync playerSync;
    private final String stationId;
    private final String title;
    private final long startTime;
    private final long endTime;


    /**
     * The parameter order differs from the field order: title comes last, after the two times.
     */
    public VODToSwitch(PlayerSync playerSync, String stationId, long startTime, long endTime,
                        String title) {
        this.playerSync = playerSync;
        this.stationId = stationId;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public PlayerSync getPlayerSync() {
        return playerSync;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
