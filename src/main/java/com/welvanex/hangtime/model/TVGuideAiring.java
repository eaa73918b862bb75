/*
 * Describes one scheduled airing in the TV guide: its times, rating and program. Default methods
 * classify it for playback against the device clock.
 */
package com.welvanex.hangtime.model;

import com.welvanex.hangtime.api.ThorGuideApi;

import java.util.Date;

public interface TVGuideAiring extends TvGuide {

    /** Annotations for the int airing and view types (TvGuide). */
    @interface AiringType {}
    @interface ViewType {}

    enum PlayableType {
        LIVE, START_OVER, CATCH_UP, INVALID
    }

    /**
     * Times are compared as epoch millis. Example: an airing that ended 30 minutes ago is not
     * live, its end is before now minus 120000 ms, and 1800000 ms is not over 43200000 ms, so it
     * is START_OVER. An airing that has not started yet, or ended less than two minutes ago, is
     * INVALID.
     */
    default PlayableType getPlayableType() {
        long nowTime = new Date().getTime();
        if (getStartTime().getTime() <= nowTime && getEndTime().getTime() >= nowTime) {
            return PlayableType.LIVE;
        } else if (getEndTime().getTime() > nowTime - 120000L){//2 minutes ago
            return PlayableType.INVALID;
        } else if (nowTime - getEndTime().getTime() > 43200000L) {// 12 hours
            return  PlayableType.INVALID;
        }

        return PlayableType.START_OVER;
    }

    long getDuration();
    String getRating();
    Date getEndTime();
    Date getStartTime();
    TVGuideProgram getProgram();

    default ThorGuideApi.Policy getPolicy() {
        return null;
    }

    default Long getId() { return null; }

    /**
     * True only when the start time, the policy and its startover date all exist and the current
     * time is strictly after the start and before the startover date. With the default getPolicy
     * returning null, this is always false.
     */
    default boolean isStartOverEnabled() {
        return getStartTime() != null && getPolicy() != null && getPolicy().getStartover() != null &&
                (System.currentTimeMillis() > getStartTime().getTime() && System.currentTimeMillis() < getPolicy().getStartover().getTime());
    }
}
