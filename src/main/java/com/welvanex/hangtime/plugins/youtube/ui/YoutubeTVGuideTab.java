/*
 * Shows a paged YouTube video list in a RecyclerView and switches it between the most-popular list
 * (type 2) and search results (type 3), both held by a YoutubeMediaProvider. The constructor
 * builds the adapter, layout manager, snap helper and a scroll listener that asks for the next
 * page near the end of the list. It then registers this tab as a consumer of both list types and
 * restores either a stored search query or the popular list. The provider reports back through
 * onPlaylistUpdated and the other consumer callbacks, which swap the adapter's playlist and toggle
 * a progress bar. showTab and hideTab attach and detach the toolbar SearchView listener, while the
 * query and the selected index persist in the "youtube_prefs" preferences.
 */
package com.welvanex.hangtime.plugins.youtube.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.TabYoutubeGuideBinding;
import com.welvanex.hangtime.fragment.selectvideo.TVGuideTabInterface;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.plugins.youtube.adapters.YoutubeProgramAdapter;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeMediaProvider;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeVideoCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.YouTubeTVTabInterface;
import com.welvanex.hangtime.plugins.youtube.interfaces.YoutubeDataConsumer;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.List;
import java.util.Locale;

public class YoutubeTVGuideTab implements YouTubeTVTabInterface, TVGuideTabInterface, YoutubeDataConsumer {
    private static final String TAG = "YoutubeTVGuideTab";
    private TabYoutubeGuideBinding mBinding;
    private Fragment fragment;
    private static final String YOUTUBE_SEARCH = "youtube_search_query";
    private static final int PAGE_LOAD_SIZE = 15;
    /**
     * Works out to 10: the next page is requested once fewer than 10 items remain below the last
     * visible row.
     */
    private static final int REQUEST_PAGE_THRESHOLD = PAGE_LOAD_SIZE - 5;
    private YoutubeMediaProvider mYoutubeMediaProvider;
    private SearchView mSearch;
    private YoutubePlaylist mCurPlaylist;
    private LinearLayoutManager mLinearLayoutManager;
    private YoutubeProgramAdapter mYoutubeProgramAdapter;
    /**
     * Stays null when there is no current hang, channel or playerSync; becomes "" when playerSync
     * has no contentId.
     */
    private String mCurVideoId;
    private SelectYoutubeVideoCallback mCallback;
    public static final String YOUTUBE_PREFS = "youtube_prefs";
    public static final String YOUTUBE_LOCATION_INDEX = "youtube_location_index";

    /**
     * The adapter and layout manager are set up before the consumers are registered and the first
     * fetch starts, because fetchSearch can call onPlaylistUpdated directly and scroll the layout
     * manager.
     */
    public YoutubeTVGuideTab(Fragment fragment, TabYoutubeGuideBinding binding, @Nullable View parent) {
        mBinding = binding;
        this.fragment = fragment;
        if (fragment instanceof SelectYoutubeVideoCallback) {
            mCallback = (SelectYoutubeVideoCallback) fragment;
        } else {
            mCallback = null;
        }

        mYoutubeMediaProvider = YoutubeMediaProvider.getProvider(fragment.getContext(), PAGE_LOAD_SIZE);
        mCurPlaylist = mYoutubeMediaProvider.getCurrentPlaylist();
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && HangManager.getInstance().currentHang().channel.playerSync != null) {
            mCurVideoId = HangManager.getInstance().currentHang().channel.playerSync.contentId;

            if (mCurVideoId == null) {
                mCurVideoId = "";
            }

        }
        mYoutubeProgramAdapter = new YoutubeProgramAdapter(mCurPlaylist, mCurVideoId, mCallback);
        mLinearLayoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
        mBinding.tvYoutubeContainer.setLayoutManager(mLinearLayoutManager);
        mBinding.tvYoutubeContainer.setAdapter(mYoutubeProgramAdapter);
        mLinearLayoutManager.setStackFromEnd(false);
        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mBinding.tvYoutubeContainer);
        mBinding.tvYoutubeContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 30 videos and last visible position 22, itemsToEnd = 30 - 22 - 1 =
                // 7, which is below 10, so a page is requested. An empty layout yields NO_POSITION
                // (-1), making itemsToEnd equal to the list size.
                int itemsToEnd = (mCurPlaylist.getVideoList().size() - mLinearLayoutManager.findLastVisibleItemPosition() - 1);

                // Runs on every scroll event, so the playlist always holds the first fully visible
                // row; it can be -1 when no row is fully visible.
                mCurPlaylist.setLastViewLoc(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
                // Request the next page once the end of the list comes near
                if (!mCurPlaylist.isLoading() && mCurPlaylist.hasMorePages() && itemsToEnd < (REQUEST_PAGE_THRESHOLD)) {
                    // The isLoading and hasMorePages checks above keep repeated onScrolled calls
                    // from stacking duplicate requests while a page is still pending.
                    mYoutubeMediaProvider.fetchNextPage(mCurPlaylist.getPlaylistType());
                }
            }
        });


        if (parent != null) {
            // SearchView lives in the tool bar layout
            mSearch = parent.findViewById(R.id.view_search);
        }

        // 2 = most popular playlist, 3 = search playlist
        mYoutubeMediaProvider.addConsumer(2, this);
        mYoutubeMediaProvider.addConsumer(3, this);

        // getStoredSearchQuery returns "" when nothing is stored, so a first launch goes to the
        // popular branch.
        String query = getStoredSearchQuery();

        if (query != null && !query.isEmpty()) {
            mYoutubeMediaProvider.setCurrentPlaylistType(3);
            fetchSearch(query);
        } else {
            mYoutubeMediaProvider.setCurrentPlaylistType(2);
            // Passing true means the first popular page is fetched only if the current playlist is
            // empty; otherwise it is left as is.
            selectTabTrending(true);
        }
        updateSearchView();
    }

    @Override
    public void setSelectedYoutubeVideo(YoutubeVideo youtubeVideo) {

        // indexOf returns -1 when the video is not in the current list, and that value is stored
        // unchanged as both the play location and the saved index.
        int videoIndex = mCurPlaylist.getVideoList().indexOf(youtubeVideo);

        mCurPlaylist.setLasPlayLoc(videoIndex);
        saveSelectedVideo(videoIndex);
    }

    /**
     * Does nothing when the current list already has videos. With fetchList false and a non-empty
     * cached popular list, the cache is replayed through onPlaylistUpdated and scrolled to the
     * stored index. Otherwise the first popular page is fetched for the device's country code.
     */
    private void selectTabTrending(boolean fetchList) {
        if (mCurPlaylist.getVideoList().isEmpty()) {
            YoutubePlaylist popularPlaylist = mYoutubeMediaProvider.getPlaylist(2);
            if (!fetchList && popularPlaylist != null && !popularPlaylist.getVideoList().isEmpty()) {
                onPlaylistUpdated(2, 0, popularPlaylist.getVideoList().size());
                int viewLoc =  getStoredSelectedVideoIndex();
                mLinearLayoutManager.scrollToPosition(viewLoc);
                AppLog.d(TAG, "Scrolling playlist " + popularPlaylist.getPlaylistType() + " to location " + popularPlaylist.getLastViewLoc());
            } else {
                String locationCode = Locale.getDefault().getCountry();
                mYoutubeMediaProvider.fetchFirstMostPopularPage(locationCode);
            }

        }
    }

    @Override
    public void dispose() {
        // Consumers are cleared first so that the disposed provider cannot call back into this
        // tab.
        mYoutubeMediaProvider.clearAllConsumers();
        YoutubeMediaProvider.getProvider(HangManager.getInstance().getCurrentContext()).dispose();
        mSearch = null;

        mCallback = null;
    }

    /**
     * Returns the saved query, or "" when the key is absent.
     */
    private String getStoredSearchQuery() {
        SharedPreferences sharedPref = mBinding.getRoot().getContext().getSharedPreferences(
                YOUTUBE_PREFS, Context.MODE_PRIVATE);
        String searchQuery = "";

        if (sharedPref.contains(YOUTUBE_SEARCH)) {
            searchQuery = sharedPref.getString(YOUTUBE_SEARCH, searchQuery);
        }
        return searchQuery;
    }

    private void saveSearchQuery(String searchQuery) {
        SharedPreferences sharedPref = mBinding.getRoot().getContext().getSharedPreferences(
                YOUTUBE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(YOUTUBE_SEARCH, searchQuery);
        editor.apply();
    }

    /**
     * A single index is kept for both list types, so selecting a search result overwrites the
     * position saved from the popular list.
     */
    private void saveSelectedVideo(int selectedIndex) {
        SharedPreferences sharedPref = mBinding.getRoot().getContext().getSharedPreferences(
                YOUTUBE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(YOUTUBE_LOCATION_INDEX, selectedIndex);
        editor.apply();
    }

    /**
     * Defaults to 0, the top of the list, when no index has been saved.
     */
    private int getStoredSelectedVideoIndex() {
        SharedPreferences sharedPref = mBinding.getRoot().getContext().getSharedPreferences(
                YOUTUBE_PREFS, Context.MODE_PRIVATE);
        int selectedIndex =0;

        if (sharedPref.contains(YOUTUBE_LOCATION_INDEX)) {
            selectedIndex = sharedPref.getInt(YOUTUBE_LOCATION_INDEX, selectedIndex);
        }
        return selectedIndex;
    }

    /**
     * Resets the persisted index only when it is positive, then zeroes the play and view locations
     * of the provider's current playlist.
     */
    @Override
    public void reset() {
        if (mYoutubeMediaProvider != null && mYoutubeMediaProvider.getCurrentPlaylist() != null){
            if(getStoredSelectedVideoIndex() > 0) {
                saveSelectedVideo(0);
            }
            mYoutubeMediaProvider.getCurrentPlaylist().setLasPlayLoc(0);
            mYoutubeMediaProvider.getCurrentPlaylist().setLastViewLoc(0);
        }
    }


    /**
     * Restyles the SearchView's internal views by their appcompat ids. The trailing search
     * drawable is shown only while no query is stored, and every lookup is null-checked because a
     * layout may lack any of these views.
     */
    private void updateSearchView() {
        if (mSearch == null) {
            return;
        }
        View search_mag_icon = mSearch.findViewById(R.id.search_mag_icon);

        if (search_mag_icon != null && search_mag_icon instanceof ImageView) {
            ((ImageView) search_mag_icon).setImageDrawable(null);
            search_mag_icon.setVisibility(View.GONE);
        }

        View search_plate = mSearch.findViewById(R.id.search_plate);
        if (search_plate != null) {
            search_plate.setBackgroundColor(Color.TRANSPARENT);
        }
        EditText searchEditText = mSearch.findViewById(R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setTextSize(13);
            String query = getStoredSearchQuery();
            if (query == null || query.isEmpty()) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.guide_search, 0);
            } else {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The colour and drawable lookups need a context, so they are skipped once the
            // fragment is detached.
            if (fragment.getContext() != null && fragment.isAdded()) {
                // setTextCursorDrawable was added in API 29, so older devices keep the default
                // cursor.
                if (Build.VERSION.SDK_INT >= 29) {
                    searchEditText.setTextCursorDrawable(ContextCompat.getDrawable(fragment.getContext(), R.drawable.guide_cursor));
                }
                searchEditText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                searchEditText.setHintTextColor(ContextCompat.getColor(fragment.getContext(), R.color.HangGrey));
            }
        }
    }

    @Override
    public void showTab() { // enable search when tab shows up
        mBinding.getRoot().setVisibility(View.VISIBLE);

        if (mSearch != null) {
            // The listener is removed before setQuery. Otherwise restoring the text would fire
            // onQueryTextChange and switch the provider to the search type as a side effect.
            mSearch.setOnQueryTextListener(null);
            mSearch.clearFocus();
            String query = getStoredSearchQuery();
            if (query != null && !query.isEmpty()) {
                mSearch.setQuery(query, false);
            }
            mSearch.setQueryHint(mSearch.getResources().getString(R.string.youtube_tab_search));
            mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The list stays hidden until onPlaylistUpdated or onPlaylistLoadError calls
                    // hideLoading.
                    displayLoading();

                    if (query != null && !query.isEmpty()) {
                        fetchSearch(query);
                    } else {
                        selectTabTrending(true);
                    }
                    // Also stores an empty query, so the next launch opens on the popular list.
                    saveSearchQuery(query);

                    // Returning false leaves SearchView to run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    EditText searchEditText = mSearch.findViewById(R.id.search_src_text);

                    if (searchEditText != null) {

                        if (newText.length() > 0) {
                            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.guide_search, 0);
                        }
                    }

                    // Clearing the text restores the popular list right away and returns true as
                    // handled. Non-empty text only marks the search type; nothing is fetched until
                    // the query is submitted.
                    if (newText == null || newText.isEmpty()) {
                        saveSearchQuery("");
                        mYoutubeMediaProvider.fetchFirstMostPopularPage(Locale.getDefault().getCountry());
                        mYoutubeMediaProvider.setCurrentPlaylistType(2);
                        return true;
                    }
                    mYoutubeMediaProvider.setCurrentPlaylistType(3);
                    return false;
                }
            });
        }
        // Runs whether or not a SearchView exists, so the list reopens at the last saved
        // selection.
        mLinearLayoutManager.scrollToPosition(getStoredSelectedVideoIndex());

    }

    /**
     * The listener is detached before the query is cleared. If it were still attached,
     * setQuery("") would take the empty-text branch, wipe the stored query and refetch the popular
     * list.
     */
    @Override
    public void hideTab() {
        mBinding.getRoot().setVisibility(View.GONE);
        if (mSearch != null) {
            mSearch.clearFocus();
            mSearch.setOnQueryTextListener(null);
            mSearch.setQuery("", false);
            mSearch.setQueryHint(mSearch.getResources().getString(R.string.search));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the RecyclerView laid out while the progress bar shows.
     */
    private void displayLoading() {
        mBinding.tvYoutubeContainer.setVisibility(View.INVISIBLE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.tvYoutubeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The offsets are only logged; the adapter always rebinds the whole list through
     * notifyDataSetChanged.
     */
    @Override
    public void onPlaylistUpdated(int playlistType, int offsetStart, int offsetCount) {
        AppLog.d(TAG, "(onPlaylistUpdated) - playlistType: " + playlistType +
                " , start=" + offsetStart + ", count=" + offsetCount);

        // Makes the reported type current and repoints mCurPlaylist, so the scroll listener and
        // fetchSearch then work on this list.
        mYoutubeMediaProvider.setCurrentPlaylistType(playlistType);
        mCurPlaylist = mYoutubeMediaProvider.getPlaylist(playlistType);

        // An empty list leaves the loading state untouched until another update or an error
        // arrives.
        if (mCurPlaylist.getVideoList().size() > 0) {
            mYoutubeProgramAdapter.setYoutubePlaylist(mCurPlaylist);
            mYoutubeProgramAdapter.notifyDataSetChanged();
            hideLoading();
        } else if (playlistType == 3) {
            TextUtils.isEmpty(mCurPlaylist.getSearchQuery());
        }
    }

    @Override
    public void onPlaylistCleared(int playlistType) {
        AppLog.d(TAG, "on playlist cleared");
        displayLoading();
    }

    @Override
    public void onPlaylistLoadError(int playlistType, int code, String errorMessage) {
        AppLog.d(TAG, "on playlist load error");
        // Restores the list view so the user is not left on the progress bar after a failed load.
        hideLoading();
    }

    @Override
    public void onLoad(String pageToken, @Nullable List<Video> videos) {
        AppLog.d(TAG, "on playlist load");
        displayLoading();
    }

    @Override
    public void onError(String error) {
        AppLog.e(TAG, "on playlist error" + error);
    }

    private void fetchSearch(String query) {
        // Acts only when the current list is empty, is not the search list, or holds another query.
        if (mCurPlaylist.getVideoList().isEmpty() || mCurPlaylist.getPlaylistType() != 3
                || !TextUtils.equals(query, mCurPlaylist.getSearchQuery())) {
            // A cached search list is shown at once and scrolled to its last view location, while
            // the request below refreshes it. Example: if mCurPlaylist is the popular list (type
            // 2), the condition above holds and the cached type-3 list appears first.
            YoutubePlaylist popularPlaylist = mYoutubeMediaProvider.getPlaylist(3);
            if (popularPlaylist != null && !popularPlaylist.getVideoList().isEmpty()) {
                onPlaylistUpdated(3, 0, popularPlaylist.getVideoList().size());
                mLinearLayoutManager.scrollToPosition(popularPlaylist.getLastViewLoc());
                AppLog.d(TAG, "Scrolling playlist " + popularPlaylist.getPlaylistType() + " to location " + popularPlaylist.getLastViewLoc());
            }
            // A non-empty query starts a new search from its first page; an empty one asks the
            // provider for the next page of the existing search.
            if (!TextUtils.isEmpty(query)) {
                mYoutubeMediaProvider.fetchFirstSearchPage(query);
            } else {
                mYoutubeMediaProvider.fetchNextSearchPage();
            }
        }
    }
}
