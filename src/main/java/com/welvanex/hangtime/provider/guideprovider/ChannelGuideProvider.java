package com.welvanex.hangtime.provider.guideprovider;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.model.GuideChannel;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Provider of Channel Guide information.
 * Supports iterative download and querying of individual Channels.
 * Supports generic Guide data Model (GuideChannel) in returning data.
 * Provides iterator interface to support retrieval of Guide in multiple steps.
 * The internal data of this provider contains one or more pages of Channel Guides.
 *
 * Example use case:
 *      Consumer  > fetchFirstChannelPage() / fetchNextChannelPage()
 *      {On Data Ready} > Consumer::onChannelListUpdated(oldSize, addedCount)
 */
@SuppressWarnings("WeakerAccess")
public class ChannelGuideProvider implements ChannelGuideDBCallback {

    public static final String TAG = "ChannelGuideProvider";

    // Error codes used returned result programs on error condition.
    public static final int ERROR_INTERNAL = -1;
    public static final int ERROR_NO_PROGRAMS = -2;

    /**
     * Default number of channels per page request, used when getProvider is called without a page
     * size.
     */
    private static final int DEF_PAGE_SIZE = 3;

    @IntDef({GUIDE_TYPE_UNKNOWN, GUIDE_TYPE_SCHEDULE, GUIDE_TYPE_PLAYLIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideType{}

    /**
     * Only SCHEDULE and PLAYLIST map to a DB implementation. UNKNOWN, or any other value, makes
     * getDBIntf return null, so getProvider returns null.
     */
    public static final int GUIDE_TYPE_UNKNOWN = -1;
    public static final int GUIDE_TYPE_SCHEDULE = 1;
    public static final int GUIDE_TYPE_PLAYLIST = 2;

    // Singleton instance
    private static ChannelGuideProvider sProvider;
    private final Context mContext;
    private final int mPageSize;
    private final ChannelGuideDBIntf mGuideDBIntf;
    private int mCurrentPage;
    private boolean mHasMorePages;
    private ChannelGuideConsumer mChannelGuideConsumer;

    /**
     * Holds every channel fetched since the last cleanUp, in page order. getChannels hands out
     * this same list, so callers see later pages appended to it.
     */
    private final List<GuideChannel> mChannels;
    private boolean mIsLoading;

    private ChannelGuideProvider(@NonNull Context context, @NonNull ChannelGuideDBIntf dbIntf) {
        this(context, dbIntf, DEF_PAGE_SIZE);
    }

    private ChannelGuideProvider(@NonNull Context context, @NonNull ChannelGuideDBIntf dbIntf, int pageSize) {
        mContext = context;
        mGuideDBIntf = dbIntf;
        // The DB keeps a single callback, so this provider must be the only client registered on
        // its DB instance.
        mGuideDBIntf.setDBCallback(this);
        mCurrentPage = 0;
        mHasMorePages = true;
        mChannelGuideConsumer = null;
        mChannels = new ArrayList<>();
        mIsLoading = false;
        mPageSize = pageSize;
    }

    /**
     * Return instance of this singleton ChannelGuideProvider that matches the following specifications.
     * @param context Context of caller.
     * @param guideType Guide type.
     * @return A Provider instance matching the input params.
     */
    @Nullable
    public static ChannelGuideProvider getProvider(@NonNull Context context, @GuideType int guideType) {
        return getProvider(context, guideType, DEF_PAGE_SIZE);
    }

    /**
     * Return instance of this singleton ChannelGuideProvider that matches the following specifications.
     * @param context Context of caller.
     * @param guideType Guide type.
     * @param pageSize Number of channels to fetch in progressive download calls (if object is initialized in the call)
     * @return A Provider instance matching the input params.
     */
    @Nullable
    public static ChannelGuideProvider getProvider(@NonNull Context context, @GuideType int guideType, int pageSize) {
        // Check if we need to create a new instance.
        if (sProvider != null) {
            // Check for unmatched criteria
            if (sProvider.getGuideType() != guideType) {
                AppLog.d(TAG, String.format("Clearning guide data. Old type: %1$d, New type: %2$d",
                        sProvider.getGuideType(), guideType));
                // A different guide type discards the old singleton and its loaded channels rather
                // than reconfiguring it. A page still in flight on the old DB is delivered to the
                // old instance, not to the new one.
                sProvider = null;
            }
        }

        // Check if we need to create a new instance
        if (sProvider == null) {
            ChannelGuideDBIntf dbIntf = getDBIntf(guideType);
            if (dbIntf != null) {
                // pageSize takes effect only when an instance is created here. A call that reuses
                // the existing singleton ignores it: getProvider(ctx, GUIDE_TYPE_SCHEDULE, 10)
                // after a default call keeps a page size of 3.
                sProvider = new ChannelGuideProvider(context, dbIntf, pageSize);
                AppLog.d(TAG, String.format("Created guide with type: %1$d", guideType));
            }
        }

        return sProvider;
    }

    /**
     * Creates a new DB Interface instance for the given guide type.
     * This instance is the common interface for accessing data from web APIs.
     * @param guideType Guide type.
     * @return DB interface for the guide type, or null if the type is unknown.
     */
    private static ChannelGuideDBIntf getDBIntf(@GuideType int guideType) {
        ChannelGuideDBIntf dbIntf;
        switch (guideType) {
            case GUIDE_TYPE_PLAYLIST:
                dbIntf = new PlaylistGuideDBImpl();
                break;

            case GUIDE_TYPE_SCHEDULE:
                dbIntf = new ScheduleGuideDBImpl();
                break;

            default:
                dbIntf = null;
                break;
        }

        return dbIntf;
    }

    /**
     * Returns type of this guide.
     * @return Guide type.
     */
    public int getGuideType() {
        int type;
        // The type is derived from the DB class rather than stored, and getProvider compares
        // against it to decide whether to reuse the singleton.
        if (mGuideDBIntf instanceof PlaylistGuideDBImpl) {
            type = GUIDE_TYPE_PLAYLIST;
        } else if (mGuideDBIntf instanceof ScheduleGuideDBImpl) {
            type = GUIDE_TYPE_SCHEDULE;
        } else {
            type = GUIDE_TYPE_UNKNOWN;
        }

        return type;
    }

    /**
     * Returns current page number retrieved from server.
     * @return Number starting from 1, indicating last retrieved page number; Zero until first page is retrieved.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Check internal state to see if more data is available.
     * @return True if more data is expected; False if all data is retrieved.
     */
    public boolean hasMorePages() {
        return mHasMorePages;
    }

    /**
     * Gets the current consumer of this data.
     * If null, then nobody is consuming updates.
     * @return The consumer of this model.
     */
    public ChannelGuideProvider.ChannelGuideConsumer getChannelGuideConsumer() {
        return mChannelGuideConsumer;
    }

    /**
     * Sets the current consumer of this data.
     * @param consumer The consumer of this model. Can be null.
     */
    public void setChannelGuideConsumer(@Nullable ChannelGuideProvider.ChannelGuideConsumer consumer) {
        mChannelGuideConsumer = consumer;
    }

    public List<GuideChannel> getChannels() {
        return mChannels;
    }

    /**
     * Gets the page size (number of elements) used in data retrieval from server.
     * @return Number of records.
     */
    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Checks load state of this provider.
     * @return True if an active page download sequence is in progress.
     */
    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Clears loaded channels and any state dependent on loaded data.
     */
    public void cleanUp() {
        // Restores the constructor state. A request already sent is not cancelled. When it
        // answers with a page other than the one now awaited, onChannelFetched logs an unexpected
        // state and ignores it.
        mChannels.clear();
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;

        if (mChannelGuideConsumer != null) {
            mChannelGuideConsumer.onChannelListCleared();
        }
    }

    /**
     * Starts download of the first page of Channel List. Use fetchNextChannelPage() to continue pagination.
     * Listen on onChannelListUpdated() callback for arrival of data.
     * Note: this call will clear all previously downloaded data.
     */
    public void fetchFirstChannelPage() {
        // Clearing first makes the next request page 1 (mCurrentPage back to 0). It also resets
        // mIsLoading, so the fetch below is not skipped.
        cleanUp();
        fetchNextChannelPage();
    }

    /**
     * Continues fetching pages of the Channel file.
     * Listen on onChannelListUpdated() callback for arrival of next page.
     */
    public void fetchNextChannelPage() {
        // Verify if more pages available
        if ( !hasMorePages() ) {
            return;
        }

        // Verify not already loading
        if (mIsLoading) {
            // Only one page request is outstanding at a time. Calls made while loading are
            // dropped, not queued.
            return;
        }

        mIsLoading = true;
        // Pages are 1-based. After page 2 has arrived, mCurrentPage is 2 and this requests page 3.
        mGuideDBIntf.fetchPage(mCurrentPage + 1, mPageSize);
    }

    /**
     * Fetches the Guide file for one Channel only. Bypasses all internal model data.
     * Channels download returns all options for the Channel (no pagination).
     * This method does not retain loaded Programs. Caller is responsible to consume data.
     * @param guideType Guide type
     * @param channelId Channel to fetch.
     * @param consumer Consumer of returning data.
     */
    public static void fetchChannel(int channelId, @GuideType int guideType,
                                    @NonNull SingleChannelGuideConsumer consumer) {
        // A non-positive id, or a guide type without a DB, is ignored silently and the consumer
        // never gets a callback.
        if (channelId > 0) {
            ChannelGuideDBIntf dbIntf = getDBIntf(guideType);
            if (dbIntf != null) {
                // Uses a fresh DB instance per call, independent of the singleton's paging state
                // and callback.
                dbIntf.fetchChannel(channelId, consumer);
            }
        }
    }

    // ---------------------------------------------
    // ChannelGuideDBCallback
    // ---------------------------------------------
    @Override
    public void onChannelFetched(int pageNum, List<? extends GuideChannel> channels, boolean hasMorePages) {
        // Verify != loading
        if (!mIsLoading || pageNum != mCurrentPage + 1) {
            AppLog.e(TAG, "(onChannelFetched) Unexpected state. Provider was not expecting data.");
            return;
        } else {
            mIsLoading = false;
        }

        // Update current page, as indicated in response.
        mCurrentPage = pageNum;
        // The page number comes from the DB's response rather than being incremented here.
        mHasMorePages = hasMorePages;

        // Example: 3 channels loaded and a page of 3 arrives, so the consumer gets
        // onChannelListUpdated(3, 3). The second value is the number added, not the new total.
        int oldSize = mChannels.size();
        int addedCount = channels.size();
        mChannels.addAll(channels);

        // Signal to consumer
        if (mChannelGuideConsumer != null) {
            mChannelGuideConsumer.onChannelListUpdated(oldSize, addedCount);
        }
    }

    @Override
    public void onChannelLoadError(int pageNum, int code, String message) {
        AppLog.e(TAG, String.format("(onChannelLoadError) Encountered error in response while retrieving Channel playlist. Page number: %1$d, Error code: %2$d, Message:%3$s",
                pageNum, code, message));

        // Verify != loading
        if (!mIsLoading || pageNum != mCurrentPage + 1) {
            AppLog.e(TAG, "(onChannelLoadError) Unexpected state. Provider was not expecting data.");
            return;
        } else {
            mIsLoading = false;
        }

        // mCurrentPage and mHasMorePages are left unchanged on error, so the next
        // fetchNextChannelPage asks for the same page again.
        if (mChannelGuideConsumer != null) {
            mChannelGuideConsumer.onChannelListLoadError(code, message);
        }
    }

    // ---------------------------------------------
    // Inner types
    // ---------------------------------------------

    /**
     * Represents client of the Channel List Provider.
     * FIXME: this implementation only supports one client.
     * A single client can subscribe to all events/data of this provider
     */
    public interface ChannelGuideConsumer {

        /**
         * Signals change to internal channel list.
         * @param oldSize Previous size of internal channelGuideList.
         * @param newSize Number of channels added to the internal channelGuideList.
         */
        void onChannelListUpdated(int oldSize, int newSize);

        /**
         * Signals that the channel list has been cleared.
         */
        void onChannelListCleared();

        /**
         * Signals error during Channel List load.
         * @param code Code of error that occurred.
         * @param message Error message sent in the response.
         */
        void onChannelListLoadError(int code, String message);
    }

    /**
     * Represents a client subscribing to load and consume a list of available programs for a Channel.
     */
    public interface SingleChannelGuideConsumer {

        /**
         * Signals load of programs.
         * @param programs List of Programs returned.
         */
        void onChannelFetched(List<? extends GuideProgram> programs);

        /**
         * Signals error during Channel List load.
         * @param code Code of error that occurred.
         * @param message Error message sent in the response.
         */
        void onChannelLoadError(int code, String message);
    }
}
