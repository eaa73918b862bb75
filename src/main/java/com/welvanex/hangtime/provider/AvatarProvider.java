package com.welvanex.hangtime.provider;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrieves the active users (avatars) of the current hang asynchronously.
 *
 * - Builds list of User objects
 */
public class AvatarProvider {
    //-------------------------------------------------------------------------------------------
    // Public Constants
    //-------------------------------------------------------------------------------------------

    public static final String TAG = AvatarProvider.class.getSimpleName();

    // Error code used for any internal errors
    public static final int ERROR_INTERNAL = -1;

    //-------------------------------------------------------------------------------------------
    // Private Constants
    //-------------------------------------------------------------------------------------------

    // Constants used for keeping track of list items using a different view type
    private static final int TYPE_AVATAR = 1;
    private static final int TYPE_NO_RECORDS = 2;
    private static final int TYPE_LOADING = 3;

    /**
     * Default page size, and also the fixed item count of every simulated page.
     */
    private static final int DEF_PAGE_SIZE = 20;

    //-------------------------------------------------------------------------------------------
    // Private Members
    //-------------------------------------------------------------------------------------------

    /**
     * The hang Id this user belongs to
     */
    private
    String  mHangId;

    private boolean ismHangFeatured;

    /**
     * The current page we are on
     */
    private int mCurrentPage;

    /**
     * Specifies if more pages can be loaded
     */
    private boolean mHasMorePages;

    /**
     * Entity listening for events that occurs on this provider
     */
    private AvatarConsumer mAvatarConsumer;

    private List<User> mAvatars;

    /**
     * The page size when making calls to the Thor hangs service.
     */
    private int mPageSize;

    /**
     * True indicates that an avatar list retrieval is in progress. Otherwise, false.
     */
    private boolean mIsLoading;

    /**
     * Incremented whenever the list is reset, so responses to earlier requests can be ignored.
     */
    private int mRequestGeneration;

    //-------------------------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------------------------

    /**
     * Constructs an instance with default parameters.
     */
    public AvatarProvider() {
        this(DEF_PAGE_SIZE);
    }

    /**
     * Constructs an instance with the specified parameters.
     *
     * @param pageSize The page size when making calls to the Thor hangs service.
     */
    public AvatarProvider(int pageSize) {
        AppLog.d(TAG, "avatarProvider()");

        // Without a current hang, mHangId and ismHangFeatured keep their defaults. getNextPage
        // reads the hang ID again in any case.
        if(HangManager.getInstance().currentHang() != null) {
            this.mHangId = HangManager.getInstance().currentHang().id;
            this.ismHangFeatured = HangManager.getInstance().currentHang().isFeatured;
        } else {
            AppLog.e(TAG, "Failed to get currentHang id, no hang");
        }

        this.mCurrentPage = 0;
        this.mHasMorePages = true;
        this.mAvatarConsumer = null;

        this.mAvatars = new ArrayList<>();
        this.mIsLoading = false;

        this.mPageSize = pageSize;
    }

    //-------------------------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------------------------

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    /**
     * Returns the consumer for responses coming from this provider.
     *
     * @return The optional instance or null, if no consumer has been set.
     */
    public AvatarConsumer getAvatarConsumer() {
        return mAvatarConsumer;
    }

    /**
     * Set the listener for responses coming from this provider.
     */
    public void setAvatarConsumer(AvatarConsumer avatarConsumer) {
        AppLog.d(TAG, "setting AvatarConsumer");
        mAvatarConsumer = avatarConsumer;
    }

    /**
     * Returns the avatar at the specified index in the list.
     *
     * @param position The position of the desired avatar
     * @return The avatar at the specificed position
     */
    public User getAvatarAt(int position) {
        return mAvatars.get(position);
    }

    /**
     * Returns the total number of avatars in the local list. Does <u>not</u>
     * return the total received by the server.
     *
     * @return The count of local loaded avatars
     */
    public int getAvatarCount() {
        return mAvatars.size();
    }

    /**
     * Returns the requested avatar page size
     *
     * @return The requested avatar page size
     */
    public int getPageSize() {
        return mPageSize;
    }

    /**
     * True indicates that an avatar list retrieval is in progress. Otherwise, false.
     */
    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Cleans up the resources obtained by this instance.
     * <p>
     * Call this method, when the AvatarProvider is no longer needed (i.e. when Activity receives
     * onDestroy()).
     * <p>
     * When this method is called, the list resources for this instance are cleared and the
     * consumer is notified.
     */
    public void cleanUp() {
        AppLog.d(TAG, "cleanUp()");

        mAvatars.clear();

        mCurrentPage = 0;
        mHasMorePages = true;

        // Clearing the loading flag lets the next getNextPage start a request at once.
        mIsLoading = false;
        ++mRequestGeneration;

        if (mAvatarConsumer != null) {
            mAvatarConsumer.onAvatarListCleared();
        }
    }

    public void getFirstPage() {
        AppLog.d(TAG, "getFirstPage()");

        // Resetting mIsLoading here lets the getNextPage call below start a new request even while
        // an earlier one is still in flight.
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        ++mRequestGeneration;

        if(mAvatars != null) {
            mAvatars.clear();
        } else {
            mAvatars = new ArrayList<>();
        }

        getNextPage();
    }

    /**
     * Triggers the provider to fetch the next page.
     * <p>
     * Should be called when user scrolls to the next page.
     *
     *
     * @see #getAvatarConsumer()
     * @see #getAvatarAt(int)
     * @see #getAvatarCount()
     */
    public void getNextPage() {
        AppLog.d(TAG, "getNextPage(). making network call");

        if (!hasMorePages()) {
            return;
        }

        // Prevents overlapping requests. mIsLoading is cleared only by the response callbacks,
        // cleanUp and getFirstPage.
        if(mIsLoading == true) {
            return;
        }


        // The session ID and hang ID are read again on every call, so the request uses the hang
        // that is current now, not the one seen at construction.
        String authToken = HangManager.getInstance().currentHang() != null ? HangManager.getInstance().currentHang().sessionId : null;

        mHangId = HangManager.getInstance().currentHang() != null ? HangManager.getInstance().currentHang().id : null;

        // With no current hang or an empty value this returns quietly: mIsLoading stays false and
        // the consumer gets no callback.
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(mHangId)) {
            return;
        }

        HangsApi hangsApi;
        Call<HangsApi.ActiveUsersPage> call;

        // Set before enqueue so that repeated calls made while waiting for the response are
        // ignored.
        mIsLoading = true;

        hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        call = hangsApi.getActiveUserList(mHangId, authToken);
        call.enqueue(new ResponseDelegate());
    }

    //-------------------------------------------------------------------------------------------
    // Inner Classes
    //-------------------------------------------------------------------------------------------

    @Retention(RetentionPolicy.SOURCE)
    private @interface AvatarRecordType {
    }

    /**
     * The main consumer listener interface to implement for this provider.
     */
    public interface AvatarConsumer {
        /**
         * Called to consume the list of avatars.
         *
         * @param positionStart Zero-based position of first inserted avatar.
         * @param itemCount New loaded item total.
         */
        void onAvatarListUpdated(int positionStart, int itemCount);

        /**
         * Called when the list is resetted.
         */
        void onAvatarListCleared();

        /**
         * Called when an error occurs while loading data collection.
         *
         * @param errorCode The error code.
         *
         * @see #ERROR_INTERNAL
         */
        void onAvatarListLoadError(int errorCode, String message);
    }

    /**
     * Builds a fake page of DEF_PAGE_SIZE users after a delay of 500 to 999 ms, with no network
     * call. doInBackground runs off the main thread, and onPostExecute touches the shared list on
     * the main thread.
     */
    public class SimulateGuideLoad extends AsyncTask<Void, Void, List<User>> {
        private int pageNum = 0;

        @Override
        protected List<User> doInBackground(Void... params) {
            List<User> guides = new ArrayList<>();

            try {
                // Simulate real data loading using Thread.sleep(). Put in 0.5 to 1.0 seconds of sleep
                Random random = new Random();
                Thread.sleep(random.nextInt(500) + 500);

                int totalItems = DEF_PAGE_SIZE;

                // Simulate actual loading of items
                for (int i = 0; i < totalItems; i++) {
                    // IDs are drawn from 0 to 999, so two generated users can share an id.
                    int id = random.nextInt(1000);
                    String userName = String.format("user_%1$d", id);
                    int level = random.nextInt(60);

                    User thisUser = new User();
                    thisUser.id = String.valueOf(id);
                    thisUser.currentLevel = level;
                    thisUser.username = userName;

                    guides.add(thisUser);
                }

                // Skipped when the sleep is interrupted. The task then returns an empty list, and
                // onPostExecute still reports zero added items.
                ++pageNum;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return guides;
        }

        @Override
        protected void onPostExecute(List<User> result) {
            mCurrentPage = pageNum;
            mHasMorePages = true;

            // Same ordering as the network path: 40 loaded plus a simulated page of 20 reports
            // (40, 20).
            int positionStart = mAvatars.size();
            int itemCount = result.size();

            mAvatars.addAll(result);

            if (mAvatarConsumer != null) {
                mAvatarConsumer.onAvatarListUpdated(positionStart, itemCount);
            }
        }
    }

    private class ResponseDelegate implements Callback<HangsApi.ActiveUsersPage> {
        private final int mGeneration = mRequestGeneration;

        @Override
        public void onResponse(Call<HangsApi.ActiveUsersPage> call, Response<HangsApi.ActiveUsersPage> response) {
            AppLog.d(TAG, "onResponse()");

            // A response to a request made before cleanUp or getFirstPage reset the list is
            // dropped.
            if (mGeneration != mRequestGeneration) {
                return;
            }

            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            } else {
                mIsLoading = false;
            }

            if (response.isSuccessful()) {
                AppLog.e(TAG, "response successful");

                HangsApi.ActiveUsersPage page = response.body();

                // The request carries no page number, so mCurrentPage only counts successful
                // responses.
                ++mCurrentPage;
                // An empty or missing next page URL ends paging. getNextPage then returns without
                // a request until getFirstPage or cleanUp sets mHasMorePages back to true.
                mHasMorePages = !TextUtils.isEmpty(page.nextPageUrl);

                List<User> avatars = page.userList;
                // positionStart is read before addAll so it points at the first new item. With 20
                // already loaded and 20 received, the consumer gets (20, 20).
                int positionStart = mAvatars.size();
                int itemCount = avatars.size();

                mAvatars.addAll(avatars);

                if (mAvatarConsumer != null) {
                    mAvatarConsumer.onAvatarListUpdated(positionStart, itemCount);
                }
            } else {
                AppLog
                        .e(TAG,
                                "(getNextPage) Encountered error in response while retrieving more avatars. Return code: "
                                        + response.code() + ", Message: " + response.message());

                if (mAvatarConsumer != null) {
                    // For error responses the HTTP status code is passed as the error code.
                    mAvatarConsumer.onAvatarListLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<HangsApi.ActiveUsersPage> call, Throwable t) {
            AppLog.d(TAG, "onFailure()");

            if (mGeneration != mRequestGeneration) {
                return;
            }

            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            } else {
                mIsLoading = false;
            }

            String errorMsg = "<null>";
            String errorCause = "<null>";

            // The "<null>" placeholders remain when t or its cause is absent. errorMsg can still
            // end up null if the throwable has no message.
            if (t != null) {
                errorMsg = t.getMessage();

                if (t.getCause() != null) {
                    errorCause = t.getCause().getMessage();
                }
            }

            AppLog.e(TAG,
                    "(getNextPage) Encountered error while retrieving more avatars. Message: "
                            + errorMsg + ". Cause: " + errorCause);

            if (mAvatarConsumer != null) {
                // Transport failures have no HTTP status. ERROR_INTERNAL (-1) keeps them apart
                // from the HTTP codes passed for error responses.
                mAvatarConsumer.onAvatarListLoadError(ERROR_INTERNAL, errorMsg);
            }
        }
    }
}
