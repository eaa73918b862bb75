package com.welvanex.hangtime.provider.guideprovider;

import android.text.TextUtils;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implementation of DB for Playlist Channel Guides.
 * Supports REST/Web api client to Thor server.
 */
class PlaylistGuideDBImpl implements ChannelGuideDBIntf {

    private static final String TAG = ChannelGuideProvider.TAG;

    private ChannelGuideDBCallback mChannelGuideDBCallback;

    // Used for single channel download transaction
    private ChannelGuideProvider.SingleChannelGuideConsumer mSingleChannelGuideConsumer;
    /**
     * Single-channel fields hold only the latest request. ChannelGuideProvider.fetchChannel
     * creates a new instance per call, so those requests do not share them.
     */
    private int mChannelId;

    /**
     * Sets callback for DB to report results back. Only one client is supported.
     *
     * @param callback Callback handler.
     */
    @Override
    public void setDBCallback(ChannelGuideDBCallback callback) {
        mChannelGuideDBCallback = callback;
    }

    /**
     * Fetches one page of the Program Guide.
     *
     * @param pageNum  Page number to be fetched (numbered starting with 1).
     * @param pageSize Number of records to fetch.
     */
    @Override
    public void fetchPage(int pageNum, int pageSize) {
        ChannelApi api = ThorApiClient.getClient().create(ChannelApi.class);
        Call<ChannelApi.PlaylistGuidePage> call = api.getPlaylistGuide(pageNum, pageSize);
        // The request runs asynchronously. Results arrive through the callback set by
        // setDBCallback, never as a return value.
        call.enqueue(new ResponseDelegate(pageNum));
    }

    /**
     * Fetches entire Guide file for a specified Channel.
     *
     * @param channelId Channel id to fetch.
     * @param consumer  Subscriber for receiving the results of this operation.
     */
    @Override
    public void fetchChannel(int channelId, ChannelGuideProvider.SingleChannelGuideConsumer consumer) {
        mSingleChannelGuideConsumer = consumer;
        mChannelId = channelId;

        ChannelApi api = ThorApiClient.getClient().create(ChannelApi.class);
        Call<List<PlaylistProgram>> call = api.getPlaylist(channelId);
        call.enqueue(new SingleChannelResponseDelegate());
    }

    /*
     * Callback handler for page requests
     */
    private class ResponseDelegate implements retrofit2.Callback<ChannelApi.PlaylistGuidePage> {
        /**
         * Page number this request was sent with. Responses report it, so the provider can tell
         * an answer to an earlier request from the one it awaits.
         */
        private final int mFetchPageNum;

        ResponseDelegate(int pageNum) {
            mFetchPageNum = pageNum;
        }

        @Override
        public void onResponse(Call<ChannelApi.PlaylistGuidePage> call, Response<ChannelApi.PlaylistGuidePage> response) {
            // Errors still return a full response
            if (response.isSuccessful()) {
                // Retrieve/cache body
                ChannelApi.PlaylistGuidePage playlistGuidePage = response.body();

                // Check if more pages
                boolean hasMorePages = !TextUtils.isEmpty(playlistGuidePage.next);

                // Retrieve Channels received in response
                List<PlaylistChannel> channelList = playlistGuidePage.channelGuideList;

                // count is the total reported by the server across all pages. channelList.size()
                // is this page only.
                AppLog.d(TAG, String.format("(fetchPage) - Total count: %1$d, Count on this page=%2$d, hasMorePages:%3$b ",
                        playlistGuidePage.count,
                        channelList.size(),
                        hasMorePages));

                // A null or empty next link marks the last page, and the provider then stops
                // requesting more.
                if (mChannelGuideDBCallback != null) {
                    mChannelGuideDBCallback.onChannelFetched(mFetchPageNum, channelList, hasMorePages);
                }
            } else {
                // TODO: is there a way to access 'message' field in a JSON ApiError object?
                AppLog.e(TAG, String.format("(fetchPage) HTTP error in response while retrieving Playlist Guide. Page: %1$d, Return code: %2$d, Message:%3$s",
                        mFetchPageNum,
                        response.code(),
                        response.message()));

                if (mChannelGuideDBCallback != null) {
                    // HTTP failures pass the status code (for example 404) as the error code.
                    // Transport failures below pass ERROR_INTERNAL (-1), so negative codes are
                    // always local.
                    mChannelGuideDBCallback.onChannelLoadError(mFetchPageNum, response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<ChannelApi.PlaylistGuidePage> call, Throwable t) {
            // Placeholders cover a missing throwable. getMessage may still yield null, and that is
            // passed on as the message.
            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, String.format("(fetchPage) Call error in response while retrieving guide Playlist. Page: %1$d, Cause: %2$s, Message:%3$s",
                    mFetchPageNum, cause, message));

            if (mChannelGuideDBCallback != null) {
                mChannelGuideDBCallback.onChannelLoadError(mFetchPageNum, ChannelGuideProvider.ERROR_INTERNAL, message);
            }
        }
    }

    /*
     * Callback handler for fetching entire list for one Channel
     */
    private class SingleChannelResponseDelegate implements retrofit2.Callback<List<PlaylistProgram>> {

        @Override
        public void onResponse(Call<List<PlaylistProgram>> call, Response<List<PlaylistProgram>> response) {
            // Errors still return a full response
            if (response.isSuccessful()) {
                // Retrieve/cache body
                List<PlaylistProgram> programs = response.body();
                // An empty or missing program list is reported as ERROR_NO_PROGRAMS rather than as
                // a successful fetch with no programs.
                if (programs != null && programs.size() > 0) {
                    AppLog.d(TAG, String.format("(fetchChannel) - Channel: %1$d, Total count: %2$d",
                            mChannelId, programs.size()));

                    if (mSingleChannelGuideConsumer != null) {
                        mSingleChannelGuideConsumer.onChannelFetched(programs);
                    }
                } else {
                    AppLog.e(TAG, String.format("(fetchChannel) - No programs in response while retrieving Channel Playlist. ChannelId: %1$d",
                            mChannelId));

                    if (mSingleChannelGuideConsumer != null) {
                        mSingleChannelGuideConsumer.onChannelLoadError(ChannelGuideProvider.ERROR_NO_PROGRAMS, "No channel in response while retrieving channel playlist");
                    }
                }
            } else {
                // TODO: is there a way to access 'message' field in a JSON ApiError object?
                AppLog.e(TAG, String.format("(fetchChannel) HTTP error in response while retrieving Playlist Guide. ChannelId: %1$d, Return code: %2$d, Message:%3$s",
                        mChannelId,
                        response.code(),
                        response.message()));

                if (mSingleChannelGuideConsumer != null) {
                    mSingleChannelGuideConsumer.onChannelLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<List<PlaylistProgram>> call, Throwable t) {
            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                if (t.getCause() != null) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, String.format("(fetchChannel) HTTP error in response while retrieving Playlist Guide. ChannelId: %1$d, Return code: %2$s, Message:%3$s",
                    mChannelId, cause, message));

            if (mSingleChannelGuideConsumer != null) {
                // A transport failure reaches the consumer as ERROR_INTERNAL with the throwable's
                // message. The cause is only logged.
                mSingleChannelGuideConsumer.onChannelLoadError(ChannelGuideProvider.ERROR_INTERNAL, message);
            }
        }
    }
}
