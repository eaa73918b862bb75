/*
 * Pages leaderboard rows from one of four remote lists (weekly or all-time, friends or global) and
 * hands the results to a single registered Subscriber. Callers pick a list with setMode, call
 * query to load page one as a replacement, then call nextPage to append later pages while hasMore
 * holds. Each mode change and each fresh query bumps a generation counter. Each ResponseDelegate
 * keeps the generation it was created under, so replies from superseded requests are dropped,
 * while mLoading keeps nextPage from sending a second request while one is pending.
 */
package com.welvanex.hangtime.provider;

import com.welvanex.hangtime.api.LeaderboardApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardProvider {
    private static final String TAG = LeaderboardProvider.class.getSimpleName();

    public static final int MODE_WEEKLY_FRIENDS = 1;
    public static final int MODE_WEEKLY_GLOBAL = 2;
    public static final int MODE_ALLTIME_FRIENDS = 3;
    public static final int MODE_ALLTIME_GLOBAL = 4;
    /**
     * Initial mode. A query in this mode sends no request, sets hasMore to false and calls
     * onLeaderboardsCleared.
     */
    public static final int MODE_CLEAR = -2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

    /**
     * Rows per request. Page numbers start at 1, so page 3 covers rows 21 to 30.
     */
    private static final int DEF_PAGE_SIZE = 10;

    private int mMode = MODE_CLEAR;
    private int mPageNumber;
    private boolean mHasMore;
    /**
     * Raised by setMode and query() and compared with the value captured in each ResponseDelegate,
     * so replies to requests sent before the raise are ignored.
     */
    private int mQueryGeneration;
    /**
     * Set while a page request is in flight. nextPage returns early while it is set, and only a
     * current reply clears it.
     */
    private boolean mLoading;

    public interface Subscriber {
        void onLeaderboardsObtained(List<LeaderboardRow> data);
        void onLeaderboardsInvalidated(LeaderboardRow self, List<LeaderboardRow> data);
        void onLeaderboardsCleared();
        void onFailure(String msg);
    }

    private Subscriber mSubscriber;

    public boolean hasMore() {
        return mHasMore;
    }

    public void setSubscriber(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    public void clear() {
        setMode(MODE_CLEAR);
    }

    /**
     * Only resets paging state and sends nothing, so a query() call is needed to load the new
     * list. Passing the current mode again does nothing and keeps the page position.
     */
    public void setMode(@Mode int mode) {
        if (mMode == mode) return;
        mMode = mode;
        mQueryGeneration++;
        mLoading = false;
        mPageNumber = 1;
        mHasMore = true;
    }

    /**
     * The page number is advanced before the request. A failed reply decrements it again, so a
     * retry asks for the same page: on page 2, a failed request for page 3 leaves the number at 2.
     */
    public void nextPage() {
        if (!mHasMore || mLoading) return;
        mPageNumber++;
        query(false);
    }

    /**
     * Raising the generation here makes any pending reply stale, then page 1 is loaded with
     * invalidate set so the subscriber replaces its rows instead of appending.
     */
    public void query() {
        mPageNumber = 1;
        mHasMore = true;
        mQueryGeneration++;
        mLoading = false;
        query(true);
    }


    /**
     * invalidate chooses between onLeaderboardsInvalidated (replace) and onLeaderboardsObtained
     * (append) for whatever this call produces.
     */
    private void query(boolean invalidate) {
        if (mSubscriber == null) {
            AppLog.d(TAG, "(query) No subscriber has been registered.");
            return;
        }

        // Built before the switch so it captures the current generation. It is only used by the
        // four network branches.
        ResponseDelegate responseDelegate = new ResponseDelegate(invalidate);
        switch (mMode) {
            case MODE_CLEAR:
                mHasMore = false;
                mSubscriber.onLeaderboardsCleared();
                return;
            case MODE_WEEKLY_FRIENDS:
                mLoading = true;
                ThorApiClient.getClient().create(LeaderboardApi.class).getWeeklyFriends(mPageNumber, DEF_PAGE_SIZE)
                        .enqueue(responseDelegate);
                return;
            case MODE_WEEKLY_GLOBAL:
                mLoading = true;
                ThorApiClient.getClient().create(LeaderboardApi.class).getWeeklyGlobal(mPageNumber, DEF_PAGE_SIZE)
                        .enqueue(responseDelegate);
                return;
            case MODE_ALLTIME_FRIENDS:
                mLoading = true;
                ThorApiClient.getClient().create(LeaderboardApi.class).getAlltimeFriends(mPageNumber, DEF_PAGE_SIZE)
                        .enqueue(responseDelegate);
                return;
            case MODE_ALLTIME_GLOBAL:
                mLoading = true;
                ThorApiClient.getClient().create(LeaderboardApi.class).getAlltimeGlobal(mPageNumber, DEF_PAGE_SIZE)
                        .enqueue(responseDelegate);
                return;
            // Any mode other than the five constants ends paging and reports an empty list through
            // the same replace-or-append choice, with a null self row when replacing.
            default:
                mHasMore = false;
                if (invalidate) {
                    mSubscriber.onLeaderboardsInvalidated(null, new ArrayList<>());
                } else {
                    mSubscriber.onLeaderboardsObtained(new ArrayList<>());
                }
        }
    }

    private class ResponseDelegate implements Callback<LeaderboardApi.LeaderboardPage> {
        private boolean mInvalidated;
        private final int mGeneration;

        ResponseDelegate(boolean invalidated) {
            mInvalidated = invalidated;
            mGeneration = mQueryGeneration;
        }

        @Override
        public void onResponse(Call<LeaderboardApi.LeaderboardPage> call,
                               Response<LeaderboardApi.LeaderboardPage> response) {
            // A later setMode or query has superseded this request, so it must not change paging
            // state or notify the subscriber.
            if (mGeneration != mQueryGeneration) return;
            mLoading = false;
            LeaderboardApi.LeaderboardPage page = response.body();
            if (!response.isSuccessful() || page == null) {
                // Only nextPage advances the page number, so only appended requests undo it. A
                // failed invalidating query stays on page 1.
                if (!mInvalidated) mPageNumber--;
                mSubscriber.onFailure(null);
                return;
            }
            // The server's next_page flag alone decides whether nextPage may request more.
            mHasMore = page.next_page;
            if (mInvalidated) {
                mSubscriber.onLeaderboardsInvalidated(page.self, page.results);
            } else {
                mSubscriber.onLeaderboardsObtained(page.results);
            }
        }

        @Override
        public void onFailure(Call<LeaderboardApi.LeaderboardPage> call, Throwable t) {
            if (mGeneration != mQueryGeneration) return;
            mLoading = false;
            if (!mInvalidated) mPageNumber--;
            mSubscriber.onFailure(t != null ? t.getMessage() :"Request error.");
        }
    }
}
