package com.welvanex.hangtime.plugins.youtube.api;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.IntDef;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeStatusCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.YoutubeDataConsumer;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideoResponse;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.util.AppLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This handles fetching media (YouTube content) for the application.
 * The data sources are:
 * 1) The account's personal playlist ("My Youtube")
 * 2) The most popular YouTube videos
 * 3) YouTube search results based on the User's search terms
 *
 * Call {@link #getProvider(Context)} to get a resource to fetch data.
 *
 */
public class YoutubeMediaProvider implements SelectYoutubeStatusCallback {
    /**
     * Fetches videos for three playlist types on an io thread and reports results to per-type
     * consumers on the main thread.
     */
    public static final String TAG = "YoutubeMediaProvider";

    /**
     * Page size used when a caller does not pass one.
     */
    private static final int DEF_PAGE_SIZE = 3; // Get 3 results from Youtube for each request

    public static final int ERROR_INTERNAL = -1;

    /**
     * Static, but assigned each time an instance is constructed.
     */
    private static String WELVANEX_YOUTUBE_API_KEY;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PLAYLIST_MY_PLAYLIST, PLAYLIST_POPULAR, PLAYLIST_SEARCH})
    public @interface YoutubePlaylistType {}
    // Playlist types we keep track of.
    public static final int PLAYLIST_MY_PLAYLIST = 1;
    public static final int PLAYLIST_POPULAR = 2;
    public static final int PLAYLIST_SEARCH = 3;

    /**
     * Shared instance created on the first getProvider call.
     */
    private static YoutubeMediaProvider sProvider;

    private final YoutubeSuggestionRepository mYoutubeRepo;
    private final YouTube mYoutubeDataApi; // Our interface into Youtube

    /**
     * Guards mDataConsumers and the lists in it. Dispatch holds this lock while calling consumers.
     * The lock is reentrant, so a consumer may add or remove consumers for the same type inside
     * a callback; dispatch iterates over a copy of the list.
     */
    private final Object mPlaylistConsumerMutex = new Object();

    // Maps playlist type to playlist
    private final Map<Integer, YoutubePlaylist> mPlaylists = new HashMap<>();

    // Maps playlist type to video tile consumers.
    private final Map<Integer, List<YoutubeDataConsumer>> mDataConsumers = new HashMap<>();

    // The current playlist shown; default to most popular
    private int mCurPlaylistType;

    // How many results to retrieve on each "page" of Youtube results.
    private long mPageSize;

    private final CompositeDisposable mDisposables;

    /**
     * Only logs; non-empty ids are written to the log and nothing is stored.
     */
    @Override
    public void setCurrentVideoId(String videoId) {
        if (videoId != null && !videoId.isEmpty()) {
            AppLog.d("YoutubeMediaProvider ", "(setCurrentVideoId) - " + videoId);
        }
    }

    /**
     * Plays the next video of the current playlist, wrapping around to the first one,
     * if the context activity is a hangs container.
     */
    @Override
    public void onCompleted() {
        AppLog.d("YoutubeMediaProvider ",  "onCompleted()");

        // Autoplay runs only when the current context activity is a hangs container; otherwise
        // finishing a video does nothing.
        HangContext hangContext = HangContext.getInstance();
        HangContextActivity hangContextActivity = hangContext.getContextActivity();
        if ( hangContextActivity instanceof IHangsContainer ) {
            IHangsContainer activityYoutube = (IHangsContainer) hangContextActivity;

            // When no playlist of the current type exists, an empty one is created, so nothing is
            // played.
            YoutubePlaylist playlist = getCurrentPlaylist();
            if ( playlist != null && !playlist.getVideoList().isEmpty() ) {
                List<YoutubeVideo> videoList = playlist.getVideoList();
                // With 5 videos and last location 4, this gives 5, which wraps to 0 and restarts
                // the list.
                int nextVideoPos = playlist.getLastPlayLoc() + 1;

                if ( nextVideoPos >= videoList.size() ) {
                    nextVideoPos = 0;
                }

                if ( nextVideoPos < videoList.size() ) {
                    YoutubeVideo youtubeVideo = videoList.get(nextVideoPos);
                    activityYoutube.playYouTube(youtubeVideo.getContentId(), youtubeVideo.getDeliveryType()
                            , youtubeVideo.getTitle());

                    // Recorded after starting playback, so the next completion advances from this
                    // video.
                    playlist.setLasPlayLoc(nextVideoPos);
                }
            }
        }
    }


    //////////////////////////////////////////////////////////////////////////////
    // BEGIN PRIVATE IMPLEMENTATION
    //////////////////////////////////////////////////////////////////////////////

    private YoutubeMediaProvider(Context context,
                                 long pageSize) {
        mPageSize = pageSize;

        // The client is built with no request initializer.
        mYoutubeDataApi = new YouTube.Builder(new NetHttpTransport(),
                new GsonFactory(), null)
                .setApplicationName(context.getResources().getString(R.string.app_name))
                .setRootUrl("notSet".equals(BuildConfig.API_SERVER) ? YouTube.DEFAULT_ROOT_URL : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT + "/")
                .build();


        WELVANEX_YOUTUBE_API_KEY = AppInfoProvider.getsAppInfoProvider().getYouTubeApiKey();

        // The application name is passed to YoutubeSuggestionRepository.getInstance, which
        // supplies every page request below.
        mYoutubeRepo = YoutubeSuggestionRepository.getInstance(context.getResources().getString(R.string.app_name));

        mDisposables = new CompositeDisposable();

        AppLog.d(TAG, "Using Youtube App key");
    }



    //////////////////////////////////////////////////////////////////////////////
    // BEGIN PUBLIC IMPLEMENTATION
    //////////////////////////////////////////////////////////////////////////////

    /**
     * Use this to get instance of YoutubeMediaProvider with default page size of
     * {@value #DEF_PAGE_SIZE}.
     *
     * @param context The context from which we will instantiate YoutubeMediaProvider
     * @return The YoutubeMediaProvider instance
     */
    public static YoutubeMediaProvider getProvider(Context context) {
        return getProvider(context, DEF_PAGE_SIZE);
    }

    /**
     * Use this to get instance of YoutubeMediaProvider with specific page size
     *
     * @param context The context from which we will instantiate YoutubeMediaProvider
     * @param youtubePageSize The number of results to grab at one time from YouTube
     * @return The YoutubeMediaProvider instance
     */
    public static YoutubeMediaProvider getProvider(Context context, int youtubePageSize) {
        // The context is used only when the instance is first created; later calls ignore it.
        if (sProvider == null) {
            sProvider = new YoutubeMediaProvider(context, youtubePageSize);
        }
        // Overwritten on every call, so getProvider(context) resets an existing instance to the
        // default page size.
        sProvider.mPageSize = youtubePageSize;
        return sProvider;
    }

    /**
     * Disposes the Youtube subscriptions.
     */
    public void dispose() {
        // Clearing disposes the current subscriptions but keeps the container usable, so
        // fetches started after this call still deliver results.
        if(mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.clear();
        }
    }




    /**
     * Add a consumer to the list of those we will notify when we get media
     * updates (completed searches, completed playlist updates, etc.).
     *
     * @param type The Youtube playlist type to be added
     * @param consumer The media consumer
     */
    public void addConsumer(@YoutubePlaylistType int type, YoutubeDataConsumer consumer) {
        if (consumer != null) {
            synchronized (mPlaylistConsumerMutex) {
                // Each type's list is created lazily the first time a consumer registers for it.
                List<YoutubeDataConsumer> consumers = mDataConsumers.get(type);
                if (consumers == null) {
                    consumers = new ArrayList<>();
                    mDataConsumers.put(type, consumers);
                }
                // There is no duplicate check, so a consumer added twice receives every event
                // twice.
                consumers.add(consumer);
            }
        }
    }

    /**
     * Remove consumer from being notified of media updated
     *
     * @param type The Youtube playlist type to remove consumer
     * @param consumer The media consumer
     */
    public void removeConsumer(@YoutubePlaylistType int type, YoutubeDataConsumer consumer) {
        if (consumer != null) {
            synchronized (mPlaylistConsumerMutex) {
                List<YoutubeDataConsumer> consumers = mDataConsumers.get(type);
                if (consumers != null) {
                    // Removes one occurrence only.
                    consumers.remove(consumer);
                } else {
                    AppLog.e(TAG, "(removeConsmer) - Unexpected state. Trying to remove a consumer that was not added.");
                }
            }
        }
    }

    /**
     * Removes one occurrence per playlist type. Emptied lists stay in the map.
     */
    public void removeConsumerFromAllPlaylists(YoutubeDataConsumer consumer) {
        if (consumer != null) {
            synchronized (mPlaylistConsumerMutex) {
                for(List<YoutubeDataConsumer> consumerList : mDataConsumers.values() ) {
                    consumerList.remove(consumer);
                }
            }
        }
    }

    public void clearAllConsumers() {
        synchronized (mPlaylistConsumerMutex) {
            mDataConsumers.clear();
        }
    }

    /**
     * @return The specified playlist or null if nothing to return
     */
    public YoutubePlaylist getPlaylist(@YoutubePlaylistType int type) {
        // Returns null for a type that has never been fetched or emptied. Unlike
        // getCurrentPlaylist, it creates nothing.
        return mPlaylists.get(type);
    }

    /**
     * Sets the current type of playlist we're managing.
     */
    public void setCurrentPlaylistType(@YoutubePlaylistType int type) {
        mCurPlaylistType = type;
    }

    /**
     * @return Current type of playlist we're managing.
     */
    public int getCurentPlaylistType() {
        // 0 means no type was ever set; the first read fixes it to PLAYLIST_POPULAR.
        if (mCurPlaylistType == 0) {
            mCurPlaylistType = PLAYLIST_POPULAR;
        }
        return mCurPlaylistType;
    }

    /**
     * @return Current playlist we're managing.
     */
    public YoutubePlaylist getCurrentPlaylist() {
        int playlistType = getCurentPlaylistType();

        YoutubePlaylist playlist = getPlaylist(playlistType);

        // Creates and registers a playlist. Since none existed, no cleared event is sent.
        if (playlist == null) {
            playlist = getEmptyPlaylist(playlistType);
        }

        return playlist;
    }

    /**
     * Once Youtube has been queried and you've gotten results, you can request the next
     * set of results using this method.
     *
     * @param playlistType One of the YoutubePlaylistType supported playlist types
     */
    public void fetchNextPage(@YoutubePlaylistType int playlistType) {
        // PLAYLIST_MY_PLAYLIST is not handled here and does nothing; use fetchNextPlaylistPage for
        // it.
        switch (playlistType) {
            case PLAYLIST_POPULAR:
                fetchNextMostPopularPage();
                break;
            case PLAYLIST_SEARCH:
                fetchNextSearchPage();
                break;
        }
    }

    public void fetchFirstPlaylistPage(String playlistId) {
        // Clears any existing personal playlist and notifies its consumers before the request is
        // made. The first page always starts from an emptied list.
        YoutubePlaylist playlist = getEmptyPlaylist(PLAYLIST_MY_PLAYLIST);
        playlist.setPlaylistId(playlistId);
        playlist.setLoading(true);

        Single<YoutubeVideoResponse> single =
                mYoutubeRepo.createYoutubeGetPlaylistObservable(playlist.getPlaylistId(), playlist.getNextPageToken(),
                        mPageSize);

        // The request runs on an io thread. The result, list changes and all consumer callbacks
        // happen on the main thread, where adapters read the list.
        mDisposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(youtubeVideoResponse -> this.onPostExecute(playlist, youtubeVideoResponse),
                        exception -> {
                            AppLog.e(TAG, "failed to query youtube", exception);
                            this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                        }));
    }

    public void fetchNextPlaylistPage() {
        YoutubePlaylist playlist = getPlaylist(PLAYLIST_MY_PLAYLIST);
        if (playlist != null) {
            // The playlist's own hasMorePages decides whether another request is made; when it
            // says no, nothing is requested and only a debug line is logged.
            if (playlist.hasMorePages()) {
                playlist.setLoading(true);

                Single<YoutubeVideoResponse> single =
                        mYoutubeRepo.createYoutubeGetPlaylistObservable(playlist.getPlaylistId(), playlist.getNextPageToken(),
                                mPageSize);

                mDisposables.add(single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> this.onPostExecute(playlist, r),
                                exception -> {
                                    AppLog.e(TAG, "failed to query youtube", exception);
                                    this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                                }));
            } else {
                AppLog.d(TAG, String.format("(fetchNextPlaylistPage) - No more pages to fetch for playlist: %1$s",
                        playlist.getPlaylistId()));
            }
        } else {
            AppLog.e(TAG, "(fetchNextPlaylistPage) - Unexpected state. No playlist found.");
        }
    }

    /**
     * This asynchronous task handles loading videos from Youtube in a separate thread.
     */
    protected abstract class YoutubeLoader extends AsyncTask<Void, Void, YoutubeVideoResponse> {
        protected YoutubePlaylist mPlaylist;

        protected YoutubeLoader(YoutubePlaylist playlist) {
            super();
            mPlaylist = playlist;
        }

        @Override
        protected void onPostExecute(YoutubeVideoResponse result) {
            super.onPostExecute(result);

            // A response for a playlist marked for clearing is dropped without notifying anyone,
            // and the flag is reset so the next response is applied.
            if (mPlaylist.isClearPending()) {
                mPlaylist.setClearPending(false);
                mPlaylist.setLoading(false);
            } else if (result.getErrCode() == 0) {
                AppLog.d(TAG, "(YoutubeLoader) - Next page: %1$s, return video count:L %2$d", result.getNextPageToken(),
                        result.getVideoList().size());

                mPlaylist.setNextPageToken(result.getNextPageToken());

                List<YoutubeVideo> videoList = mPlaylist.getVideoList();

                // The size before appending becomes the start row reported to consumers.
                int originalSize = videoList.size();

                List<Video> videos = result.getVideoList();

                int addCount = 0;

                for (Video video : videos) {
                    YoutubeVideo youtubeVideo = new YoutubeVideo(video);

                    if (youtubeVideo.isUploadSuccessful() && youtubeVideo.isEmbeddable()) {
                        // Duplicate videos are not allowed; take any duplicate results out.
                        if (videoList.indexOf(youtubeVideo) == -1) {
                            videoList.add(youtubeVideo);
                            ++addCount;
                        } else {
                            AppLog.d(TAG, String.format("Not adding %1$s as it is already present", youtubeVideo.getContentId()));
                        }
                    } else {
                        AppLog.d(TAG, String.format("Not adding %1$s as it is either not processed or not embeddeable",
                                youtubeVideo.getContentId()));
                    }
                }

                mPlaylist.setLoading(false);

                // Let consumers know that we're done loading the media content.
                onPlaylistUpdated(mPlaylist.getPlaylistType(), originalSize, addCount);

            } else {
                mPlaylist.setLoading(false);

                onPlaylistLoadError(mPlaylist.getPlaylistType(), result.getErrCode(), result.getErrMsg());
            }
        }
    }

    private void onPostExecute(YoutubePlaylist playlist, YoutubeVideoResponse response) {
        // Drops a response that arrives after the playlist was marked for clearing, so stale
        // results are not appended to a newly emptied list.
        if ( playlist.isClearPending() ) {
            playlist.setClearPending(false);
            playlist.setLoading(false);
        } else if ( response.getErrCode() == 0) {
            // The token is stored before appending, so the next fetch continues after this page.
            playlist.setNextPageToken(response.getNextPageToken());

            List<YoutubeVideo> videoList = playlist.getVideoList();

            // With 6 videos and a 3-video response holding one duplicate, consumers get start row
            // 6 and count 2, meaning rows 6 and 7 are new.
            int originalSize = videoList.size();

            List<Video> videos = response.getVideoList();

            int addCount = 0;

            for (Video video : videos) {
                YoutubeVideo youtubeVideo = new YoutubeVideo(video);

                // Only videos that uploaded successfully and are embeddable are kept. Filtered
                // videos do not count toward the reported count.
                if (youtubeVideo.isUploadSuccessful() && youtubeVideo.isEmbeddable()) {
                    // Duplicate videos are not allowed; take any duplicate results out.
                    if (videoList.indexOf(youtubeVideo) == -1) {
                        videoList.add(youtubeVideo);
                        ++addCount;
                    } else {
                        AppLog.d(TAG, String.format("Not adding %1$s as it is already present", youtubeVideo.getContentId()));
                    }
                } else {
                    AppLog.d(TAG, String.format("Not adding %1$s as it is either not processed or not embeddeable",
                            youtubeVideo.getContentId()));
                }
            }

            // Cleared before notifying, so consumers see the playlist as idle when they react.
            playlist.setLoading(false);

            // Let consumers know that we're done loading the media content.
            onPlaylistUpdated(playlist.getPlaylistType(), originalSize, addCount);

        } else {
            // On error the list and token are left as they were, and consumers are told the type,
            // code and message.
            onPlaylistLoadError(playlist.getPlaylistType(), response.getErrCode(), response.getErrMsg());
        }
    }

    /**
     * MOST POPULAR LOADERS
     */

    public void fetchFirstMostPopularPage(String regionCode) {
        // Clears the popular playlist and notifies its consumers before the first request.
        YoutubePlaylist playlist = getEmptyPlaylist(PLAYLIST_POPULAR);
        playlist.setRegionCode(regionCode);
        playlist.setLoading(true);

        Single<YoutubeVideoResponse> single =
                mYoutubeRepo.createYoutubeChartObservable(playlist.getNextPageToken(),
                        playlist.getVideoCategoryId(), mPageSize);

        mDisposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> this.onPostExecute(playlist, r),
                        exception -> {
                            AppLog.e(TAG, "failed to query youtube", exception);
                            this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                        }));

    }

    public void fetchNextMostPopularPage() {
        YoutubePlaylist playlist = getPlaylist(PLAYLIST_POPULAR);
        if (playlist != null) {
            if (playlist.hasMorePages()) {
                playlist.setLoading(true);
                Single<YoutubeVideoResponse> single =
                        mYoutubeRepo.createYoutubeChartObservable(playlist.getNextPageToken(),
                                playlist.getVideoCategoryId(), mPageSize);

                mDisposables.add(single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> this.onPostExecute(playlist, r),
                                exception -> {
                                    AppLog.e(TAG, "failed to query youtube", exception);
                                    this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                                }));

            } else {
                AppLog.d(TAG, String.format("(fetchNextMostPopularPage) - No more pages to fetch for most popular " +
                        "search. Region: %1$s", playlist.getRegionCode()));
            }
        } else {
            AppLog.e(TAG, "(fetchNextMostPopularPage) - Unexpected state. No playlist found.");
        }
    }

    /**
     * SEARCH LOADERS
     */

    public void fetchFirstSearchPage(String searchTerm) {
        // The query is stored so fetchNextSearchPage repeats the same search for later pages.
        YoutubePlaylist playlist = getEmptyPlaylist(PLAYLIST_SEARCH);
        playlist.setSearchQuery(searchTerm);
        playlist.setLoading(true);

        Single<YoutubeVideoResponse> single =
                mYoutubeRepo.createYoutubeSearchObservable(searchTerm, playlist.getNextPageToken(),
                        mPageSize);

        mDisposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> this.onPostExecute(playlist, r),
                        exception -> {
                            AppLog.e(TAG, "failed to query youtube", exception);
                            this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                        }));

    }

    public void fetchNextSearchPage() {
        YoutubePlaylist playlist = getPlaylist(PLAYLIST_SEARCH);
        if (playlist != null) {
            if (playlist.hasMorePages()) {
                playlist.setLoading(true);

                Single<YoutubeVideoResponse> single =
                        mYoutubeRepo.createYoutubeSearchObservable(playlist.getSearchQuery(), playlist.getNextPageToken(),
                                mPageSize);

                mDisposables.add(single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> this.onPostExecute(playlist, r),
                                exception -> {
                                    AppLog.e(TAG, "failed to query youtube", exception);
                                    this.onPlaylistLoadError(playlist.getPlaylistType(), ERROR_INTERNAL, exception.getMessage());
                                }));


            } else {
                AppLog.d(TAG, String.format("(fetchNextSearchPage) - No more pages to fetch for most popular search. " +
                        "Query: %1$s", playlist.getSearchQuery()));
            }
        } else {
            AppLog.e(TAG, "(fetchNextSearchPage) - Unexpected state. No playlist found.");
        }
    }

    /**
     * This clears cached data associated with the playlist so that we clear any adapters.
     *
     * @param playlistType Type of playlist to clear.
     * @return The emptied or newly created playlist
     */
    public YoutubePlaylist getEmptyPlaylist(@YoutubePlaylistType int playlistType) {
        // An existing playlist object is emptied in place rather than replaced. Holders of the
        // reference, such as adapters, see the cleared list. Consumers are told synchronously,
        // before any new request.
        YoutubePlaylist playlist = mPlaylists.get(playlistType);

        if (playlist != null) {
            playlist.clear();
            onPlaylistCleared(playlistType);
        } else {
            playlist = new YoutubePlaylist(playlistType);
            mPlaylists.put(playlistType, playlist);
        }

        return playlist;
    }

    /**
     * Dispatch event when playlist is updated to all registered consumers.
     *
     * @param playlistType The playlist that was updated
     * @param startRow Where to start refresh in UI (zero based)
     * @param count Number of items to replace in UI
     */
    private void onPlaylistUpdated(@YoutubePlaylistType int playlistType, int startRow, int count) {

        // Count can be 0 when every result was filtered or duplicated; consumers are still
        // notified.
        AppLog.d(TAG, "(onPlaylistUpdated) - Playlist type: " + playlistType + " startRow: " + startRow + ", count: " + count);

        synchronized (mPlaylistConsumerMutex) {
            // Events for a type with no registered consumers are dropped.
            List<YoutubeDataConsumer> consumers = mDataConsumers.get(playlistType);
            if (consumers != null) {
                for (YoutubeDataConsumer videoConsumer : new ArrayList<>(consumers)) {
                    videoConsumer.onPlaylistUpdated(playlistType, startRow, count);
                }
            }
        }
    }

    /**
     * Dispatch event when playlist is cleared to all registered consumers.
     *
     * @param playlistType The playlist that was cleared
     */
    private void onPlaylistCleared(@YoutubePlaylistType int playlistType) {
        synchronized (mPlaylistConsumerMutex) {
            List<YoutubeDataConsumer> consumers = mDataConsumers.get(playlistType);
            if (consumers != null) {
                for (YoutubeDataConsumer videoConsumer : new ArrayList<>(consumers)) {
                    videoConsumer.onPlaylistCleared(playlistType);
                }
            }
        }
    }

    /**
     * Dispatch event when something goes wrong with loading a playlist to all registed consumers.
     *
     * @param playlistType The playlist that failed to load
     * @param errCode Error code
     * @param errMsg Human readable error message.
     */
    private void onPlaylistLoadError(@YoutubePlaylistType int playlistType, int errCode, String errMsg) {
        YoutubePlaylist playlist = mPlaylists.get(playlistType);
        if (playlist != null) {
            playlist.setLoading(false);
        }
        synchronized (mPlaylistConsumerMutex) {
            List<YoutubeDataConsumer> consumers = mDataConsumers.get(playlistType);
            if (consumers != null) {
                for (YoutubeDataConsumer videoConsumer : new ArrayList<>(consumers)) {
                    videoConsumer.onPlaylistLoadError(playlistType, errCode, errMsg);
                }
            }
        }
    }
}
