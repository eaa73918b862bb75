/*
 * Immutable holder for a switch to a YouTube item: a PlayerSync with a content id, a delivery type
 * and a content title, all set in the constructor and exposed only through getters.
 */
package com.welvanex.hangtime.model;

import com.welvanex.sdk.api.models.PlayerSync;

public class YoutubeVideoToSwitch {
    private final PlayerSync mPlayerSyncOfYoutubeVideoToSwitch;
    private final String mContentId;
    private final String mDeliveryType;
    private final String mContentTitle;

    /**
     * Arguments are stored as given, with no null or empty checks, so the getters may return null.
     */
    public YoutubeVideoToSwitch(PlayerSync mPlayerSyncOfYoutubeVideoToSwitch,
                                String mContentId,
                                String mDeliveryType,
                                String mContentTitle) {
        this.mPlayerSyncOfYoutubeVideoToSwitch = mPlayerSyncOfYoutubeVideoToSwitch;
        this.mContentId = mContentId;
        this.mDeliveryType = mDeliveryType;
        this.mContentTitle = mContentTitle;
    }

    public PlayerSync getPlayerSyncOfYoutubeVideoToSwitch() {
        return mPlayerSyncOfYoutubeVideoToSwitch;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getDeliveryType() {
        return mDeliveryType;
    }

    public String getContentTitle() {
        return mContentTitle;
    }
}
