/*
 * Loads one page of playlist items on a background thread. A second request through
 * GetChartAsyncTask.getVideos then turns the items' video ids into full Video objects with the
 * shared parts. If either request throws IOException, the error is logged and the result is null.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a YouTube playlist. execute(playlistId, pageToken); delivers (next page token,
 * videos), or null when a request fails.
 */
public class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    private static final String TAG = "GetPlaylistAsyncTask";

    private final YouTube mYouTubeDataApi;

    public GetPlaylistAsyncTask(YouTube youTubeDataApi) {
        mYouTubeDataApi = youTubeDataApi;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        try {
            // Only the snippet part is requested because it holds each item's video resource id.
            // params[0] is the playlist id and params[1] is the page token.
            PlaylistItemListResponse response = mYouTubeDataApi.playlistItems().list("snippet")
                    .setPlaylistId(params[0])
                    .setPageToken(params[1])
                    .setMaxResults(GetChartAsyncTask.PAGE_SIZE)
                    .setKey(YouTubePlaylistFragment.WELVANEX_YOUTUBE_API_KEY)
                    .execute();
            List<String> videoIds = new ArrayList<>();
            for (PlaylistItem item : response.getItems()) {
                videoIds.add(item.getSnippet().getResourceId().getVideoId());
            }
            // The page token comes from the playlist response, while the videos come from the
            // second request. An empty page skips that second request.
            return new Pair<>(response.getNextPageToken(), GetChartAsyncTask.getVideos(mYouTubeDataApi, videoIds));
        } catch (IOException e) {
            AppLog.e(TAG, "failed to load playlist", e);
            return null;
        }
    }
}
