package com.welvanex.hangtime.provider.guideprovider;

/**
 * Defines an interface to the Guide DB
 */
interface ChannelGuideDBIntf {

    /**
     * Sets callback for DB to report results back. Only one client is supported.
     * @param callback Callback handler.
     */
    void setDBCallback(ChannelGuideDBCallback callback);

    /**
     * Fetches one page of the Program Guide.
     * @param pageNum Page number to be fetched (numbered starting with 1).
     * @param pageSize Number of records to fetch.
     */
    void fetchPage(int pageNum, int pageSize);

    /**
     * Fetches entire Guide file for a specified Channel.
     * @param channelId Channel id to fetch.
     * @param consumer Subscriber for receiving the results of this operation.
     */
    void fetchChannel(int channelId, ChannelGuideProvider.SingleChannelGuideConsumer consumer);
}
