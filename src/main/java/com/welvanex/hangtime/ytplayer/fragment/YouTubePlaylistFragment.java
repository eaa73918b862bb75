/*
 * Lists YouTube videos as cards in a RecyclerView, fetching them page by page through a YouTube
 * Data API client built in onCreate. onActivityCreated either rebinds the retained PlaylistVideos
 * or creates one for the query "news" and requests its first page. Each reload method attaches a
 * PlaylistCardAdapter whose last-item callback requests the next page, and it can also start an
 * immediate request. Every request result goes through handleGetPlaylistResult, which appends to
 * the shared PlaylistVideos and notifies the current adapter. Because the fragment is retained,
 * the API client and the loaded videos survive configuration changes, while the views are rebuilt
 * each time.
 */
package com.welvanex.hangtime.ytplayer.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.ytplayer.playlist.GetChartAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.GetPlaylistAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.PlaylistCardAdapter;
import com.welvanex.hangtime.ytplayer.playlist.SearchVideoAsyncTask;
import com.welvanex.hangtime.ytplayer.playlist.model.PlaylistVideos;

import java.util.List;

public class YouTubePlaylistFragment extends Fragment {

    private static final boolean TEST_YOUTUBE_TRENDING = false;
    private static final boolean TEST_YOUTUBE_PLAYLIST = false;
    private static final boolean TEST_YOUTUBE_SEARCH   = true;

    /**
     * Public and static, and overwritten in every onCreate with the key from AppInfoProvider.
     */
    public static String WELVANEX_YOUTUBE_API_KEY  = "";

    private PlaylistCardAdapter mPlaylistCardAdapter;
    private PlaylistVideos mPlaylistVideos;
    private YouTube mYouTubeDataApi;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialog mProgressDialog;

    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();

    /**
     * Every implementation in this class ignores both arguments and instead reads the next page
     * token from the PlaylistVideos it closed over.
     */
    public interface LastItemReachedListener {
        void onLastItem(int itemPosition, String nextPageToken);
    }

    private static final String[] YOUTUBE_PLAYLISTS = {
            "RDCnAmeh0-E-U",
            "PL5j8RirTTnK5rfAPFJFwaqJvLweQynhjq",
            };

    public static YouTubePlaylistFragment newInstance() {
        return new YouTubePlaylistFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention keeps mYouTubeDataApi and mPlaylistVideos across rotation, so
        // onActivityCreated can rebind videos that are already loaded instead of fetching them
        // again.
        setRetainInstance(true);

        WELVANEX_YOUTUBE_API_KEY = AppInfoProvider.getsAppInfoProvider().getYouTubeApiKey();

        if (mYouTubeDataApi == null) {
            // The root URL is YouTube.DEFAULT_ROOT_URL when BuildConfig.API_SERVER equals
            // "notSet". Otherwise requests go over plain HTTP to that server and
            // BuildConfig.API_PORT.
            mYouTubeDataApi = new YouTube.Builder(mTransport, mJsonFactory,
                    null /* HttpRequestInitializer */)
                    .setApplicationName(getResources().getString(R.string.app_name))
                    .setRootUrl("notSet".equals(BuildConfig.API_SERVER) ? YouTube.DEFAULT_ROOT_URL : "http://" + BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT + "/")
                    .build();
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_youtube_playlist, container, false);
        mRecyclerView = fragmentView.findViewById(R.id.youtube_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // A new layout manager is made with each view, because a RecyclerView's layout manager
        // cannot be shared with another RecyclerView.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mProgressDialog = new ProgressDialog(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mPlaylistVideos is non-null only when the retained fragment rebuilds its view. Passing
        // false then shows the loaded videos without a request, while true makes the new search
        // fetch its first page.
        if (mPlaylistVideos != null) {
            reloadUiSearch(mPlaylistVideos, false);
        } else {
            reloadUiSearch(mPlaylistVideos = new PlaylistVideos("news", ""), true);
        }
    }


    /**
     * Playlist mode queries by playlistId. The adapter is attached before the request, so the
     * result handler notifies the adapter that is shown.
     */
    private void reloadUi(final PlaylistVideos playlistVideos, boolean getPlaylist) {
        initCardAdapter(playlistVideos);
        if (getPlaylist) {
            new GetPlaylistAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> pair) {
                    handleGetPlaylistResult(playlistVideos, pair);
                }
            }.execute(playlistVideos.playlistId, playlistVideos.getNextPageToken());
        }
    }

    private void initCardAdapter(final PlaylistVideos playlistVideos) {
        // When the adapter reports that it reached its last item, the next page is requested with
        // the stored token. The result is appended to this same PlaylistVideos, so scrolling to
        // the end keeps extending the list.
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos, new LastItemReachedListener() {
            @Override
            public void onLastItem(int startPosition, String visibleNodeId) {

                new GetPlaylistAsyncTask(mYouTubeDataApi) {
                    @Override
                    public void onPostExecute(Pair<String, List<Video>> pair) {
                        handleGetPlaylistResult(playlistVideos, pair);
                    }
                }.execute(playlistVideos.playlistId, playlistVideos.getNextPageToken());
            }
        });
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }
    /**
     * Chart mode sends chart, region, category and the page token, in that order, to
     * GetChartAsyncTask.
     */
    private void reloadUiMostPopular(final PlaylistVideos playlistVideos, boolean getChart) {
        initCardAdapterMostPopular(playlistVideos);
        if (getChart) {
            new GetChartAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> pair) {
                    handleGetPlaylistResult(playlistVideos, pair);
                }
            }.execute(playlistVideos.chart, playlistVideos.region, playlistVideos.category, playlistVideos.getNextPageToken());
        }
    }

    private void initCardAdapterMostPopular(final PlaylistVideos playlistVideos) {
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos, new LastItemReachedListener() {
            @Override
            public void onLastItem(int startPosition, String visibleNodeId) {

                new GetChartAsyncTask(mYouTubeDataApi) {
                    @Override
                    public void onPostExecute(Pair<String, List<Video>> pair) {
                        handleGetPlaylistResult(playlistVideos, pair);
                    }
                }.execute(playlistVideos.chart, playlistVideos.region, playlistVideos.category, playlistVideos.getNextPageToken());
            }
        });
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }

    /**
     * Search mode sends query, eventType and the page token. Despite its name, getChart here only
     * decides whether the first page is requested at once.
     */
    private void reloadUiSearch(final PlaylistVideos playlistVideos, boolean getChart) {
        initCardAdapterSearch(playlistVideos);
        if (getChart) {
            new SearchVideoAsyncTask(mYouTubeDataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> pair) {
                    handleGetPlaylistResult(playlistVideos, pair);
                }
            }.execute(playlistVideos.query, playlistVideos.eventType, playlistVideos.getNextPageToken());
        }
    }


    /**
     * This mirrors the other two adapter setups, so that paging continues with the same kind of
     * request that loaded the first page.
     */
    private void initCardAdapterSearch(final PlaylistVideos playlistVideos) {
        mPlaylistCardAdapter = new PlaylistCardAdapter(playlistVideos, new LastItemReachedListener() {
            @Override
            public void onLastItem(int startPosition, String visibleNodeId) {

                new SearchVideoAsyncTask(mYouTubeDataApi) {
                    @Override
                    public void onPostExecute(Pair<String, List<Video>> pair) {
                        handleGetPlaylistResult(playlistVideos, pair);
                    }
                }.execute(playlistVideos.query, playlistVideos.eventType, playlistVideos.getNextPageToken());
            }
        });
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }


    /**
     * A null pair means the task produced no result, so the list and its token stay unchanged.
     */
    private void handleGetPlaylistResult(PlaylistVideos playlistVideos, Pair<String, List<Video>> pair) {
        if (pair == null) {
            return;
        }

        int previousSize = playlistVideos.size();
        // The token is stored before the next last-item callback can fire, so that callback asks
        // for the following page instead of repeating this one.
        playlistVideos.setNextPageToken(pair.first);
        playlistVideos.addAll(pair.second);
        // Only the new range is announced. For example, with 20 videos already held and 10
        // received, positions 20 to 29 are inserted.
        mPlaylistCardAdapter.notifyItemRangeInserted(previousSize, pair.second.size());
    }


}
