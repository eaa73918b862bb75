/*
 * Pages notifications for a user from the API, or serves a caller-supplied list, and hands results
 * to one registered Subscriber. setItems, getNotificationsFor and clear choose the source through
 * setSearchMode, which resets paging only when the mode or query differs. query() then loads page
 * one as a replacement, and nextPage appends the pages after it. A generation counter captured by
 * each ResponseDelegate drops replies that arrive after a later reset, and mLoading blocks
 * overlapping page requests. saveState and restoreState carry the mode, query, page number and
 * hasMore through a Bundle, but not the manual items.
 */
package com.welvanex.hangtime.provider;

import android.os.Bundle;

import com.welvanex.hangtime.api.NotificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationProvider {
    private static final String TAG = NotificationProvider.class.getSimpleName();

    private static final String KEY_QUERY = "notification_provider_query";
    private static final String KEY_MODE = "notification_provider_mode";
    private static final String KEY_PAGE_NUMBER = "notification_provider_page_number";
    private static final String KEY_HAS_MORE = "notification_provider_has_more";

    /**
     * Serves mSetItems with no request.
     */
    private static final int MODE_MANUAL = -1;
    private static final int MODE_CLEAR = -2;
    private static final int MODE_LIST_FOR_USER = 2;

    /**
     * Notifications per request. Page 2 covers items 26 to 50.
     */
    public static final int DEF_PAGE_SIZE = 25;

    @Retention(RetentionPolicy.SOURCE)
    private @interface Mode {}

    private int mMode = MODE_CLEAR;
    private String mQuery;
    private int mPageNumber;
    /**
     * Copy of the list given to setItems, returned as the same object on every manual-mode query.
     */
    private List<Notification> mSetItems;
    private boolean mHasMore;
    /**
     * Raised on every reset and captured by each ResponseDelegate to discard replies to earlier
     * requests.
     */
    private int mGeneration;
    private boolean mLoading;

    public interface Subscriber {
        void onNotificationsObtained(List<Notification> data);
        void onNotificationsInvalidated(List<Notification> data);
        void onNotificationsCleared();
        void onFailure(String msg);
    }

    private Subscriber mSubscriber;

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    /**
     * Copies the list so later changes by the caller do not alter it, and null becomes an empty
     * list. When the provider is already in manual mode, the items are replaced but setSearchMode
     * leaves paging as it was.
     */
    public void setItems(List<Notification> items) {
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
     * Missing keys fall back to clear mode, a null query, page 1 and hasMore true. The generation
     * and loading flag are left as they are.
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) return;
        mQuery = bundle.getString(KEY_QUERY, null);
        mMode = bundle.getInt(KEY_MODE, MODE_CLEAR);
        mPageNumber = bundle.getInt(KEY_PAGE_NUMBER, 1);
        mHasMore = bundle.getBoolean(KEY_HAS_MORE, true);
    }

    public void clear() {
        setSearchMode(MODE_CLEAR, null);
    }

    /**
     * The user id is stored as mQuery and sent as the first argument of getNotifications. Nothing
     * is fetched until query() is called.
     */
    public void getNotificationsFor(String userId) {
        setSearchMode(MODE_LIST_FOR_USER, userId);
    }


    /**
     * The page number is raised before the request, and a failed reply lowers it again so a retry
     * asks for the same page.
     */
    public void nextPage() {
        if (!mHasMore || mLoading) return;
        mPageNumber++;
        query(false);
    }

    /**
     * Raising the generation makes any pending reply stale before page 1 is requested as a
     * replacement.
     */
    public void query() {
        mGeneration++;
        mLoading = false;
        mPageNumber = 1;
        mHasMore = true;
        query(true);
    }

    private void setSearchMode(@Mode int mode, String query) {
        // Null-aware comparison: two nulls match, or a non-null query equal to mQuery. Calling
        // getNotificationsFor with the same id twice keeps the first call's paging, while a
        // different id resets it.
        if (mMode == mode
                && (query == null && mQuery == null || (query != null && query.equals(mQuery)))) return;
        mGeneration++;
        mLoading = false;
        mMode = mode;
        mQuery = query;
        mPageNumber = 1;
        mHasMore = true;
    }

    private void query(boolean invalidate) {
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        ResponseDelegate responseDelegate = new ResponseDelegate(invalidate);
        switch (mMode) {
            case MODE_CLEAR:
                mHasMore = false;
                mSubscriber.onNotificationsCleared();
                return;
            case MODE_MANUAL:
                // The whole manual list goes out at once, so there is never a next page.
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onNotificationsInvalidated(mSetItems);
                } else {
                    mSubscriber.onNotificationsObtained(mSetItems);
                }
                return;
            case MODE_LIST_FOR_USER:
                mLoading = true;
                ThorApiClient.getClient().create(NotificationApi.class).
                        getNotifications(mQuery, mPageNumber, DEF_PAGE_SIZE).enqueue(responseDelegate);
                return;
            // Covers any other mode value, such as an int read by restoreState, by ending paging
            // with an empty list.
            default:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onNotificationsInvalidated(new ArrayList<>());
                } else {
                    mSubscriber.onNotificationsObtained(new ArrayList<>());
                }
        }
    }

    private class ResponseDelegate implements Callback<NotificationApi.NotificationsPage> {
        private boolean mInvalidated;
        private final int mRequestGeneration;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
            mRequestGeneration = mGeneration;
        }

        @Override
        public void onResponse(Call<NotificationApi.NotificationsPage> call,
                               Response<NotificationApi.NotificationsPage> response) {
            // Superseded by a later reset, so the reply must not touch paging state or the
            // subscriber.
            if (mRequestGeneration != mGeneration) return;
            mLoading = false;
            NotificationApi.NotificationsPage page = response.body();
            // A missing results list counts as a failure, just like an error code or an empty
            // body.
            if (!response.isSuccessful() || page == null || page.results == null) {
                // Only nextPage advances the page, so only appended requests undo it.
                if (!mInvalidated) mPageNumber--;
                mSubscriber.onFailure(null);
                return;
            }
            // A non-null, non-empty next value means more pages. Anything else ends paging.
            mHasMore = page.next != null && !page.next.isEmpty();
            if (mInvalidated) {
                mSubscriber.onNotificationsInvalidated(page.results);
            } else {
                mSubscriber.onNotificationsObtained(page.results);
            }
        }

        @Override
        public void onFailure(Call<NotificationApi.NotificationsPage> call, Throwable t) {
            if (mRequestGeneration != mGeneration) return;
            mLoading = false;
            if (!mInvalidated) mPageNumber--;
            mSubscriber.onFailure(t != null ? t.getMessage() :"Request error.");
        }
    }
}
