/*
 * Fetches YouTube videos through the YouTube Data API from three sources: a free-text search, a
 * playlist, and the most-popular chart for a category. Each public create method wraps a blocking
 * fetch in a deferred, cached RxJava Single, so the network call runs only when subscribed and
 * then only once. Search and playlist fetches first collect video ids, then make a second
 * videos.list call by those ids to get details, status and statistics. The chart fetch gets those
 * parts directly. Failures are not thrown but returned inside a YoutubeVideoResponse as an error
 * code and message, and every request goes through the one client held by the lazily created
 * singleton.
 */
package com.welvanex.hangtime.plugins.youtube.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.VideoListResponse;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideoResponse;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.util.AppLog;

import io.reactivex.Single;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class YoutubeSuggestionRepository {
    private final static String TAG = YoutubeSuggestionRepository.class.getSimpleName();

    /**
     * Written to the response's error code. ERROR_IO means the first API call threw an
     * IOException. ERROR_INTERNAL means the follow-up lookup by id gave no list, which also
     * happens when a search or playlist page has no items, since an empty id array yields null.
     */
    public static final int ERROR_INTERNAL = -1;
    public static final int ERROR_IO = -2;

    private static final String YOUTUBE_SNIPPET = "snippet";
    private static final String YOUTUBE_PROPERTIES = "snippet,contentDetails,statistics,status";
    private static final String YOUTUBE_RESULT_TYPE = "video";
    private static final String YOUTUBE_MOST_POPULAR = "mostPopular";
    /**
     * The chart request keeps nextPageToken in its field mask so the caller can page on; the
     * lookup by id below leaves it out because it returns one batch for the ids it is given.
     */
    private static final String YOUTUBE_VIDEOS_FIELDS =
            "nextPageToken,items(id,snippet(title,description,liveBroadcastContent,channelTitle,publishedAt,thumbnails),contentDetails/duration,statistics/viewCount,status(uploadStatus,embeddable))";
    private static final String YOUTUBE_VIDEO_ID_FIELDS =
            "items(id,snippet(title,description,liveBroadcastContent,channelTitle,publishedAt,thumbnails),contentDetails/duration,statistics/viewCount,status(uploadStatus,embeddable))";
    /**
     * Keeps only the nested resourceId/videoId of each item, which is all getPlaylistItems reads
     * before the second lookup.
     */
    private static final String YOUTUBE_PLAYLIST_FIELDS = "pageInfo,nextPageToken,items(id,snippet(resourceId/videoId))";

    private static final long PAGE_SIZE = 5;
    /**
     * Read once when the class is initialized, so every request in the process carries the same
     * key.
     */
    private static final String WELVANEX_YOUTUBE_API_KEY = AppInfoProvider.getsAppInfoProvider().getYouTubeApiKey();
    private static YoutubeSuggestionRepository sProvider = null;

    private final YouTube mYoutubeDataApi;

    public final static int MUSIC_ID = 10;
    public final static int TRENDING_ID = 2;
    public final static int GAMING_ID = 20;
    public final static int MOVIES_ID = 30;
    public final static int NEWS_POLITICS_ID = 25;

    /**
     * Builds the YouTube Data API client; falls back to the app name when no application name is given.
     */
    private YoutubeSuggestionRepository(final String applicationName) {
        String appName = applicationName;
        if (applicationName == null || applicationName.isEmpty()) {
            Context context = HangContext.getInstance().getContext();
            // Fails with a NullPointerException before the resource lookup when no context has
            // been set.
            Objects.requireNonNull(context);
            appName = context.getResources().getString(R.string.app_name);
        }

        // This object is used to make YouTube Data API requests. No request initializer is needed,
        // so null is passed as the last argument.
        mYoutubeDataApi = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), null)
                .setApplicationName(appName)
                .setRootUrl("notSet".equals(BuildConfig.API_SERVER) ? YouTube.DEFAULT_ROOT_URL : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT + "/")
                .build();
    }

    /**
     * The application name only matters on the first call; later calls return the existing
     * instance and ignore the argument.
     */
    public static YoutubeSuggestionRepository getInstance(final String applicationName) {
        if (null == sProvider) {
            sProvider = new YoutubeSuggestionRepository(applicationName);
        }

        return sProvider;
    }

    public Single<YoutubeVideoResponse> createYoutubeSearchObservable(final String queryTerm, final String pageToken, final long limit) {

        // defer delays searchYoutube until subscription, and cache makes later subscribers get the
        // same result without a second request; the fetch blocks whichever thread subscribes.
        return Single.defer(() -> Single.just(searchYoutube(queryTerm, pageToken, limit)))
                .cache();
    }

    /**
     * Runs a search.list call for videos only, then turns the result ids into a videos.list call
     * so the returned items carry duration, view count and embeddable status, which search results
     * lack.
     */
    private YoutubeVideoResponse searchYoutube(final String queryTerm, final String pageToken, final long limit) {
        YoutubeVideoResponse response = new YoutubeVideoResponse();
        SearchListResponse searchResponse;

        try {
            // Define the API request for retrieving search results.
            YouTube.Search.List search = mYoutubeDataApi.search().list(YOUTUBE_SNIPPET);
            search.setPageToken(pageToken);
            search.setQ(queryTerm);
            search.setType(YOUTUBE_RESULT_TYPE);
            // The limit is passed straight through as the page size of this request.
            search.setMaxResults(limit);
            search.setKey(WELVANEX_YOUTUBE_API_KEY);
            // make the actual call
            searchResponse = search.execute();
        } catch (IOException e) {
            AppLog.e(TAG, "failed to search youtube", e);
            // set the status code and reason in the response
            response.setErrCode(ERROR_IO);
            response.setErrMsg(e.getMessage());
            return response;
        }

        // Now that we have the results - convert to VideoList so we can get the video statuses
        VideoListResponse videoListResponse = null;

        // One slot per search result. For three results with ids a, b and c, the array is {a, b,
        // c}, which the lookup joins into "a,b,c".
        String [] idStrings = new String[searchResponse.getItems().size()];
        int i = 0;
        for (SearchResult searchVideoItem : searchResponse.getItems()) {
            idStrings[i++] = searchVideoItem.getId().getVideoId();
        }

        // Returns null on an empty array or an IOException, and that null selects the
        // ERROR_INTERNAL branch below.
        videoListResponse = getVideoListByIds(idStrings);

        // The page token is copied even when the lookup fails, so the response holds both a token
        // and an error.
        response.setNextPageToken(searchResponse.getNextPageToken());
        // Put the queried videos in the response, or report an internal error.
        if (null != videoListResponse) {
            response.setVideoList(videoListResponse.getItems());
        }
        else {
            response.setErrCode(ERROR_INTERNAL);
            response.setErrMsg("Failed to query video list");
        }

        return response;
    }

    /**
     * Same deferred, cached wrapping as the search, around the playlist fetch.
     */
    public Single<YoutubeVideoResponse> createYoutubeGetPlaylistObservable(final String playlistId, final String pageToken, final long limit) {

        return Single.defer(() -> Single.just(getPlaylistItems(playlistId, pageToken, limit)))
                .cache();
    }

    /**
     * Pages through one playlist, and then swaps the playlist item ids for full video resources,
     * with the same error handling as searchYoutube.
     */
    private YoutubeVideoResponse getPlaylistItems(final String playlistId, final String pageToken, final long limit) {
        YoutubeVideoResponse response = new YoutubeVideoResponse();
        PlaylistItemListResponse playlistItemResponse;

        try {
            // Define the API request for retrieving playlist items.
            YouTube.PlaylistItems.List items = mYoutubeDataApi.playlistItems().list(YOUTUBE_SNIPPET);
            items.setPlaylistId(playlistId);
            items.setPageToken(pageToken);
            items.setFields(YOUTUBE_PLAYLIST_FIELDS);
            items.setMaxResults(limit);
            items.setKey(WELVANEX_YOUTUBE_API_KEY);
            // make the actual call
            playlistItemResponse = items.execute();
        } catch (IOException e) {
            AppLog.e(TAG, "failed to search youtube", e);
            // set the status code and reason in the response
            response.setErrCode(ERROR_IO);
            response.setErrMsg(e.getMessage());
            return response;
        }

        // Now that we have the results - convert to VideoList so we can get the video statuses
        VideoListResponse videoListResponse = null;

        String [] playlistItemIds = new String[playlistItemResponse.getItems().size()];
        int i = 0;
        for (PlaylistItem playlistItem : playlistItemResponse.getItems()) {
            // The video id sits under snippet.resourceId, not in the item's own id, which names
            // the playlist entry.
            playlistItemIds[i++] = playlistItem.getSnippet().getResourceId().getVideoId();
        }

        videoListResponse = getVideoListByIds(playlistItemIds);

        response.setNextPageToken(playlistItemResponse.getNextPageToken());
        // Put the queried videos in the response, or report an internal error.
        if (null != videoListResponse) {
            response.setVideoList(videoListResponse.getItems());
        }
        else {
            response.setErrCode(ERROR_INTERNAL);
            response.setErrMsg("Failed to query video list");
        }

        return response;
    }

    public Single<YoutubeVideoResponse> createYoutubeChartObservable(
            final String pageToken,
            final String videoCategoryId,
            final long limit) {

        AppLog.d(TAG, "creating youtube chart");
        // The region comes from the device's default locale at subscription time; a locale of
        // en_US, for example, gives US.
        return Single.defer(() -> Single.just(
                getVideoListByCategory(pageToken, Locale.getDefault().getCountry(), videoCategoryId, limit)))
                .cache();
    }

    /**
     * One videos.list call with chart mostPopular already returns all requested parts, so no
     * second lookup is needed and only ERROR_IO can be set here.
     */
    private YoutubeVideoResponse getVideoListByCategory(final String pageToken, final String regionCode, final String videoCategoryId, final long limit) {
        AppLog.d(TAG, "get video list by category");
        YoutubeVideoResponse response = new YoutubeVideoResponse();
        VideoListResponse videoListResponse;

        try {
            // Define the API request for retrieving the most popular videos of a category.
            YouTube.Videos.List search = mYoutubeDataApi.videos().list(YOUTUBE_PROPERTIES);
            search.setPageToken(pageToken);
            search.setFields(YOUTUBE_VIDEOS_FIELDS);
            search.setChart(YOUTUBE_MOST_POPULAR);
            search.setRegionCode(regionCode);
            search.setVideoCategoryId(videoCategoryId);
            search.setMaxResults(limit);
            search.setKey(WELVANEX_YOUTUBE_API_KEY);
            // make the actual call
            videoListResponse = search.execute();
        } catch (IOException e) {
            AppLog.e(TAG, "failed to search youtube", e);
            // set the status code and reason in the response
            response.setErrCode(ERROR_IO);
            response.setErrMsg(e.getMessage());
            return response;
        }

        AppLog.d(TAG, "video list:" + videoListResponse);

        // Unlike the other two fetches, the items are copied straight from this one call.
        response.setNextPageToken(videoListResponse.getNextPageToken());
        response.setVideoList(videoListResponse.getItems());

        return response;
    }

    /**
     * Returns null for a null or empty id array or when the call throws. Otherwise the list holds
     * whatever the API returns for those ids, in one call.
     */
    private VideoListResponse getVideoListByIds(final String[] videoIds) {
        VideoListResponse videoListResponse = null;
        // check the ids
        if (videoIds == null || videoIds.length < 1) {
            return null;
        }

        try {
            videoListResponse = mYoutubeDataApi.videos().list(YOUTUBE_PROPERTIES)
                    .setFields(YOUTUBE_VIDEO_ID_FIELDS)
                    .setId(TextUtils.join(",", videoIds))
                    .setKey(WELVANEX_YOUTUBE_API_KEY)
                    .execute();
        } catch (IOException e) {
            // The error is only logged; the caller sees the null result and reports it as
            // ERROR_INTERNAL, so the exception message is lost.
            AppLog.e(TAG, "failed to search youtube", e);
        }

        return videoListResponse;
    }
}
