package com.welvanex.hangtime.provider;

import android.os.Bundle;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrieves channel data from the Thor channel endpoint.
 * This provider currently only has the ability to get a listing of all active channels.
 */
public class ChannelProvider {

    private static final String TAG = ChannelProvider.class.getSimpleName();

    private static final String KEY_QUERY = "channel_provider_query";
    private static final String KEY_MODE = "channel_provider_mode";
    private static final String KEY_PAGE_NUMBER = "channel_provider_page_number";
    private static final String KEY_HAS_MORE = "channel_provider_has_more";

    // mSearchMode
    private static final int MODE_CLEAR = -2;    // Clear records, so search won't happen.
    private static final int MODE_MANUAL = -1;    // Manually start search.
    private static final int MODE_CHANNELS = 2;    // Search active channel records.

    public static final int DEF_PAGE_SIZE = 99;

    private int mMode = MODE_CLEAR;
    private String mQuery;
    private int mPageNumber;
    private boolean mHasMore;

    private Subscriber mSubscriber;
    private boolean mIsQuerying = false;

    @Retention(RetentionPolicy.SOURCE)
    private @interface Mode {}

    /**
     *
     * @param subscriber The receiver of callbacks from the provider
     */
    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    /**
     * Clears the provider and waits for new requests.
     */
    public void clear() {
        setSearchMode(MODE_CLEAR, null);
    }

    /**
     * Switches the provider to listing all active channels. The listing is
     * fetched by {@link #query()}.
     */
    public void getChannels() {
        setSearchMode(MODE_CHANNELS, null);
    }

    public Bundle saveState() {
        final Bundle state = new Bundle();
        state.putString(KEY_QUERY, mQuery);
        state.putInt(KEY_MODE, mMode);
        state.putInt(KEY_PAGE_NUMBER, mPageNumber);
        state.putBoolean(KEY_HAS_MORE, mHasMore);
        return state;
    }

    public void restoreState(Bundle state) {
        if (state == null) return;

        mQuery = state.getString(KEY_QUERY, null);
        mMode = state.getInt(KEY_MODE, MODE_CLEAR);
        // Missing keys fall back to a cleared provider on page 1 that assumes more pages are
        // available.
        mPageNumber = state.getInt(KEY_PAGE_NUMBER, 1);
        mHasMore = state.getBoolean(KEY_HAS_MORE, true);
    }

    public void nextPage() {
        // Advances the page every time, so callers check hasMore() and isQuerying() before
        // calling.
        ++mPageNumber;
        query(false);
    }

    public void query() {
        mPageNumber = 1;
        mHasMore = true;
        query(true);
    }

    public boolean isQuerying() {
        return mIsQuerying;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    private void setSearchMode(@Mode int mode, String query) {

        // Does nothing when both mode and query match, with two nulls counting as equal. Repeated
        // getChannels calls therefore keep the current page number and has-more flag.
        if (mMode == mode && ((query == null && mQuery == null) || (query != null && query.equals(mQuery)))) {
            return;
        }

        mMode = mode;
        mQuery = query;
        mPageNumber = 1;
        mHasMore = true;
    }

    /**
     * When repeatQuery is true the results replace the list through onChannelsInvalidated. When it
     * is false they extend it through onChannelsObtained.
     */
    private void query(boolean repeatQuery) {

        // Without a subscriber nothing is requested and mIsQuerying stays unchanged.
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        Callback<ChannelApi.ChannelsPage> delegate = new ResponseDelegate(repeatQuery);

        switch (mMode) {
            case MODE_CHANNELS:
                mIsQuerying = true;
                // Sends the one-based mPageNumber with a fixed page size of 99.
                ThorApiClient.getClient().create(ChannelApi.class).getActiveChannels(mPageNumber, DEF_PAGE_SIZE).enqueue(delegate);
                break;
            case MODE_MANUAL:
            // Any mode other than MODE_CHANNELS and MODE_CLEAR lands here, including values
            // restored from a Bundle, and paging ends with an empty list.
            default:
                // No remote search in this mode; report an empty result.
                mHasMore = false;
                if (repeatQuery) {
                    mSubscriber.onChannelsInvalidated(new ArrayList<ThorChannel>());
                } else {
                    mSubscriber.onChannelsObtained(new ArrayList<ThorChannel>());
                }
                break;
            case MODE_CLEAR:
                mHasMore = false;
                mSubscriber.onChannelsCleared();
                break;
        }
    }

    /**
     * Interface for consuming responses coming from the provider.
     */
    public interface Subscriber {
        /**
         * Called when a new set of data has been obtained.
         *
         * @param channels The list of channels.
         */
        void onChannelsObtained(List<ThorChannel> channels);

        void onChannelsInvalidated(List<ThorChannel> channels);

        /**
         * Called when an error occurs while loading data collection.
         */
        void onFailure(final String error);

        void onChannelsCleared();
    }

    /**
     * Listens for responses from the API.
     */
    private class ResponseDelegate implements Callback<ChannelApi.ChannelsPage> {

        private boolean mInvalidated;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
        }

        @Override
        public void onResponse(Call<ChannelApi.ChannelsPage> call, Response<ChannelApi.ChannelsPage> response) {
            // Cleared first, so isQuerying() already reads false inside the subscriber callbacks.
            mIsQuerying = false;

            ChannelApi.ChannelsPage page = response.body();

            // A successful response with no body is handled as a failure, and the subscriber
            // receives a null message.
            if (!response.isSuccessful() || page == null) {
                mSubscriber.onFailure(null);
                return;
            }

            // A null or empty next link ends paging.
            mHasMore = page.next != null && !page.next.isEmpty();

            if (mInvalidated) {
                mSubscriber.onChannelsInvalidated(page.results);
            } else {
                mSubscriber.onChannelsObtained(page.results);
            }
        }

        @Override
        public void onFailure(Call<ChannelApi.ChannelsPage> call, Throwable t) {
            mIsQuerying = false;
            mSubscriber.onFailure(t != null ? t.getMessage() : "Request error.");
        }
    }
}
