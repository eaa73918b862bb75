/*
 * Fetches one page of a YouTube Data API chart on AsyncTask's background thread and hands the
 * next-page token and the videos to onPostExecute. An IOException is logged and turned into a null
 * result. The playlist and search tasks reuse the shared part list, the page size and getVideos.
 * Those tasks first collect video ids and then load each video's details through getVideos, so all
 * three tasks deliver Videos with the same fields.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a YouTube chart. execute(chart, region, category, pageToken); delivers
 * (next page token, videos), or null when the request fails.
 */
public class GetChartAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetChartAsyncTask";
    /**
     * These parts are requested for every Video in the chart, playlist and search tasks, so each
     * result carries the same data.
     */
    static final String VIDEO_PARTS = "snippet,contentDetails,statistics,status";
    /**
     * This is the page size for all three tasks.
     */
    static final long PAGE_SIZE = 10;

    private final YouTube mYouTubeDataApi;

    public GetChartAsyncTask(YouTube youTubeDataApi) {
        mYouTubeDataApi = youTubeDataApi;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        try {
            // params must hold four entries in this order: chart, region, category and page token.
            YouTube.Videos.List list = mYouTubeDataApi.videos().list(VIDEO_PARTS)
                    .setChart(params[0])
                    .setMaxResults(PAGE_SIZE)
                    .setPageToken(params[3])
                    .setKey(YouTubePlaylistFragment.WELVANEX_YOUTUBE_API_KEY);
            // An empty or null region or category is not sent, so the request goes out without
            // that filter.
            if (!TextUtils.isEmpty(params[1])) list.setRegionCode(params[1]);
            if (!TextUtils.isEmpty(params[2])) list.setVideoCategoryId(params[2]);
            VideoListResponse response = list.execute();
            return new Pair<>(response.getNextPageToken(), response.getItems());
        } catch (IOException e) {
            AppLog.e(TAG, "failed to load chart", e);
            return null;
        }
    }

    /**
     * The details of the videos with these ids, in one videos request.
     */
    static List<Video> getVideos(YouTube youTubeDataApi, List<String> videoIds) throws IOException {
        // An empty id list returns a new empty list without making any network call.
        if (videoIds.isEmpty()) return new ArrayList<>();
        return youTubeDataApi.videos().list(VIDEO_PARTS)
                .setId(TextUtils.join(",", videoIds))
                .setKey(YouTubePlaylistFragment.WELVANEX_YOUTUBE_API_KEY)
                .execute().getItems();
    }
}
