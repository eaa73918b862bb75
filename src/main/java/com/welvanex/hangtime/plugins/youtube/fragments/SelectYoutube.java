/*
 * Lets the user pick a YouTube video from two lists, playlist type 2 on the trending tab and type
 * 3 on the search tab, and hands the chosen video to a host callback for playback. Data flows from
 * YoutubeMediaProvider into this fragment through onPlaylistUpdated, which switches mCurPlaylist
 * and toggles between the list, a progress bar and an error text. Scrolling near the end of the
 * list asks the provider for the next page. Clicks come back from YoutubeProgramAdapter through
 * onVideoClicked, and onCompleted from the player host advances to the next video, wrapping to the
 * start.
 */
package com.welvanex.hangtime.plugins.youtube.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.databinding.FragmentSelectMediaYoutubeBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.plugins.youtube.adapters.YoutubeProgramAdapter;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeMediaProvider;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeStatusCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeVideoCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.YoutubeDataConsumer;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.List;
import java.util.Locale;

/**
 * Acts as a provider consumer for playlist updates, as the adapter's click callback, and as the
 * status callback that reports the playing video and its completion.
 */
public class SelectYoutube extends Fragment implements YoutubeDataConsumer, SelectYoutubeVideoCallback,
                                                       SelectYoutubeStatusCallback {
    /**
     * Page size handed to the provider in onCreate, so each fetch returns up to this many videos.
     */
    private static final int PAGE_LOAD_SIZE = 25;
    private static final int TILE_HEIGHT = 96;

    private YoutubeMediaProvider mYoutubeMediaProvider;
    private YoutubeProgramAdapter mYoutubeProgramAdapter;
    /**
     * Swapped in onPlaylistUpdated each time the provider reports a playlist; the scroll listener,
     * playNextVideo and playVideo all read whichever playlist was reported last.
     */
    private YoutubePlaylist mCurPlaylist;
    private SelectYoutubeCallback mCallback;
    private FragmentSelectMediaYoutubeBinding mSelectMediaYoutubeBinding;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the content id of the playing video, with null replaced by an empty string wherever
     * the id is set from the hang or the player; it stays null if onCreate finds no hang, channel
     * or playerSync.
     */
    private String mCurVideoId;

    private static final String TAG = "SelectYoutube";

    public static SelectYoutube newInstance() {
        SelectYoutube fragment = new SelectYoutube();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, "(onCreate) - " + this);
        AppLog.d(TAG, "(onCreate) - Setting page size to " + PAGE_LOAD_SIZE);
        // The current playlist is read before the adapter is built, because the adapter takes it
        // in its constructor.
        mYoutubeMediaProvider = YoutubeMediaProvider.getProvider(getActivity(), PAGE_LOAD_SIZE);
        mCurPlaylist = mYoutubeMediaProvider.getCurrentPlaylist();

        // Each link of the hang, channel and playerSync chain is checked before contentId is read;
        // a null contentId becomes an empty string.
        if(HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                HangManager.getInstance().currentHang().channel.playerSync != null) {
            mCurVideoId = HangManager.getInstance().currentHang().channel.playerSync.contentId;
            if(mCurVideoId == null) {
                mCurVideoId = "";
            }
        }
        // The adapter gets this fragment as its click callback, so row taps arrive in
        // onVideoClicked.
        mYoutubeProgramAdapter = new YoutubeProgramAdapter(mCurPlaylist, mCurVideoId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSelectMediaYoutubeBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_select_media_youtube, container, false);

        return mSelectMediaYoutubeBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mSelectMediaYoutubeBinding.playlistRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSelectMediaYoutubeBinding.playlistRecyclerView.setAdapter(mYoutubeProgramAdapter);
        mLinearLayoutManager.setStackFromEnd(false);

        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mSelectMediaYoutubeBinding.playlistRecyclerView);

        mSelectMediaYoutubeBinding.playlistRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts the items that sit below the last visible row. With 25 videos and the
                // last visible index at 23, this gives 25 - 24 = 1, which is enough to request the
                // next page.
                int scrollPosition = mCurPlaylist.getVideoList().size() - (mLinearLayoutManager.findLastVisibleItemPosition() + 1);

                // Saves the first fully visible row so that switching tabs can scroll back to it
                // through getLastViewLoc.
                mCurPlaylist.setLastViewLoc(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());

                // The isLoading check stops repeated onScrolled events from starting overlapping
                // fetches, and hasMorePages stops requests after the last page.
                if(!mCurPlaylist.isLoading() && mCurPlaylist.hasMorePages() && scrollPosition <= 1) {
                    mYoutubeMediaProvider.fetchNextPage(mCurPlaylist.getPlaylistType());
                }
            }
        });

        // Register the consumer to get updates from the youtube provider.
        mYoutubeMediaProvider.addConsumer(2, this);
        // The same instance is registered for both playlist types; onDestroyView removes it from
        // all playlists again.
        mYoutubeMediaProvider.addConsumer(3, this);

        mSelectMediaYoutubeBinding.tabTrending.setOnClickListener(view1 -> {
            selectTabTrending(false);
        });

        mSelectMediaYoutubeBinding.tabSearch.setOnClickListener(view12 -> {
            selectTabSearch(false);
        });

        mSelectMediaYoutubeBinding.viewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting a query reloads the search list from its first page. Returning false
                // leaves the SearchView to run its default submit handling.
                fetchFirstPage(3);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // An empty current playlist opens the trending tab with a fresh fetch. A filled playlist
        // of any type other than 3 reuses the cached trending list, and a filled search playlist
        // reopens the search tab.
        if(mCurPlaylist.getVideoList().size() == 0) {
            selectTabTrending(true);
        } else if(mCurPlaylist.getPlaylistType() != 3) {
            selectTabTrending(false);
        } else {
            selectTabSearch(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //check if recipient context implements the callback interface
        if(context instanceof SelectYoutubeCallback) {
            mCallback = (SelectYoutubeCallback) context;
        } else if (HangContext.getInstance().getContextActivity() instanceof SelectYoutubeCallback) {
            // the hang screen that hosts the plugins plays the video
            mCallback = (SelectYoutubeCallback) HangContext.getInstance().getContextActivity();
        } else {
            mCallback = null;
        }
    }

    @Override
    public void onPause() {
        // The provider looked up for this context is disposed on every pause, before the
        // superclass runs.
        YoutubeMediaProvider.getProvider(getContext()).dispose();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mYoutubeMediaProvider.removeConsumerFromAllPlaylists(this);
    }

    // Implementation of YoutubeDataConsumer Interface ==========================================
    @Override
    public void onPlaylistUpdated(int playlistType, int start, int count) {
        AppLog.d(TAG, "(onPlaylistUpdated) - playlistType: %1$d, start=%2$d, count=%3$d",
                playlistType, start, count);
        // The reported type becomes the provider's current playlist. Then one of three views is
        // chosen: the list when it has videos, a blank message for a search playlist with no
        // query, or the no-videos message for any other empty playlist.
        mYoutubeMediaProvider.setCurrentPlaylistType(playlistType);
        mCurPlaylist = mYoutubeMediaProvider.getPlaylist(playlistType);
        if(mCurPlaylist.getVideoList().size() > 0) {
            mYoutubeProgramAdapter.notifyDataSetChanged();
            showVideos();
        } else if (playlistType == 3 && TextUtils.isEmpty(
                mCurPlaylist.getSearchQuery())) {
                showErrorMsg(0);
        } else {
            showErrorMsg(R.string.select_youtube_no_videos);
        }
    }

    @Override
    public void onPlaylistCleared(int playlistType) {
        AppLog.d(TAG, "(onPlaylistCleared)");
        // Only the adapter is refreshed here; the visibility of the list, progress bar and error
        // text stays as it was.
        mYoutubeProgramAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaylistLoadError(int playlistType, int errorCode, String errMsg) {
        AppLog.d(TAG, "(onPlaylistLoadError) - playlistType: %1$d, errorCode=%2$d, errMsg=%3$s",
                playlistType, errorCode, errMsg);
        // Every load error shows the same generic text; the error code and message are only
        // logged.
        showErrorMsg(R.string.error_generic_load);
    }

    // Implementation of SelectYoutubeVideoCallback =============================================
    @Override
    public void onVideoClicked(final YoutubeVideo youtubeVideo) {
        AppLog.d(TAG, "(onVideoClicked) - this: " + this
                + ", video: " + youtubeVideo.getContentId());
        // Playback needs a callback, a hang with an owner, and a remote holder whose user is the
        // current account. A missing remote holder, or one held by another user, opens the
        // no-remote dialog instead.
        if(this.mCallback != null) {
            Hang currentHang = HangManager.getInstance().currentHang();
            RemoteHolder currentRemote = HangManager.getInstance().getCurrentRemoteHolder();

            if(currentHang == null || currentHang.owner == null) {
                AppLog.e(TAG, "(onVideoClicked) - Unexpected state. " +
                        "Current hang or hang owner is NULL.");
            } else if(currentRemote != null) {
                if(AccountManager.getInstance().isCurrentUserId(currentRemote.userId) ) {
                    playVideo(youtubeVideo);
                } else {
                    handleVideoPlayWithoutRemote();
                }
            } else {
                handleVideoPlayWithoutRemote();
            }
        } else {
            AppLog.e(TAG, "(onVideoClicked) - Unexpected state. Container Activity " +
                    "Callback not set.");
        }
    }

    /**
     * Plays the video after the last played position and wraps to the start. With 25 videos and
     * last play location 24, the new position is 25, which resets to 0. A location of -1 gives 0.
     */
    public void playNextVideo() {
        if(mCurPlaylist != null && !mCurPlaylist.getVideoList().isEmpty()) {
            List<YoutubeVideo> playlist = mCurPlaylist.getVideoList();
            int newPosition = mCurPlaylist.getLastPlayLoc() + 1;
            if(newPosition >= playlist.size()) {
                newPosition = 0;
            }
            if(newPosition < playlist.size()) {
                playVideo(playlist.get(newPosition));
            }
            // Scrolls the new position to the top of the list whether or not playback was started.
            mLinearLayoutManager.scrollToPositionWithOffset(newPosition, 0);
        } else {
            AppLog.e(TAG, "(playNextVideo) - Unexpected state. Play next called when there is " +
                    "no current playlist or playlist empty.");
        }
    }

    // Implementation of SelectYoutubeStatusCallback ============================================
    @Override
    public void onCompleted() {
        playNextVideo();
    }

    @Override
    public void setCurrentVideoId(String videoId) {
        AppLog.d(TAG, "(setCurrentVideoId) - " + videoId);
        // The adapter is refreshed only when the id actually changes, so repeated reports of the
        // same video cause no redraw.
        if(mCurVideoId == null || !mCurVideoId.equals(videoId)) {
            mCurVideoId = videoId;
            if(mCurVideoId == null) {
                mCurVideoId = "";
            }
            mYoutubeProgramAdapter.notifyDataSetChanged();
        }
    }

    private void playVideo(YoutubeVideo youtubeVideo) {
        // The id is stored before the callback so the adapter highlights the right row on the
        // refresh below. indexOf returns -1 if the video is not in the current playlist, and
        // playNextVideo then restarts at 0.
        mCurVideoId = youtubeVideo.getContentId();
        if(mCallback != null) {
            mCallback.onPlayYouTube(mCurVideoId, youtubeVideo.getDeliveryType(),
                    youtubeVideo.getTitle());
        }
        mCurPlaylist.setLasPlayLoc(mCurPlaylist.getVideoList().indexOf(youtubeVideo));
        mYoutubeProgramAdapter.notifyDataSetChanged();
    }

    private void fetchFirstPage(int playlisttype) {
        switch(playlisttype) {
            case 2: {
                // Trending requests use the default locale's country code, for example "US" for an
                // en-US device.
                String locale = Locale.getDefault().getCountry();
                showProgressbar();
                mYoutubeMediaProvider.fetchFirstMostPopularPage(locale);
                break;
            }
            case 3: {
                String query = mSelectMediaYoutubeBinding.viewSearch.getQuery().toString();
                // With an empty query an empty search playlist is set up, and onPlaylistUpdated is
                // called directly with a count of 0, which ends in the blank message.
                if(!TextUtils.isEmpty(query)) {
                    showProgressbar();
                    mYoutubeMediaProvider.fetchFirstSearchPage(query);
                } else {
                    // The user is trying to view an empty search playlist
                    mYoutubeMediaProvider.getEmptyPlaylist(playlisttype);
                    onPlaylistUpdated(playlisttype, 0, 0);
                }
                break;
            }
        }
    }

    private void showProgressbar() {
        // The list, progress bar and error text are kept mutually exclusive by these three
        // helpers. Each one skips its work when its own view is already visible.
        if(mSelectMediaYoutubeBinding.progressBar.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showProgressBar()");
            mSelectMediaYoutubeBinding.playlistRecyclerView.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.errorMessage.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showVideos() {
        if(mSelectMediaYoutubeBinding.playlistRecyclerView.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showVideos()");
            mSelectMediaYoutubeBinding.errorMessage.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.progressBar.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.playlistRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorMsg(int errorMsgId) {
        // Id 0 clears the text rather than loading a resource. The text is updated even when the
        // error view is already showing.
        if(errorMsgId != 0) {
            mSelectMediaYoutubeBinding.errorMessage.setText(errorMsgId);
        } else {
            mSelectMediaYoutubeBinding.errorMessage.setText("");
        }
        if(mSelectMediaYoutubeBinding.errorMessage.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showErrorMsg()");
            mSelectMediaYoutubeBinding.playlistRecyclerView.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.progressBar.setVisibility(View.INVISIBLE);
            mSelectMediaYoutubeBinding.errorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void handleVideoPlayWithoutRemote() {
        // The dialog gets a title and message from resources, empty strings for the other two text
        // arguments, and null as the last argument, and is shown under the tag "dialog".
        ColoredBorderBaseDialogFragment dialogFragment = ColoredBorderBaseDialogFragment.newInstance(
                AndroidUtils.getStringResources(this, R.string.youtube_no_remote_dialog_title),
                AndroidUtils.getStringResources(this, R.string.youtube_no_remote_dialog_msg),
                "",
                "",
                null);
        dialogFragment.setTitleGravity(Gravity.LEFT);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    private void selectTabTrending(boolean isInitialCreate) {
        mSelectMediaYoutubeBinding.viewSearch.setVisibility(View.GONE);
        mSelectMediaYoutubeBinding.txtSearch.setVisibility(View.VISIBLE);
        mSelectMediaYoutubeBinding.imgSearch.setVisibility(View.VISIBLE);
        mSelectMediaYoutubeBinding.txtTrending.setVisibility(View.VISIBLE);

        // Animate back to normal
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(4f, 1f);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float value = (float) valueAnimator1.getAnimatedValue();

            // Each frame copies the container's current constraints and reapplies them with only
            // tab_search's weight changed, so other constraints are kept.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mSelectMediaYoutubeBinding.fragmentContainer);
            constraintSet.setHorizontalWeight(R.id.tab_search, value);
            constraintSet.applyTo(mSelectMediaYoutubeBinding.fragmentContainer);
        });
        valueAnimator.start();

        mSelectMediaYoutubeBinding.tabSearch.setBackgroundColor(getResources().getColor(R.color.youtube_tab_unselected));
        mSelectMediaYoutubeBinding.tabTrending.setBackgroundColor(getResources().getColor(R.color.youtube_tab_selected));

        YoutubePlaylist playlist = mYoutubeMediaProvider.getPlaylist(2);
        // A first create or a missing trending playlist triggers a fetch; otherwise the cached
        // list is replayed through onPlaylistUpdated, which also makes type 2 the provider's
        // current playlist.
        if(isInitialCreate || playlist == null) {
            showProgressbar();
            fetchFirstPage(2);
        } else {
            onPlaylistUpdated(2, 0, playlist.getVideoList().size());
            // Restores the scroll position saved by the scroll listener for this playlist.
            mLinearLayoutManager.scrollToPositionWithOffset(playlist.getLastViewLoc(), 0);
            AppLog.d(TAG, "Scrolling playlist " + playlist.getPlaylistType() + " to location " + playlist.getLastViewLoc());
        }
    }

    private void selectTabSearch(boolean isInitalCreated) {
        mSelectMediaYoutubeBinding.viewSearch.setVisibility(View.VISIBLE);
        mSelectMediaYoutubeBinding.txtSearch.setVisibility(View.GONE);
        mSelectMediaYoutubeBinding.imgSearch.setVisibility(View.GONE);
        mSelectMediaYoutubeBinding.txtTrending.setVisibility(View.GONE);

        // The SearchView's inner text field and close button are found by their appcompat ids so
        // they can be recolored.
        EditText searchText = mSelectMediaYoutubeBinding.viewSearch.findViewById(R.id.search_src_text);
        ImageView closeBtn = mSelectMediaYoutubeBinding.viewSearch.findViewById(R.id.search_close_btn);
        searchText.setTextColor(getResources().getColor(R.color.defaultTextColor));
        closeBtn.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_white));

        // Expands the SearchView so that its text field is visible on this tab.
        if(mSelectMediaYoutubeBinding.viewSearch.isIconified()) {
            mSelectMediaYoutubeBinding.viewSearch.setIconified(false);
        }

        // Animate the selected tab width to 4 times the regular size
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 4f);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(mSelectMediaYoutubeBinding.fragmentContainer);
                constraintSet.setHorizontalWeight(R.id.tab_search, value);
                constraintSet.applyTo(mSelectMediaYoutubeBinding.fragmentContainer);
            }
        });
        valueAnimator.start();

        mSelectMediaYoutubeBinding.tabSearch.setBackgroundColor(getResources().getColor(R.color.youtube_tab_selected));
        mSelectMediaYoutubeBinding.tabTrending.setBackgroundColor(getResources().getColor(R.color.youtube_tab_unselected));

        YoutubePlaylist playlist = mYoutubeMediaProvider.getPlaylist(3);
        // If this isn't the initial creation and the search playlist exists, show it;
        // otherwise fetch the first page.
        if(!isInitalCreated && playlist != null) {
            onPlaylistUpdated(3, 0, playlist.getVideoList().size());
            mLinearLayoutManager.scrollToPositionWithOffset(playlist.getLastViewLoc(), 0);
            // The saved query is restored only into an empty field, so text the user typed is
            // kept. Passing false sets the text without submitting it, so no fetch starts here.
            if(TextUtils.isEmpty(mSelectMediaYoutubeBinding.viewSearch.getQuery())) {
                mSelectMediaYoutubeBinding.viewSearch.setQuery(playlist.getSearchQuery(), false);
            }
            AppLog.d(TAG, "Scrolling playlist " + playlist.getPlaylistType() + "to location "
                    + playlist.getLastViewLoc());
        } else {
            showProgressbar();
            // With an empty query, fetchFirstPage(3) replaces the progress bar at once with the
            // blank message.
            fetchFirstPage(3);
        }
    }
}
