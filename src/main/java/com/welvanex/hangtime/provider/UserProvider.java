/*
 * Supplies pages of users to a Subscriber from one of three modes: cleared, a list set by hand, or
 * a server search through UserApi. setItems, clear and search only change the mode and reset
 * paging. Nothing is delivered until query() is called, which restarts at page 1 and has the
 * subscriber replace its list, while nextPage() appends the following page. Each reset increments
 * mGeneration, and each ResponseDelegate captures the generation and page number when it is
 * created, so results from an earlier search are discarded. saveState and restoreState carry mode,
 * query, page number and the has-more flag in a Bundle, but not the items.
 */
package com.welvanex.hangtime.provider;

import android.os.Bundle;

import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProvider {
    private static final String TAG = UserProvider.class.getSimpleName();

    /**
     * Bundle keys used by saveState and restoreState.
     */
    private static final String KEY_QUERY = "user_provider_query";
    private static final String KEY_MODE = "user_provider_mode";
    private static final String KEY_PAGE_NUMBER= "user_provider_page_number";
    private static final String KEY_HAS_MORE = "user_provider_has_more";

    private static final int MODE_CLEAR = -2;
    private static final int MODE_MANUAL = -1;
    private static final int MODE_SEARCH = 2;

    @Retention(RetentionPolicy.SOURCE)
    private @interface Mode{}
    private static final int DEF_PAGE_SIZE = 25;

    private List<User> mSetItems = new ArrayList<>();
    private @Mode int mMode;
    private String mQuery;
    private Subscriber mSubscriber;
    private int mPageNumber;
    private boolean mHasMore;
    /**
     * Incremented on every reset. A delegate whose captured value differs ignores its result.
     */
    private int mGeneration;
    /**
     * True only while a search request is in flight. It blocks nextPage.
     */
    private boolean mLoading;

    public interface Subscriber {
        void onUsersObtained(List<User> users);
        void onUsersInvalidated(List<User> users);
        void onUsersCleared();
        void onFailure(String msg);
    }

    public UserProvider() {
        mMode = MODE_CLEAR;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    /**
     * Stores a copy of the list, or an empty list for null. If the provider is already in manual
     * mode, setSearchMode finds no change and paging is not reset, but the new items still apply.
     */
    public void setItems(List<User> items) {
        if (items == null) {
            mSetItems = new ArrayList<>();
        } else {
            mSetItems = new ArrayList<>(items);
        }
        setSearchMode(MODE_MANUAL, null);
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QUERY, mQuery);
        bundle.putInt(KEY_MODE, mMode);
        bundle.putInt(KEY_PAGE_NUMBER, mPageNumber);
        bundle.putBoolean(KEY_HAS_MORE, mHasMore);
        return bundle;
    }

    /**
     * Missing keys default to clear mode, page 1 and more available. mGeneration and mLoading are
     * not restored.
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mQuery = bundle.getString(KEY_QUERY, null);
        mMode = bundle.getInt(KEY_MODE, MODE_CLEAR);
        mPageNumber = bundle.getInt(KEY_PAGE_NUMBER, 1);
        mHasMore = bundle.getBoolean(KEY_HAS_MORE, true);
    }

    public void clear() {
        setSearchMode(MODE_CLEAR, null);
    }

    public void search(String query) {
        setSearchMode(MODE_SEARCH, query);
    }

    /**
     * Ignored after the last page or while a request is pending, so only one search request runs
     * at a time.
     */
    public void nextPage() {
        if (!mHasMore || mLoading) {
            return;
        }
        query(false);
    }

    /**
     * Incrementing the generation drops any in-flight response. Clearing mLoading lets the new
     * request start immediately.
     */
    public void query() {
        mPageNumber = 1;
        mHasMore = true;
        mGeneration++;
        mLoading = false;
        query(true);
    }

    /**
     * A change counts only when the mode differs or the queries differ, with both-null treated as
     * equal. For example, search("bob") twice keeps the current page and generation.
     */
    private void setSearchMode(@Mode int mode, String query) {
        if (mMode == mode && ((query == null && mQuery == null)
                || (query != null && query.equals(mQuery)))) {
            //No change
            return;
        }
        mMode = mode;
        mQuery = query;
        mPageNumber = 1;
        mHasMore = true;
        mGeneration++;
        mLoading = false;
    }

    /**
     * With no subscriber nothing happens, and mLoading is left as it was.
     */
    private void query(boolean invalidate) {
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }
        // Built before the switch so its request page can be used in the search call. That page is
        // the current number when invalidating, otherwise the next one.
        ResponseDelegate delegate = new ResponseDelegate(invalidate);
        switch (mMode) {
            case MODE_CLEAR:
                // Clear and manual modes finish synchronously and set mHasMore false, so nextPage
                // then does nothing.
                mHasMore = false;
                mSubscriber.onUsersCleared();
                break;
            case MODE_MANUAL:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onUsersInvalidated(mSetItems);
                } else {
                    mSubscriber.onUsersObtained(mSetItems);
                }
                break;
            case MODE_SEARCH:
                mLoading = true;
                ThorApiClient.getClient().create(UserApi.class)
                        .search(mQuery, delegate.mRequestPage, DEF_PAGE_SIZE)
                        .enqueue(delegate);
                break;
            default:
                mHasMore = false;
                List<User> users = new ArrayList<>();
                if (invalidate) {
                    mSubscriber.onUsersInvalidated(users);
                } else {
                    mSubscriber.onUsersObtained(users);
                }
        }
    }

    private class ResponseDelegate implements Callback<UserApi.UserPage> {
        private final boolean mInvalidated;
        private final int mRequestPage;
        private final int mRequestGeneration;

        public ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
            // For example, with page 2 loaded, nextPage requests 3. mPageNumber itself changes
            // only when that response succeeds.
            mRequestPage = invalidated ? mPageNumber : mPageNumber + 1;
            mRequestGeneration = mGeneration;
        }

        @Override
        public void onResponse(Call<UserApi.UserPage> call,
                               Response<UserApi.UserPage> response) {
            if (mRequestGeneration != mGeneration) {
                return;
            }
            mLoading = false;
            UserApi.UserPage pageData = response.body();
            if (response.isSuccessful() && pageData != null) {
                mPageNumber = mRequestPage;
                // A null or empty next link ends paging.
                mHasMore = pageData.next != null && !pageData.next.isEmpty();
                if (mInvalidated) {
                    mSubscriber.onUsersInvalidated(pageData.users);
                } else {
                    mSubscriber.onUsersObtained(pageData.users);
                }
            } else {
                // A failure passes no message and leaves the page number and mHasMore unchanged,
                // so nextPage retries the same page.
                mSubscriber.onFailure(null);
            }
        }

        @Override
        public void onFailure(Call<UserApi.UserPage> call, Throwable t) {
            if (mRequestGeneration != mGeneration) {
                return;
            }
            mLoading = false;
            // A fixed text is used when no throwable is given.
            String msg = t != null ? t.getMessage() : "Request error.";
            mSubscriber.onFailure(msg);
        }
    }
}
