/*
 * Runs one page of a YouTube video search on a background thread. It then fetches full details for
 * the found ids through GetChartAsyncTask.getVideos, so the results match those of the chart and
 * playlist tasks. The result pairs the search's next-page token with those videos. An IOException
 * from either request is logged and gives a null result.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches YouTube videos, one page. execute(query, eventType, pageToken) (an empty event type
 * means any); delivers (next page token, videos), or null when a request fails.
 */
public class SearchVideoAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "SearchVideoAsyncTask";

    private final YouTube mYouTubeDataApi;

    public SearchVideoAsyncTask(YouTube youTubeDataApi) {
        mYouTubeDataApi = youTubeDataApi;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        try {
            // Limiting the type to video keeps every result id a video id for the details request.
            // params[0] is the query and params[2] is the page token.
            YouTube.Search.List search = mYouTubeDataApi.search().list("snippet")
                    .setQ(params[0])
                    .setType("video")
                    .setPageToken(params[2])
                    .setMaxResults(GetChartAsyncTask.PAGE_SIZE)
                    .setKey(YouTubePlaylistFragment.WELVANEX_YOUTUBE_API_KEY);
            // The event type is sent only when params[1] is not empty.
            if (!TextUtils.isEmpty(params[1])) search.setEventType(params[1]);
            SearchListResponse response = search.execute();
            List<String> videoIds = new ArrayList<>();
            for (SearchResult result : response.getItems()) {
                videoIds.add(result.getId().getVideoId());
            }
            return new Pair<>(response.getNextPageToken(), GetChartAsyncTask.getVideos(mYouTubeDataApi, videoIds));
        } catch (IOException e) {
            AppLog.e(TAG, "failed to search videos", e);
            return null;
        }
    }
}
