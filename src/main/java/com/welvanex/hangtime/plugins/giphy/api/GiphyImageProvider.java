/*
 * Keeps one shared, growing list of Giphy GIFs and fetches it in pages. The loaded list, the
 * announced total and mCall, which is non-null while a request runs, form the shared state.
 * getFirstPage resets that state and loads offset 0. getNextPage loads from the loaded count, but
 * only when no request is running and the total is not yet reached. Each callback drops a response
 * whose call is no longer mCall, so results from before a reset never reach the list.
 */
package com.welvanex.hangtime.plugins.giphy.api;

import android.text.TextUtils;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads GIFs from Giphy page by page: trending GIFs without a search query, search results with
 * one. One provider serves the app; its consumer is told about inserted pages, clears and errors.
 */
public class GiphyImageProvider {
    private static final String TAG = GiphyImageProvider.class.getSimpleName();

    /**
     * Negative so they cannot clash with the HTTP status codes that onError also passes to the
     * consumer.
     */
    public static final int ERROR_INTERNAL = -1;
    public static final int ERROR_NO_RESULTS = -2;
    private static final int DEFAULT_PAGE_SIZE = 25;

    /**
     * The single instance keeps its key, query, page size and consumer between everyone who uses
     * it.
     */
    private static GiphyImageProvider sProvider;
    private static Retrofit sClient;

    private final List<GiphyApi.GIFObject> mGIFObjects = new ArrayList<>();
    private String mAppKey;
    private String mSearchQuery;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    private int mTotalCount;
    /**
     * Besides marking a request in flight, this is the token the callbacks compare against to spot
     * stale responses.
     */
    private Call<GiphyApi.GIFPage> mCall;
    private GiphyDataConsumer mConsumer;

    public interface GiphyDataConsumer {
        void onGIFsInserted(int positionStart, int itemCount);

        void onGIFsCleared();

        void onGIFLoadError(int errorCode, String errMsg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance
    ///////////////////////////////////////////////////////////////////////////

    public static synchronized GiphyImageProvider getProvider() {
        if (sProvider == null) {
            sProvider = new GiphyImageProvider();
        }
        return sProvider;
    }

    /**
     * The shared provider, now loading pageSize GIFs per page.
     */
    public static GiphyImageProvider getProvider(int pageSize) {
        GiphyImageProvider provider = getProvider();
        // Changes the page size for every holder of the shared provider, starting with the next
        // loadPage.
        provider.mPageSize = pageSize;
        return provider;
    }

    private GiphyImageProvider() { }

    ///////////////////////////////////////////////////////////////////////////
    // Settings
    ///////////////////////////////////////////////////////////////////////////

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    /**
     * Takes effect with the next getFirstPage.
     */
    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
    }

    public void setGiphyDataConsumer(GiphyDataConsumer consumer) {
        mConsumer = consumer;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Paging
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Drops what is loaded (and any page still loading) and loads the first page again.
     */
    public void getFirstPage() {
        if (mCall != null) {
            // Cancelling makes the old call fail. Its onFailure then finds it is no longer mCall
            // and does nothing.
            mCall.cancel();
            mCall = null;
        }
        mGIFObjects.clear();
        // A total of 0 keeps hasMorePages false until the first page arrives.
        mTotalCount = 0;
        if (mConsumer != null) {
            mConsumer.onGIFsCleared();
        }
        loadPage(0);
    }

    public void getNextPage() {
        if (!isLoading() && hasMorePages()) {
            // The offset is the number already loaded: after 25 GIFs with page size 25, the next
            // request asks for offset 25.
            loadPage(mGIFObjects.size());
        }
    }

    public boolean hasMorePages() {
        return mGIFObjects.size() < mTotalCount;
    }

    public boolean isLoading() {
        return mCall != null;
    }

    public int getLoadedGIFCount() {
        return mGIFObjects.size();
    }

    public int getTotalGIFCount() {
        return mTotalCount;
    }

    public GiphyApi.GIFObject getGIFObjectAt(int position) {
        return mGIFObjects.get(position);
    }

    private void loadPage(int offset) {
        // Each request builds a new service proxy, but the Retrofit client behind it is built
        // once.
        GiphyApi api = getClient().create(GiphyApi.class);
        // A null or empty query loads trending GIFs instead of search results.
        final Call<GiphyApi.GIFPage> call = TextUtils.isEmpty(mSearchQuery)
                ? api.getTrending(mAppKey, mPageSize, offset)
                : api.search(mAppKey, mSearchQuery, mPageSize, offset);
        mCall = call;
        AppLog.d(TAG, "(loadPage) - query: %1$s, offset: %2$d", mSearchQuery, offset);

        call.enqueue(new Callback<GiphyApi.GIFPage>() {
            @Override
            public void onResponse(Call<GiphyApi.GIFPage> c, Response<GiphyApi.GIFPage> response) {
                // A reset or a newer request has replaced this call, so its page belongs to an old
                // list.
                if (call != mCall) {
                    return; // replaced by a newer request
                }
                mCall = null;
                GiphyApi.GIFPage page = response.body();
                // An HTTP failure passes its status code and message, e.g. 429, to the consumer.
                if (!response.isSuccessful() || page == null || page.data == null) {
                    onError(response.code(), response.message());
                    return;
                }
                int start = mGIFObjects.size();
                mGIFObjects.addAll(page.data);
                // A short page is the last one, whatever total the server announced.
                mTotalCount = page.data.size() < mPageSize || page.pagination == null
                        ? mGIFObjects.size() : Math.max(page.pagination.totalCount, mGIFObjects.size());
                // Later pages only add to a list that is already non-empty, so this is true only
                // for an empty first page.
                if (mGIFObjects.isEmpty()) {
                    onError(ERROR_NO_RESULTS, "No GIFs found");
                } else if (mConsumer != null) {
                    // start is the list size before the add, so the positions are indices into the
                    // whole list.
                    mConsumer.onGIFsInserted(start, page.data.size());
                }
            }

            @Override
            public void onFailure(Call<GiphyApi.GIFPage> c, Throwable t) {
                if (call == mCall) {
                    mCall = null;
                    onError(ERROR_INTERNAL, t.getMessage());
                }
            }
        });
    }

    private void onError(int code, String message) {
        AppLog.e(TAG, "(onError) - code: " + code + ", message: " + message);
        if (mConsumer != null) {
            mConsumer.onGIFLoadError(code, message);
        }
    }

    private static synchronized Retrofit getClient() {
        if (sClient == null) {
            sClient = new Retrofit.Builder()
                    .baseUrl("notSet".equals(BuildConfig.API_SERVER) ? GiphyApi.BASE_URL
                            : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sClient;
    }
}
