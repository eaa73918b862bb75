/*
 * Loads a user's points history page by page into one growing list of transactions, together with
 * the latest points summary. getFirstPage resets all state and requests page 1. getNextPage
 * requests the page after mCurrentPage, but only while more pages exist and no request is pending.
 * Each successful reply appends its transactions and reports the insert index and count to the
 * consumer, which can read rows back with getTransactionAt. cleanUp and getFirstPage raise
 * mRequestGeneration, so each ResponseDelegate ignores replies to requests made before the reset.
 */
package com.welvanex.hangtime.provider;

import com.welvanex.hangtime.api.PointsTransactionApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.PointsTransaction;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsTransactionProvider {

    private static final String TAG = PointsTransactionProvider.class.getSimpleName();
    private static final int DEF_PAGE_SIZE = 10;

    /**
     * Code passed to onTransactionLoadError for network failures, kept apart from HTTP status
     * codes, which are positive.
     */
    private static final int ERROR_INTERNAL = -1;

    public interface PointsTransactionConsumer {
        /**
         * index is the list size before the append and count is the number of rows appended, so
         * the new rows occupy index to index + count - 1.
         */
        void onTransactionInserted(int index, int count);
        void onTransactionsCleared();
        void onTransactionLoadError(int code, String msg);
    }


    // Initialized variables
    private User mUser;
    /**
     * Rows asked for per request, 10 unless the two-argument constructor is used.
     */
    private int mPageSize;

    // Variables tracking current model state
    private PointsTransactionApi.PointsSummary mPointsSummary;
    /**
     * Last page number the server reported, 0 before any load. The next request asks for
     * mCurrentPage + 1.
     */
    private int mCurrentPage;
    private boolean mHasMorePages;
    private List<PointsTransaction> mTransactions;
    private boolean mIsLoading;
    // Bumped on every reset so that responses to requests sent before the reset are dropped.
    private int mRequestGeneration;

    private PointsTransactionConsumer mPointsTransactionConsumer;


    public PointsTransactionProvider(User user) {
        this(user, DEF_PAGE_SIZE);
    }

    /**
     * Sends no request: starting at page 0 means the first getNextPage call asks for page 1.
     */
    public PointsTransactionProvider(User user, int pageSize) {
        mUser = user;
        mPointsSummary = null;
        mCurrentPage = 0;
        mHasMorePages = true;
        mPointsTransactionConsumer = null;
        mTransactions = new ArrayList<>();
        mIsLoading = false;

        mPageSize = pageSize;
    }

    public User getUser() {
        return mUser;
    }

    public PointsTransactionApi.PointsSummary getPointsSummary() {
        return mPointsSummary;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    public PointsTransactionConsumer getPointsTransactionConsumer() {
        return mPointsTransactionConsumer;
    }

    public void setPointsTransactionConsumer(PointsTransactionConsumer consumer) {
        mPointsTransactionConsumer = consumer;
    }

    /**
     * Valid indexes run from 0 to getTransactionCount() - 1. Outside that range the list's get
     * throws.
     */
    public PointsTransaction getTransactionAt(int index) {
        return mTransactions.get(index);
    }

    public int getTransactionCount() {
        return mTransactions.size();
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Unlike getFirstPage, notifies the consumer and sends no request.
     */
    public void cleanUp() {
        mTransactions.clear();
        mPointsSummary = null;
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        mRequestGeneration++;

        if (mPointsTransactionConsumer != null) {
            mPointsTransactionConsumer.onTransactionsCleared();
        }
    }

    /**
     * Clears the list without calling onTransactionsCleared. Resetting mIsLoading lets the new
     * request go out even if an older one is pending, and the raised generation makes that older
     * reply ignored.
     */
    public void getFirstPage() {
        mPointsSummary = null;
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        mRequestGeneration++;
        mTransactions.clear();

        getNextPage();
    }

    public void getNextPage() {
        if (!hasMorePages()) {
            return;
        }

        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        // Requires a user with an id. The page asked for is one past the last page received, so
        // after page 2 this asks for 3.
        Call<PointsTransactionApi.PointsHistoryPage> getPage = ThorApiClient.getClient().create(PointsTransactionApi.class)
                .getPointsHistory(mUser.id, mCurrentPage + 1, mPageSize);

        getPage.enqueue(new ResponseDelegate());
    }

    private class ResponseDelegate implements Callback<PointsTransactionApi.PointsHistoryPage> {
        /**
         * Initialised when getNextPage builds the delegate, so it records the generation in force
         * when the request was sent.
         */
        private final int mGeneration = mRequestGeneration;

        @Override
        public void onResponse(Call<PointsTransactionApi.PointsHistoryPage> call,
                               Response<PointsTransactionApi.PointsHistoryPage> response) {
            // Responses to requests sent before the last reset are ignored.
            if (mGeneration != mRequestGeneration) {
                return;
            }
            // Only logged; the reply is still applied below.
            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            } else {
                mIsLoading = false;
            }

            if (response.isSuccessful()) {
                PointsTransactionApi.PointsHistoryPage page = response.body();
                // The page number comes from the server's reply rather than from the number that
                // was requested.
                mCurrentPage = page.pageNum;
                mHasMorePages = page.hasMorePages;
                mPointsSummary = page.userPointsSummary;
                List<PointsTransaction> pointsTransactions = page.pointsTransactions;
                // Example: with 10 rows held and a reply of 10, the consumer gets
                // onTransactionInserted(10, 10) and the list grows to 20.
                int index = mTransactions.size();
                int count = pointsTransactions.size();
                mTransactions.addAll(pointsTransactions);

                if (mPointsTransactionConsumer != null) {
                    mPointsTransactionConsumer.onTransactionInserted(index, count);
                }

            } else {
                // mCurrentPage and mHasMorePages stay as they were, so calling getNextPage again
                // retries the same page.
                AppLog.e(TAG, "(getNextPage) Could not retrieve new transactions. Return code: " + response.code() +
                        ", Message: " + response.message());

                if (mPointsTransactionConsumer != null) {
                    mPointsTransactionConsumer.onTransactionLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<PointsTransactionApi.PointsHistoryPage> call, Throwable t) {
            if (mGeneration != mRequestGeneration) {
                return;
            }
            if (!mIsLoading) {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            } else {
                mIsLoading = false;
            }
            // Placeholders stand in when the throwable or its cause is absent.
            String errorMsg = "<null>", causeMsg = "<null>";
            if (t != null) {
                 errorMsg = t.getMessage();
                 if (t.getCause() != null) {
                     causeMsg = t.getCause().getMessage();
                 }
            }

            AppLog.e(TAG, "(getNextPage) Could not retrieve new transactions. Message: " + errorMsg +
                    ". Cause: " + causeMsg);

            if (mPointsTransactionConsumer != null) {
                // The message passed on may be the placeholder when the throwable was null.
                mPointsTransactionConsumer.onTransactionLoadError(ERROR_INTERNAL, errorMsg);
            }
        }
    }
}
