package com.welvanex.hangtime.provider.guideprovider;

import com.welvanex.hangtime.model.GuideChannel;

import java.util.List;

/**
 * Interface for callback from DB implementation to client(s).
 */
interface ChannelGuideDBCallback {
    /**
     * Signals receipt of new page.
     * @param pageNum Page number (starting from 1).
     * @param channelGuideList List of channels returned in response to page request.
     * @param hasMorePages True if more pages available. False when we have retrieved the last page.
     */
    void onChannelFetched(int pageNum, List<? extends GuideChannel> channelGuideList, boolean hasMorePages);

    /**
     * Signals error occurred in DB while retrieving requested Channel Guide page.
     * @param pageNum Page number we attempted to load.
     * @param code Error code.
     * @param message Error message.
     */
    void onChannelLoadError(int pageNum, int code, String message);
}
