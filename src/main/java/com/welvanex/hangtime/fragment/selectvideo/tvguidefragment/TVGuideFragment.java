/*
 * Shows a TV program guide: a vertical list of station rows whose airings are fetched in pages,
 * with a top bar of main tabs (live TV, search, YouTube) and a bar of station category tabs.
 * onCreate sizes the fetch page from the screen height and builds the row adapter from the shared
 * TVGuideProvider. onViewCreated wires the tabs and a scroll listener that asks the provider for
 * more airings, and the provider reports back through the TVGuideConsumer callbacks. Picking a
 * station runs handleChannelChange and then joinCandidateHangs, which fetch the hangs showing that
 * station and either open a selection dialog or call the host's Callbacks directly; dialog results
 * return through onActivityResult. The chosen tab indices are stored in the "tv_guide_prefs"
 * preferences and restored the next time the fragment is created.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.api.services.youtube.model.VideoSnippet;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentTvGuideBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment;
import com.welvanex.hangtime.fragment.main.BaseFragment;
import com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.TVGuideTabInterface;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters.TVGuideStationAdapter;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.pickers.DatePickerFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.pickers.TimePickerFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreAuthDataManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.model.VODToSwitch;
import com.welvanex.hangtime.model.YoutubeVideoToSwitch;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeVideoCallback;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.plugins.youtube.ui.YoutubeTVGuideTab;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.TVGuideIntf;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.utils.MediaPlayerUtils;
import com.welvanex.vidgo.manager.VidgoSessionManager;
import com.welvanex.vidgo.model.Medium;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment receives station-list events from the provider, date and time picks from the
 * guide's pickers, YouTube video clicks from the YouTube tab, and dismissals from colored-border
 * dialogs. All of these feed the same adapter, binding and provider fields that are set up in
 * onCreate and onViewCreated.
 */
public class TVGuideFragment extends BaseFragment implements TVGuideIntf.TVGuideConsumer, OnDateSetResetListener,
        TimePickerDialog.OnTimeSetListener, SelectYoutubeVideoCallback, ColoredBorderBaseDialogFragment.Callbacks {

    /**
     * Target request code of the program info dialog. When its result is OK, onActivityResult
     * reads "tv_guide.station_id" from the extras and passes it to onStationChange.
     */
    public static final int REQUEST_SHOW_PROGRAM_INFO = 3;
    /**
     * Target request code for a lookback result. onActivityResult turns the returned station and
     * times into a VOD PlayerSync and switches the hang or the channel.
     */
    public static final int REQUEST_GOTO_LOOKBACK = 5;
    /**
     * This request code is handled in both onActivityResult and onDialogDismissed. Only
     * onActivityResult acts on it, and only when the result is RESULT_OK.
     */
    public static final int LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL = 7654;
    public static final String TAG = "TVGuideFragment";

    /**
     * loadFirstPage uses this page size for its opening fetch only. It then puts back the
     * screen-derived size computed from CHANNEL_ROW_HEIGHT and MIN_PAGE_SIZE.
     */
    public static final int INITIAL_PAGE_SIZE = 22;
    /**
     * Lower bound for the screen-derived page size. Small screens still fetch at least twelve rows
     * at a time.
     */
    private static final int MIN_PAGE_SIZE = 12;
    /**
     * Estimated row height in dp, used to count how many rows fit on one screen. Example: a 2280
     * px high screen at density 3.0 is 760 dp, 760 / 100 = 7.6, ceil gives 8, and MIN_PAGE_SIZE
     * raises that to 12.
     */
    private static final int CHANNEL_ROW_HEIGHT = 100;


    /**
     * With the subscribed mode, getStations, getLikedStations and getStationsByCategories read
     * only the provider's lists fetched with the true flag. GUIDE_MODE_ALL appends the lists
     * fetched with the false flag after them.
     */
    public static final int GUIDE_MODE_SUBSCRIBED = 1;
    public static final int GUIDE_MODE_ALL = 2;

    /**
     * The program info dialog takes 95% of the screen width, but never less than
     * INFO_DIALOG_MIN_WIDTH dp converted to pixels.
     */
    private static final float INFO_DIALOG_WIDTH_PCT = 0.95f;
    private static final int INFO_DIALOG_MIN_WIDTH = 300;
    /**
     * Hang selection dialog sizing in dp. The width is the screen width minus
     * HANG_DIALOG_MIN_MARGIN_HORIZ on each side, but at least this minimum. The list height is
     * HANG_DIALOG_BUTTON_HEIGHT per row, for at most HANG_DIALOG_MAX_LIST_ITEMS rows.
     */
    private static final int HANG_DIALOG_MIN_WIDTH = 275;
    private static final int HANG_DIALOG_BUTTON_HEIGHT = 60;
    private static final int HANG_DIALOG_MAX_LIST_ITEMS = 4;
    private static final int HANG_DIALOG_MIN_MARGIN_HORIZ = 50;

    /**
     * View types kept on each TVGuideStation row. updateStationStateIfNeeded turns TYPE_NO_INFO
     * back into TYPE_LOADING before the adapter is built.
     */
    public static final int TYPE_PROGRAM = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_NO_INFO = 3;

    /**
     * The annotation has source retention, so the IntDef check happens only at compile time.
     * Nothing stops another int from reaching these fields at run time.
     */
    @IntDef({TYPE_PROGRAM, TYPE_LOADING, TYPE_NO_INFO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgramRecordType {
    }

    @IntDef({GUIDE_MODE_SUBSCRIBED, GUIDE_MODE_ALL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface GuideMode {
    }

    /**
     * SHARED_PREF_CURRENT_MAIN_TAB is the same key string under a second name. Both names read and
     * write one stored value.
     */
    private static final String SHARED_PREF_MAIN_TAB = "current_main_tab";
    private static final String SHARED_PREF_CURRENT_MAIN_TAB = SHARED_PREF_MAIN_TAB;
    /**
     * A single preferences file holds the two tab indices and the last lookback station and start
     * time written by onActivityResult.
     */
    public static final String SHARED_PREF_TV_GUIDE = "tv_guide_prefs";
    private static final String SHARED_PREF_CURRENT_TV_TAB = "current_tv_tab";
    public static final String SHARED_PREF_CURRENT_VOD_STATION = "current_vod_staton";
    public static final String SHARED_PREF_CURRENT_VOD_START_TIME = "current_vod_start_time";


    /**
     * Positions in the station category bar: 0 is all stations and 1 is liked stations. Every
     * later position is a named category added in onViewCreated.
     */
    private static final int TAB_ALL_TV_POSITION = 0;
    private static final int TAB_FAVORITE_TV_POSITION = 1;
    private static final int TAB_YOUTUBE_POSITION = 2;
    private static final String ARG_CURRENT_STATION = "current_station";
    private static final String ARG_GUIDE_MODE = "guide_mode";
    /**
     * Target request codes for the hang selection dialog (REQUEST_GOTO_HANG) and for the "YouTube
     * not allowed" dialog (REQUEST_GOTO_HOME).
     */
    private static final int REQUEST_GOTO_HANG = 2;
    private static final int REQUEST_GOTO_HOME = 1;
    /**
     * Positions in the main tab bar, a different TabLayout from the category bar. That is why
     * TAB_SEARCH_TV_POSITION and TAB_FAVORITE_TV_POSITION can both be 1 without clashing.
     */
    private static final int TAB_SEARCH_TV_POSITION = 1;
    private static final int TAB_LIVE_TV_POSITION = 0;
    private LinearLayoutManager mLinearLayoutManager;
    private DisplayMetrics mDisplayMetrics;
    private TVGuideViewModel mFragmentViewModel;
    private FragmentTvGuideBinding mFragmentGuideBinding;
    private String mCurrentContentID;
    private @GuideMode int mMode;
    /**
     * Carries the date chosen in the date picker over to the time picker. onTimeSet finishes it
     * and hands it to the view model.
     */
    private Date mPickerDateTime;
    private TVGuideStationAdapter mTVGuideStationAdapter;
    /**
     * The keys of mStationByCategories in sorted order. onViewCreated turns them into category
     * tabs in this order.
     */
    private List<String> mStationCategories;
    /**
     * Maps a category name to its stations. setTVTabData and the main-tab default case look up a
     * tab's list here by the tab's text.
     */
    private Map<String, List<TVGuideStation>> mStationByCategories;
    private TVGuideProvider mTVGuideProvider;
    /**
     * Both indices are -1 only until onCreate reads them from preferences, or sets them to 0 when
     * the key is missing.
     */
    private int mCurrentTVTabIndex = -1;
    private int mCurrentMainTabIndex = -1;
    /**
     * Stays null unless the YouTube plugin was enabled when the view was created. The main-tab
     * listener that calls showYoutubeGuide and hideYoutubeGuide is registered only in that same
     * case.
     */
    private TVGuideTabInterface mYoutubeTVTab = null;
    private SearchTVTab searchTVTab;
    private Callbacks mListener;
    private SelectYoutubeCallback mYoutubeCallback;
    private boolean isFreshStart = true;
    /**
     * The field initializers fill these with the singleton instances, so they are usable even if
     * no injector runs. If an injector does run on this fragment, it overwrites them.
     */
    @Inject
    HangManager mHangManager = HangManager.getInstance();
    @Inject
    AccountManager mAccountManager = AccountManager.getInstance();
    @Inject
    PreAuthDataManager mPreAuthDataManager = PreAuthDataManager.getInstance();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments must go through newInstance instead.
     */
    public TVGuideFragment() {
    }

    /**
     * Puts the station and mode into the arguments Bundle so they survive recreation. onCreate
     * reads them back and checks them.
     */
    public static TVGuideFragment newInstance(String currentStation, @GuideMode int mode) {
        AppLog.d(TAG, "(newInstance) - " + currentStation + " mode:" + mode);
        TVGuideFragment columnFragment = new TVGuideFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_STATION, currentStation);
        args.putInt(ARG_GUIDE_MODE, mode);
        columnFragment.setArguments(args);
        return columnFragment;
    }

    public boolean isFreshStart() {
        return isFreshStart;
    }

    public void setFreshStart(boolean freshStart) {
        isFreshStart = freshStart;
    }

    public String getmCurrentContentID() {
        return mCurrentContentID;
    }

    public TVGuideProvider getTVGuideProvider() {
        return mTVGuideProvider;
    }

    public TVGuideViewModel getFragmentViewModel() {
        return mFragmentViewModel;
    }

    public TVGuideTabInterface getYoutubeTVTab() {
        return mYoutubeTVTab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the station ID stays null and the mode stays 0. The checks below then
        // replace them with "" and the subscribed mode.
        if (getArguments() != null) {
            mCurrentContentID = getArguments().getString(ARG_CURRENT_STATION);
            mMode = getArguments().getInt(ARG_GUIDE_MODE);
        }

        // A null or empty station ID becomes "" so the later isEmpty and split checks never meet
        // null.
        if (TextUtils.isEmpty(mCurrentContentID)) {
            mCurrentContentID = "";
        }
        // Any mode outside the two known values, including 0 when no arguments were given, falls
        // back to GUIDE_MODE_SUBSCRIBED.
        if (mMode != GUIDE_MODE_ALL && mMode != GUIDE_MODE_SUBSCRIBED) {
            mMode = GUIDE_MODE_SUBSCRIBED;
        }

        // Restores the category tab and main tab last chosen, as saved by the two tab listeners. A
        // missing key means position 0 in both bars.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(SHARED_PREF_TV_GUIDE, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(SHARED_PREF_CURRENT_TV_TAB)) {
            mCurrentTVTabIndex = sharedPreferences.getInt(SHARED_PREF_CURRENT_TV_TAB, TAB_ALL_TV_POSITION);
        } else {
            mCurrentTVTabIndex = 0;
        }
        if (sharedPreferences.contains(SHARED_PREF_CURRENT_MAIN_TAB)) {
            mCurrentMainTabIndex = sharedPreferences.getInt(SHARED_PREF_CURRENT_MAIN_TAB, TAB_LIVE_TV_POSITION);
        } else {
            mCurrentMainTabIndex = TAB_LIVE_TV_POSITION;
        }

        // heightPixels / density is an int divided by a float, so the screen height in dp is kept
        // as a float. This lets ceil round a partial row up.
        mDisplayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int pageSize = (int) Math.ceil(
                (mDisplayMetrics.heightPixels / mDisplayMetrics.density) / CHANNEL_ROW_HEIGHT);
        if (pageSize < MIN_PAGE_SIZE) {
            pageSize = MIN_PAGE_SIZE;
        }

        AppLog.d(TAG, "(onCreate) - Setting page size to " + pageSize);
        // The provider is shared across the app through getProvider. The page size set here
        // applies to every fetch until loadFirstPage changes it again.
        mTVGuideProvider = TVGuideProvider.getProvider(getContext());
        mTVGuideProvider.setPageSize(pageSize);

        // This must run before the adapter is built, so rows that were left showing "no info"
        // start out in the loading state.
        updateStationStateIfNeeded();

        // getStations builds a new list on each call. The adapter therefore never holds the
        // provider's own list.
        mTVGuideStationAdapter = new TVGuideStationAdapter(getStations(mMode), this);
        // Fills mStationCategories here because onViewCreated needs it to create the category
        // tabs.
        updateSortedStations();

        VidgoSessionManager.getInstance().setSubPlan(getContext());
    }

    /**
     * Loops over the current mode's stations and changes only TYPE_NO_INFO rows to TYPE_LOADING.
     * Rows already showing programs keep their view type.
     */
    private void updateStationStateIfNeeded() {

        for (TVGuideStation tvGuideStation : getStations(mMode)) {
            if (tvGuideStation.getViewType() == TYPE_NO_INFO) {
                tvGuideStation.setViewType(TYPE_LOADING);
            }
        }
    }

    /**
     * Rebuilds the category map from the provider and sorts its keys in natural String order. That
     * order is case-sensitive, so "Zed" sorts before "apple".
     */
    private void updateSortedStations() {
        mStationByCategories = getStationsByCategories(mMode);
        mStationCategories = new ArrayList<>(mStationByCategories.keySet());
        Collections.sort(mStationCategories);
    }

    /**
     * The YouTube guide counts as enabled only when the plugin manager returns a "youtube" plugin
     * and that plugin reports enabled. A missing plugin counts as disabled.
     */
    private boolean isYoutubeGuideEnabled() {
        HangPlugin youtubePlugin = HangContext.getInstance().getHangPluginManager().getPlugin("youtube");
        return (youtubePlugin != null) && (youtubePlugin.isEnabled());
    }

    /**
     * Hides every live-guide view (header, station list, error text and category bar) and shows
     * the YouTube layout and the search view. Then it tells the YouTube tab to show itself.
     */
    public void showYoutubeGuide() {
        mFragmentGuideBinding.tvGuideHeader.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideStationCategoryTab.setVisibility(View.GONE);
        mFragmentGuideBinding.tvYoutubeLayout.getRoot().setVisibility(View.VISIBLE);
        mFragmentGuideBinding.viewSearch.setVisibility(View.VISIBLE);
        mYoutubeTVTab.showTab();
    }

    /**
     * Undoes showYoutubeGuide: hides the search view and the YouTube tab, then makes the live
     * header, list and category bar visible again.
     */
    public void hideYoutubeGuide() {
        mFragmentGuideBinding.viewSearch.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.GONE);
        mYoutubeTVTab.hideTab();
        mFragmentGuideBinding.tvGuideHeader.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideStationCategoryTab.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the search layout and hides the live guide views. The YouTube views are left as they
     * are, so the main-tab listener calls hideYoutubeGuide first.
     */
    public void showSearchTVGuide() {
        mFragmentGuideBinding.searchTvLayout.searchTvContainer.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideHeader.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.GONE);
        mFragmentGuideBinding.tvGuideStationCategoryTab.setVisibility(View.GONE);
    }

    /**
     * Hides only the search container. Callers choose which views become visible next.
     */
    public void hideSearchTVGuide() {
        mFragmentGuideBinding.searchTvLayout.searchTvContainer.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through data binding and gives the binding this fragment as lifecycle owner, so
        // LiveData in the view model updates the views.
        mFragmentGuideBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tv_guide, container, false);
        mFragmentViewModel = new TVGuideViewModel(this);
        mFragmentGuideBinding.setViewModel(mFragmentViewModel);
        mFragmentGuideBinding.setLifecycleOwner(this);

        // Builds an 82 by 18 dp logo view and adds it as a new tab at the end of the main tab bar.
        // This happens whether or not the YouTube plugin is enabled.
        View tabView = new View(getContext());
        tabView.setId(R.id.tv_guide_tab_youtube);
        tabView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yt_logo_rgb_dark));
        tabView.setLayoutParams(new ViewGroup.LayoutParams(LayoutUtil.dpToPixel(getContext(), 82), LayoutUtil.dpToPixel(getContext(), 18)));

        mFragmentGuideBinding.tvGuideMainCategories.addTab(mFragmentGuideBinding.tvGuideMainCategories.newTab().setCustomView(tabView));

        // When the plugin is enabled, the YouTube tab is built on the binding's YouTube layout.
        // Otherwise the tab at index 2 of the station category bar is removed, if that tab exists.
        if (isYoutubeGuideEnabled()) {
            AppLog.d(TAG, "on create view - enabling youtube guide");
            mYoutubeTVTab = new YoutubeTVGuideTab(this, mFragmentGuideBinding.tvYoutubeLayout, mFragmentGuideBinding.getRoot());
        } else {
            TabLayout.Tab youtubeTab = mFragmentGuideBinding.tvGuideStationCategoryTab.getTabAt(2);
            if (youtubeTab != null) {
                mFragmentGuideBinding.tvGuideStationCategoryTab.removeTab(youtubeTab);
            }
        }

        // The search tab gets a snapshot of the current mode's stations, taken before any category
        // tab changes the adapter's list.
        searchTVTab = new SearchTVTab(mFragmentGuideBinding.searchTvLayout, this,
                getStations(mMode));
        searchTVTab.init();

        // Finds the main tab view that shows the search label, puts the search icon at its end,
        // then resets tab 1's text with a trailing space and clears its icon. If no view matches,
        // the tabs stay as inflated.
        ArrayList<View> viewList = new ArrayList<>();
        String tabName = getResources().getString(R.string.tv_guide_tab_search_tv);
        mFragmentGuideBinding.tvGuideMainCategories.findViewsWithText(viewList, tabName, View.FIND_VIEWS_WITH_TEXT);
        if (viewList.size() > 0) {
            View view = viewList.get(0);
            if (view instanceof TextView) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.guide_search_tv, 0);
                mFragmentGuideBinding.tvGuideMainCategories.getTabAt(1).setText(tabName + " ");
                mFragmentGuideBinding.tvGuideMainCategories.getTabAt(1).setIcon(null);
            }
        }
        return mFragmentGuideBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The station list scrolls vertically. The snap helper aligns a row to the top when a
        // fling ends, and the fling scale factor slows flings to 75%.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFragmentGuideBinding.tvGuideContainer.setLayoutManager(mLinearLayoutManager);
        mFragmentGuideBinding.tvGuideContainer.setAdapter(mTVGuideStationAdapter);
        final LinearFirstSnapHelper guideSnapHelper = new LinearFirstSnapHelper();
        guideSnapHelper.attachToRecyclerView(mFragmentGuideBinding.tvGuideContainer);
        mFragmentGuideBinding.tvGuideContainer.setFlingScaleFactor(0.75f);


        // Only flavors whose name contains "dev" show "subPlan|zip" in the spacer, with "nozip"
        // when no zip code is known. All other flavors show an empty spacer.
        if (BuildConfig.FLAVOR.toLowerCase().contains("dev") || BuildConfig.FLAVOR.toLowerCase().contains("dev")) {
            StringBuilder subplan_zip = new StringBuilder();
            subplan_zip.append(VidgoSessionManager.getInstance().getSubPlan())
                    .append("|");
            if (!TextUtils.isEmpty(GeoLocationUtil.getInstance().getLastZipCode())) {
                subplan_zip.append(GeoLocationUtil.getInstance().getLastZipCode());
            } else {
                subplan_zip.append("nozip");
            }
            mFragmentGuideBinding.tvGuideSpacer.setText(subplan_zip.toString());
        } else {
            mFragmentGuideBinding.tvGuideSpacer.setText("");
        }

        // Airings are fetched as the user scrolls: once after each scroll step and once more when
        // scrolling stops, so rows that come into view get their programs.
        mFragmentGuideBinding.tvGuideContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 1 means the list moved down (dy >= 0, so a zero step counts as down) and -1 means it
            // moved up. loadDataIfRequired walks the visible rows in this direction.
            private int mScrollDirection = 1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadDataIfRequired();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollDirection = dy >= 0 ? 1 : -1;
                loadDataIfRequired();
            }

            // Does nothing when the list is empty or the provider is already loading, so scroll
            // events arriving while a fetch is in flight do not stack more fetches.
            private void loadDataIfRequired() {
                if (mTVGuideStationAdapter.getItemCount() <= 0) {
                    return;
                }
                if (mTVGuideProvider.isLoading()) {
                    return;
                }
                Date startTime = mFragmentViewModel.getGuideStartTime();
                int firstVisible;
                int lastVisible;
                // When scrolling up, first and last are swapped so the walk starts at the bottom
                // visible row and moves toward the top.
                if (mScrollDirection == 1) {
                    firstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
                    lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();
                } else {
                    firstVisible = mLinearLayoutManager.findLastVisibleItemPosition();
                    lastVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
                }

                // NO_POSITION means nothing is laid out yet, so the first page is loaded again
                // from scratch.
                if (firstVisible == RecyclerView.NO_POSITION) {
                    loadFirstPage();
                    return;
                }

                // Multiplying both sides by the direction lets one <= test serve both ways. Upward
                // with visible rows 10 to 20 the walk goes 20, 19, ... while startPage >= 10. If
                // every visible row already has an airing at the start time, startPage ends one
                // row past the visible range (21 or 9) and the next page is prefetched from there.
                int startPage = firstVisible;

                // Skip visible stations that already have an airing for the start time
                while (startPage * mScrollDirection <= lastVisible * mScrollDirection) {
                    TVGuideStation station = mTVGuideStationAdapter.getStations().get(startPage);
                    if ((station.getAiringIndexFor(startTime)) != null)
                        startPage += mScrollDirection;
                    else {
                        break;
                    }
                }
                // The walk went off the end of the list, so there is nothing left to fetch in that
                // direction.
                if (mScrollDirection == 1 && (startPage >= mTVGuideStationAdapter.getStations().size())) {
                    return;
                } else if (mScrollDirection == -1 && (startPage < 0)) {
                    return;
                }

                // When scrolling up, the page is shifted so that it ends at the row that was
                // found. Example: page size 12 and row 15 gives a start of 4, covering rows 4 to
                // 15. The start is clamped at 0.
                if (mScrollDirection == -1) {
                    startPage -= (mTVGuideProvider.getPageSize() - 1);
                    if (startPage < 0) {
                        startPage = 0;
                    }
                }
                loadNextPage(startPage);
            }

        });

        // Category tabs go after the tabs the bar already holds. setTVTabData's default case then
        // finds them by tab text, not by position.
        for (String category : mStationCategories) {
            AppLog.d(TAG, "Adding tab: " + category);
            TabLayout.Tab catTab = mFragmentGuideBinding.tvGuideStationCategoryTab.newTab();
            catTab.setText(category);
            mFragmentGuideBinding.tvGuideStationCategoryTab.addTab(catTab);
        }

        // Choosing a category tab swaps the adapter's stations, loads the first page through
        // setTVTabData, and stores the index for the next onCreate.
        mFragmentGuideBinding.tvGuideStationCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLog.d(TAG, "(onTabSelected) - " + tab.getText() + ", position: " + tab.getPosition());
                mCurrentTVTabIndex = tab.getPosition();
                setTVTabData(tab);
                SharedPreferences.Editor sharedPrefEditor = getContext().getSharedPreferences(SHARED_PREF_TV_GUIDE, Context.MODE_PRIVATE).edit();
                sharedPrefEditor.putInt(SHARED_PREF_CURRENT_TV_TAB, mCurrentTVTabIndex);
                sharedPrefEditor.apply();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The main tab bar is shown and listened to only when YouTube is enabled. The category
        // bar's top margin is then set to 0. A saved main tab above 0 is reselected once layout is
        // done.
        if (isYoutubeGuideEnabled()) {
            mFragmentGuideBinding.tvGuideMainCategories.addOnTabSelectedListener(new OnMainTabSelectedListener());
            mFragmentGuideBinding.tvGuideMainCategories.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) (mFragmentGuideBinding.tvGuideStationCategoryTab.getLayoutParams())).topMargin = 0;
            if (mCurrentMainTabIndex > 0) {
                scrollToMainTabAfterLayout(mCurrentMainTabIndex);
            }
        }

        // Callbacks from the provider reach this fragment only after registration here.
        // onDestroyView removes it again.
        mTVGuideProvider.setTVGuideConsumer(this);

        // Only the all-stations tab loads right away. Any other saved category tab loads when
        // scrollToTabAfterLayout selects it and its listener calls setTVTabData.
        if (mCurrentTVTabIndex == TAB_ALL_TV_POSITION) {
            loadFirstPage();
        }

        List<Medium> vidGoList = TVGuideProvider.getProvider(getContext()).getMedia();
        List<Medium> sortedList = new ArrayList<>();
        sortedList.addAll(vidGoList);
        Collections.sort(sortedList, new Comparator<Medium>() {
            @Override
            public int compare(Medium lhs, Medium rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        // The category tab is restored here only when the live main tab is current. Otherwise the
        // main-tab listener's live case restores it when live TV is chosen.
        if (mCurrentTVTabIndex > 0 && mCurrentMainTabIndex <= 0) {
            scrollToTabAfterLayout(mCurrentTVTabIndex);
        }

        // Reports an analytics event tagged with this class's simple name as "section_name".
        Map<String, String> analyticsContext = new HashMap<String, String>();
        analyticsContext.put("section_name", getClass().getSimpleName());
        AnalyticsAgent.getInstance().raiseAnalyticsEvent(6, 21, analyticsContext);

        // Closing goes through the host's onDismiss. mListener is set in onAttach only when the
        // host implements Callbacks.
        mFragmentGuideBinding.backCloseButton.setOnClickListener(view1 -> mListener.onDismiss());
    }

    /**
     * Selecting a tab before the bar is laid out may not scroll it into view, so the selection
     * waits for the next global layout. The listener removes itself first, so it runs only once.
     * The older removeGlobalOnLayoutListener name is used before Jelly Bean. Selecting the tab
     * fires the category listener, which loads its data.
     */
    private void scrollToTabAfterLayout(int tabPosition) {
        //call the method after layout of the view
        mFragmentGuideBinding.tvGuideStationCategoryTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mFragmentGuideBinding.tvGuideStationCategoryTab.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                if (mFragmentGuideBinding != null && mFragmentGuideBinding.tvGuideStationCategoryTab != null &&
                        mFragmentGuideBinding.tvGuideStationCategoryTab.getTabAt(tabPosition) != null)
                    mFragmentGuideBinding.tvGuideStationCategoryTab.getTabAt(tabPosition).select();
            }
        });
    }

    /**
     * Same one-shot wait as scrollToTabAfterLayout, but for the main tab bar, and with no null
     * check on the tab at tabPosition.
     */
    private void scrollToMainTabAfterLayout(int tabPosition) {
        AppLog.d(TAG, "main tab scroll" + tabPosition);
        //call the method after layout of the view
        mFragmentGuideBinding.tvGuideMainCategories.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mFragmentGuideBinding.tvGuideMainCategories.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                mFragmentGuideBinding.tvGuideMainCategories.getTabAt(tabPosition).select();
            }
        });
    }

    /**
     * Unregisters as consumer so provider callbacks stop reaching a destroyed binding. It clears
     * the provider's presence count and station load state, and disposes the YouTube tab.
     */
    public void onDestroyView() {
        super.onDestroyView();
        mTVGuideProvider.setTVGuideConsumer(null);
        mTVGuideProvider.clearPresenceCount();
        mTVGuideProvider.resetStationLoadState();
        if (mYoutubeTVTab != null) {
            mYoutubeTVTab.dispose();
        }
        mYoutubeTVTab = null;
    }

    /**
     * The host context supplies both listeners only if it implements their interfaces. Otherwise
     * they stay null.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        }
        if (context instanceof SelectYoutubeCallback) {
            mYoutubeCallback = (SelectYoutubeCallback) context;
        }
    }

    public void onDetach() {
        super.onDetach();
        // The YouTube tab exists only when the plugin was enabled at view creation, and it is
        // disposed when the view is destroyed, or here if it is still held.
        if (isYoutubeGuideEnabled()) {
            if (mYoutubeTVTab != null) {
                mYoutubeTVTab.dispose();
                mYoutubeTVTab = null;
            }
        }
        // Clearing the listener lets late network responses in joinCandidateHangs see mListener ==
        // null and return without acting.
        mListener = null;
        mYoutubeCallback = null;
    }

    /**
     * Clears the provider's presence count and redraws every row, so the rows show the cleared
     * state.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mTVGuideProvider.clearPresenceCount();
        mTVGuideStationAdapter.notifyDataSetChanged();
    }

    /**
     * There are three outcomes. If the current user holds the remote, the video plays through the
     * host and the guide closes. If the current hang is featured, a dialog offers switching to the
     * user's own hang. Otherwise the video is sent as a suggestion toss and the guide closes.
     */
    @Override
    public void onVideoClicked(YoutubeVideo video) {
        if (mHangManager.getCurrentRemoteHolder() != null &&
                mAccountManager.isCurrentUserId(mHangManager.getCurrentRemoteHolder().userId)) {
            mYoutubeTVTab.setSelectedYoutubeVideo(video);
            if (mYoutubeCallback != null) {
                mYoutubeCallback.onPlayYouTube(video.getContentId(), video.getDeliveryType(), video.getTitle());
            }
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } else if (mHangManager.currentHang() != null && mHangManager.currentHang().isFeatured){
            handleShowYoutubeNotAllowed(video.getContentId(), video.getDeliveryType(), video.getTitle());
        } else {
            // Each thumbnail size is copied only when the snippet has it. Missing sizes leave the
            // toss data's URL unset.
            VideoSnippet videoSnippet = video.getSnippet();
            YoutubeSuggestionTossData youtubeSuggestionTossData = new YoutubeSuggestionTossData();
            if (videoSnippet.getThumbnails().getDefault() != null)
                youtubeSuggestionTossData.setContentDefaultUrl(videoSnippet.getThumbnails().getDefault().getUrl());
            if (videoSnippet.getThumbnails().getHigh() != null)
                youtubeSuggestionTossData.setThumbnailHighUrl(videoSnippet.getThumbnails().getHigh().getUrl());
            if (videoSnippet.getThumbnails().getMedium() != null)
                youtubeSuggestionTossData.setThumbnailMedUrl(videoSnippet.getThumbnails().getMedium().getUrl());
            if (videoSnippet.getThumbnails().getStandard() != null)
                youtubeSuggestionTossData.setThumbnailStdUrl(videoSnippet.getThumbnails().getStandard().getUrl());
            youtubeSuggestionTossData.setContentId(video.getContentId());
            // The video's ISO duration string is converted to seconds by TimeUtil before it goes
            // into the toss.
            youtubeSuggestionTossData.setDuration(TimeUtil.formatYoutubeDurationToSeconds(video.getISODuration()));
            youtubeSuggestionTossData.setTitle(videoSnippet.getTitle());

            YoutubeSuggestionToss youtubeSuggestionToss = new YoutubeSuggestionToss(youtubeSuggestionTossData);
            // The toss is marked pending delivery before it is sent.
            youtubeSuggestionToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
            youtubeSuggestionToss.sendToss();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Builds the dialog's return bundle with PRIVATE_HANG set to true and the video details. The
     * dialog hands this bundle back as "dialog.return_params", and onActivityResult plays the
     * video in the user's own hang from it.
     */
    private void handleShowYoutubeNotAllowed(String contentId, String deliveryType, String contentTitle) {
        Bundle showTossPanelDataBundle = new Bundle();
        showTossPanelDataBundle.putBoolean("PRIVATE_HANG", true);
        showTossPanelDataBundle.putString("CONTENT_ID", contentId);
        showTossPanelDataBundle.putString("DELIVER_TYPE", deliveryType);
        showTossPanelDataBundle.putString("CONTENT_TITLE", contentTitle);
        Hang myHang = null;
        if (HangsProvider.getProvider() != null) {
            myHang = HangsProvider.getProvider().getMyHang();
        }
        // The dialog text names the user's own hang by its short name, as given by HangsProvider.
        String message = String.format(getString(R.string.select_video_goto_hang), myHang.getShortHangName());

        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(getString(R.string.youtube_not_allowed_dialog_title),
                getString(R.string.youtube_non_private_dialog_msg), message, "", showTossPanelDataBundle);
        // The result is routed back to this fragment's onActivityResult under REQUEST_GOTO_HOME.
        dialog.setTargetFragment(this, REQUEST_GOTO_HOME);
        dialog.show(getParentFragmentManager(), "dialog");
    }

    /**
     * REQUEST_GOTO_HOME is handled whatever the result code. Every other request code needs
     * RESULT_OK before its branch below runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.d(TAG, "(onActivityResult) - Request: " + requestCode + ", result: " + resultCode);
        if (requestCode == REQUEST_GOTO_HOME) {
            Bundle returnParams = data.getBundleExtra("dialog.return_params");
            String contentId = returnParams.getString("CONTENT_ID");
            String deliverType = returnParams.getString("DELIVER_TYPE");
            String contentTitle = returnParams.getString("CONTENT_TITLE");
            boolean isPrivate = returnParams.getBoolean("PRIVATE_HANG", false);
            // For the private case the video starts from offset 0, playing, with the server start
            // time set to now in UTC. It is parked in the hang manager and played after switching
            // to the user's own hang, through the "open_youtube_future_action" future action.
            if (isPrivate) {
                PlayerSync playerSync = new PlayerSync();
                playerSync.contentId = contentId;
                playerSync.deliveryType = deliverType;
                playerSync.offset = "0.0f";
                playerSync.playerState = "playing";
                DateTime now = new DateTime(DateTimeZone.UTC);
                playerSync.serverStartTime = String.valueOf(now);
                playerSync.contentTitle = contentTitle;

                mHangManager.setPendingYoutubeVideoToSwitch(new YoutubeVideoToSwitch(playerSync, contentId, deliverType, contentTitle));
                mHangManager.switchHangWithFutureAction(HangsProvider.getProvider().getMyHang().id, HangsProvider.getProvider().getMyHang().name,
                        "open_youtube_future_action");
            } else {
                if (mYoutubeCallback != null) {
                    mYoutubeCallback.onPlayYouTube(contentId, deliverType, contentTitle);
                }
            }
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } else if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The program info dialog can return a station to tune to. An empty or missing ID is
        // ignored.
        if (requestCode == REQUEST_SHOW_PROGRAM_INFO) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String stationId = bundle.getString("tv_guide.station_id");
                if (!TextUtils.isEmpty(stationId)) {
                    onStationChange(stationId);
                }
            }
        } else if (requestCode == REQUEST_GOTO_HANG) {
            Hang hang = data.getParcelableExtra("selected_hang");
            if (hang == null) {
                return;
            }
            if (!hang.isFeatured()) {
                String station = data.getStringExtra("selected_station");
                AppLog.d(TAG, "(onActivityResult) - HangID: %1$s, Channel: %2$s", hang.id, station);
                if (!TextUtils.isEmpty(station) && mListener != null) {
                    mListener.onChangeHangAndStation(hang.id, station);
                }
            } else {
                if (mListener != null) {
                    mListener.onChangeHang(hang.id);
                }
            }
        } else if (requestCode == LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL) {
            if (resultCode == Activity.RESULT_OK) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_ok");
                mListener.onLogoutFreeUser_toLoginRealUser();
                mListener.onDismiss();
            }
        } else if (requestCode == REQUEST_GOTO_LOOKBACK) {
            String stationId = "";
            String programTitle = "";
            long startTime = 0l;
            long endTime = 0l;
            long airingID = 0l;
            Bundle returnParams = data.getBundleExtra("dialog.return_params");
            if (returnParams != null) {
                stationId = returnParams.getString("tv_guide.station_id");
                startTime = returnParams.getLong("guide_program_start_time");
                endTime = returnParams.getLong("guide_program_end_time");
                airingID = returnParams.getLong("guide_airing_id");
                programTitle = returnParams.getString("guide_program_title");
            } else if (data.getExtras() != null) {
                stationId = data.getExtras().getString("tv_guide.station_id");
                startTime = data.getExtras().getLong("guide_program_start_time");
                endTime = data.getExtras().getLong("guide_program_end_time");
                airingID = data.getExtras().getLong("guide_airing_id");
                programTitle = data.getExtras().getString("guide_program_title");
            }
            // The station and start time are saved before the empty check below. An empty station
            // is therefore still written to preferences.
            SharedPreferences.Editor sharedPrefEditor = getContext().getSharedPreferences(SHARED_PREF_TV_GUIDE, Context.MODE_PRIVATE).edit();
            sharedPrefEditor.putLong(SHARED_PREF_CURRENT_VOD_START_TIME, startTime);
            sharedPrefEditor.putString(SHARED_PREF_CURRENT_VOD_STATION, stationId);
            sharedPrefEditor.apply();

            if (TextUtils.isEmpty(stationId)) {
                return;
            }
            // Stations the provider does not know are ignored. Only a known station gets its call
            // sign into the playlist ID and content ID.
            TVGuideStation station = getTVGuideProvider().getStation(stationId);
            if (station != null) {
                // playerSync update
                PlayerSync playerSync = new PlayerSync();
                playerSync.contentType = "vidgo";
                playerSync.mediaServer = "lookback:" + airingID;
                // Both times are multiplied by MediaPlayerUtils.NANOSEC inside the content ID,
                // while the VODToSwitch below keeps the unscaled values.
                playerSync.contentId = String.format("name=%s-%s,startTime=%s,endTime=%s",
                        stationId, station.getCallSign(), startTime * MediaPlayerUtils.NANOSEC, endTime * MediaPlayerUtils.NANOSEC);
                playerSync.contentTitle = programTitle;
                playerSync.contentOrientation = "portrait";
                // The duration is the time difference divided by 1000. Example: a difference of
                // 1,800,000 gives "1800.0".
                playerSync.contentDuration = String.valueOf((endTime - startTime) / 1000.0f);
                // The playlist ID "stationId-callSign" is compared with the current hang's
                // playlist ID to decide whether a channel switch is needed.
                playerSync.playlistId = String.format("%s-%s", stationId, station.getCallSign());
                playerSync.deliveryType = "vod";
                playerSync.offset = "0.0";
                playerSync.playerState = "playing";
                playerSync.playlistMode = "client";

                mHangManager.setVodToSwitch(new VODToSwitch(playerSync, stationId, startTime, endTime, programTitle));
                Hang hang = mHangManager.currentHang();
                Hang myHang = null;
                if (HangsProvider.getProvider() != null) {
                    myHang = HangsProvider.getProvider().getMyHang();
                }
                // The current hang is kept only when the user holds its remote and it is not
                // public. If that hang is already playing the same playlist (case ignored), the
                // result intent is rebroadcast locally with the lookback action. Otherwise the
                // channel switches in place with that future action.
                if (hang != null && hang.remoteHolder != null && mAccountManager.isCurrentUserId(hang.remoteHolder.userId) && !hang.isPublic) {
                    if (hang.channel != null && hang.channel.playerSync != null &&
                            !TextUtils.isEmpty(hang.channel.playerSync.playlistId) &&
                            hang.channel.playerSync.playlistId.equalsIgnoreCase(playerSync.playlistId)) {
                        data.setAction("open_lookback_future_action");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(data);
                    } else {
                        mHangManager.switchHangAndChannelWithFutureAction(hang.id, hang.name, stationId + "-" + station.getCallSign(), "open_lookback_future_action");
                    }
                } else {
                    // In every other case the user is moved to their own hang, tuned to the
                    // lookback station, and the lookback opens through the same future action.
                    mHangManager.switchHangAndChannelWithFutureAction(HangsProvider.getProvider().getMyHang().id, HangsProvider.getProvider().getMyHang().name, stationId + "-" + station.getCallSign(), "open_lookback_future_action");
                }
            }
        }
    }

    /**
     * A URL that already contains "CatchUp" is returned unchanged. Otherwise "Live" becomes
     * "CatchUp", and the text between the first "(" and the first ")" becomes
     * "name=<text>,startTime=<start*10000>,endTime=<end*10000>". Example: "a/Live(abc)/b" with
     * start 5 and end 7 gives "a/CatchUp(name=abc,startTime=50000,endTime=70000)/b".
     */
    public String formPlaybackUrl(String playbackUrl, long startTime, long endTime) {
        String finalUrl;
        if (playbackUrl.contains("CatchUp")) {
            finalUrl = playbackUrl;
        } else {
            String time1 = "startTime=" + (startTime * 10l) * 1000;
            String time2 = "endTime=" + (endTime * 10l) * 1000;
            String newStr = playbackUrl.replace("Live", "CatchUp");
            // The URL needs a ")" after its "(". Without one, indexOf returns -1 and substring
            // throws StringIndexOutOfBoundsException.
            int index1 = newStr.indexOf("(") + 1;
            int index2 = newStr.indexOf(")");
            String subStr = newStr.substring(index1, index2);
            String reqStr = "name=" + subStr + "," + time1 + "," + time2;
            // replace swaps every occurrence of the inner text in the URL, not only the one inside
            // the parentheses.
            finalUrl = newStr.replace(subStr, reqStr);
        }
        return finalUrl;
    }

    /**
     * Airings without a program are ignored. The dialog opens at the midpoint of the airing, and
     * its result comes back under REQUEST_SHOW_PROGRAM_INFO.
     */
    public void onInfoSelected(String stationId, TVGuideAiring airing) {

        if (airing.getProgram() == null) {
            return;
        }
        AppLog.d(TAG, "(onInfoSelected) - " + stationId + ", " + airing.getProgram().getTitle());
        // Example: a 1080 px wide screen at density 2.625 gives 1026 px. That is above the 787.5
        // px minimum (300 dp), so 1026 is used.
        float dialogWidth = mDisplayMetrics.widthPixels * INFO_DIALOG_WIDTH_PCT;
        if (dialogWidth < (INFO_DIALOG_MIN_WIDTH * mDisplayMetrics.density)) {
            dialogWidth = INFO_DIALOG_MIN_WIDTH * mDisplayMetrics.density;
        }

        Date startTime = airing.getStartTime();
        Date endTime = airing.getEndTime();

        // The midpoint is the average of the two epoch times. Example: 20:00 to 21:00 gives 20:30.
        Long averageTime = (startTime.getTime() + endTime.getTime()) / 2;

        TVGuideProgramInfoDialogFragment dialog = TVGuideProgramInfoDialogFragment.newInstance(stationId, new Date(averageTime));
        dialog.setSquareBorder(true);
        dialog.setWidth(Math.round(dialogWidth));
        dialog.setTargetFragment(this, REQUEST_SHOW_PROGRAM_INFO);
        dialog.show(getActivity().getSupportFragmentManager(), "program_info_dialog");
    }

    /**
     * Only stations the provider knows lead to a channel change. Unknown IDs are just logged.
     */
    public void onStationChange(String stationId) {
        AppLog.d(TAG, "(onStationChange) - " + stationId);

        if (mTVGuideProvider.getStation(stationId) != null) {
            handleChannelChange(stationId);
        } else {
            AppLog.e(TAG, "(onStationChange) - Not changing to station " + stationId + " as user is not subscribed");
        }
    }

    /**
     * The picker starts from the guide's current start time. It is shown only after the pre-auth
     * data is initialized, because that data supplies how far ahead and back the guide may go.
     */
    public void onDatePickerSelected() {
        mPickerDateTime = mFragmentViewModel.getGuideStartTime();
        if (mPreAuthDataManager.isInitialized()) {
            DatePickerFragment datePicker = new DatePickerFragment(mPickerDateTime, this, mPreAuthDataManager.getMaxGuideFuture(), mPreAuthDataManager.getMaxGuideHistory());
            datePicker.show(getChildFragmentManager(), "datePicker");
        }
    }

    /**
     * The date picker's month is zero-based, matching Calendar.set. The time of day from the
     * earlier value is kept until the time picker, opened next, replaces it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.setTime(mPickerDateTime);
        date.set(year, month, dayOfMonth);
        mPickerDateTime = date.getTime();
        TimePickerFragment timePicker = new TimePickerFragment(mPickerDateTime, this);
        timePicker.show(getChildFragmentManager(), "timePicker");
    }

    /**
     * Passing null as the start time hands the choice of start time back to the view model.
     */
    @Override
    public void onDateReset(DatePicker view) {
        mFragmentViewModel.setGuideStartTime(null);
    }

    /**
     * Only the hour and minute change. Seconds and milliseconds stay as they were in
     * mPickerDateTime.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar date = Calendar.getInstance();
        date.setTime(mPickerDateTime);
        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
        date.set(Calendar.MINUTE, minute);
        mFragmentViewModel.setGuideStartTime(date.getTime());
    }

    @Override
    public void onStationListCallIgnored() {
        //No action required here
    }

    /**
     * Acts only while the live TV main tab is selected. On the liked tab the whole list is rebuilt
     * from the provider. Otherwise each updated provider row is refreshed by station ID.
     */
    @Override
    public void onStationListUpdated(List<Integer> updatedRows) {
        AppLog.d(TAG, "onStationListUpdated - Received " + updatedRows.size() + " station starting row: " + (updatedRows.size() > 0 ? updatedRows.get(0) : -1));
        // The main tab is matched by its text against the live TV label, not by position, because
        // other main tabs can be inserted or removed.
        int currentTabPosition = mFragmentGuideBinding.tvGuideMainCategories.getSelectedTabPosition();
        if (TextUtils.equals(mFragmentGuideBinding.tvGuideMainCategories.getTabAt(currentTabPosition).getText(),
                getContext().getResources().getString(R.string.tv_guide_tab_live_tv))) {
            if (updatedRows.size() > 0) {
                int index = mFragmentGuideBinding.tvGuideStationCategoryTab.getSelectedTabPosition();
                if (index == TAB_FAVORITE_TV_POSITION) {
                    mTVGuideStationAdapter.setStations(mTVGuideProvider.getLikedStations(1));
                } else {
                    for (Integer i : updatedRows) {
                        TVGuideStation station = mTVGuideProvider.getStationAt(i);
                        mTVGuideStationAdapter.notifyStationChanged(station.getStationID());
                    }
                }
                showPrograms();
            } else if (mTVGuideStationAdapter.getStations().size() == 0) {
                showMessage(R.string.tv_guide_no_channel);
            } else {
                mTVGuideStationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws every row and hides the progress and error views.
     */
    @Override
    public void onStationListCleared() {
        mTVGuideStationAdapter.notifyDataSetChanged();
        showPrograms();
    }

    /**
     * Any station-list load error shows the same generic message in place of the list.
     */
    @Override
    public void onStationListLoadError(int errorCode, String errorMsg) {
        AppLog.e(TAG, "(onStationListLoadError) - Error loading stations. errorCode: "
                + errorCode + ", errorMsg: " + errorMsg);
        showMessage(R.string.error_generic_load);
    }

    /**
     * Chooses the dialog title and the skip, add and remove flags for joinCandidateHangs from the
     * current hang and the remote holder. An empty station ID returns before any request is made.
     */
    private void handleChannelChange(final String stationID) {

        AppLog.d(TAG, "(handleChannelChange) - " + stationID);
        final Hang currentHang = mHangManager.currentHang();
        RemoteHolder remoteHolder = mHangManager.getCurrentRemoteHolder();
        if (TextUtils.isEmpty(stationID)) {
            return;
        }
        //If the station is same as current station and in vidgo video, show all hangs dialog for switching hang
        if (mCurrentContentID.split("-")[0].equals(stationID) && (mHangManager.isVidgoVideo())) {
            // The guide was opened on this same station (the part before the first "-") and a
            // vidgo video is playing. The hang list is always shown so the user can move to
            // another hang showing it.
            AppLog.d(TAG, "(handleChannelChange) - calling current channel selected");
            joinCandidateHangs(
                    stationID,
                    AndroidUtils.getStringResources(this, R.string.hang_selection_title),
                    false,
                    false,
                    false);
        }
        else if (remoteHolder != null && mAccountManager.isCurrentUserId(remoteHolder.userId)) {
            // The user holds the remote. The current hang is added to the list when it is private
            // (not featured) and owned by someone else.
            AppLog.d(TAG, "(handleChannelChange) - calling current channel selected");
            joinCandidateHangs(
                    stationID,
                    AndroidUtils.getStringResources(this, R.string.hang_selection_title),
                    false,
                    (currentHang != null) && !currentHang.isFeatured() && !mAccountManager.isCurrentUserId(mHangManager.currentHang().owner.id),
                    false);
        } else if (currentHang == null || currentHang.isFeatured()) {
            // There is no current hang, or it is featured. This is the only branch that lets
            // joinCandidateHangs skip the dialog.
            AppLog.d(TAG, "(handleChannelChange) - not in private hang. Calling joinCandidateHang");
            joinCandidateHangs(
                    stationID,
                    AndroidUtils.getStringResources(this, R.string.hang_selection_title),
                    true,
                    false,
                    false);
        } else {
            // A private hang the user does not hold the remote for. Its owner gets the "grab
            // remote" title, and the current hang is removed from the list.
            String hangTitle = "";
            if (currentHang.owner != null && mAccountManager.isCurrentUserId(currentHang.owner.id)) {
                AppLog.d(TAG, "(handleChannelChange) - calling current channel selected");
                joinCandidateHangs(
                        stationID,
                        AndroidUtils.getStringResources(this, R.string.hang_selection_title_grab_remote),
                        false,
                        false,
                        true);
            } else {
                // The holder's userId must parse as an integer, and "0" counts as no holder.
                // Because the earlier branch already handled the user holding the remote, any
                // other holder here is someone else, whose name goes into the title.
                if (remoteHolder == null || (Integer.parseInt(remoteHolder.userId) == 0)) {
                    AppLog.d(TAG, "(handleChannelChange) - no remote owner. Calling joinCandidateHang");
                    hangTitle = AndroidUtils.getStringResources(this, R.string.hang_selection_title_grab_remote);
                } else if (!mAccountManager.isCurrentUserId(remoteHolder.userId)) {
                    AppLog.d(TAG, "(handleChannelChange) - other remote owner. calling joinCandidateHang");
                    hangTitle = String.format(AndroidUtils.getStringResources(this, R.string.hang_selection_title_request_remote), remoteHolder.userName);
                }
                joinCandidateHangs(
                        stationID,
                        hangTitle,
                        false,
                        false,
                        false);
            }
        }
    }

    /**
     * Fetches, asynchronously, the hangs that show this station's content. The station must be
     * known to the provider, because its content ID and friendly name are read before the request.
     * Retrofit delivers the callbacks on the main thread, so they can update the views.
     */
    private void joinCandidateHangs(final String stationID,
                                    final String message,
                                    final boolean canSkipDialog,
                                    final boolean addCurrentHang,
                                    final boolean removeCurrentHang) {
        AppLog.d(TAG, "(joinCandidateHangs) - " + stationID);
        TVGuideStation station = mTVGuideProvider.getStation(stationID);
        // The progress overlay stays up until onResponse calls showPrograms. A failed call leaves
        // the overlay and the error message to showMessage.
        showProgressbar();
        final HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        hangsApi.getHangsList(station.getContentID(), station.getFriendlyName(), null)
                .enqueue(new Callback<HangsApi.HangListResponse>() {
                    @Override
                    public void onResponse(Call<HangsApi.HangListResponse> call, Response<HangsApi.HangListResponse> response) {
                        showPrograms();
                        // The response may arrive after the fragment was removed or detached. It
                        // is then ignored, apart from the view reset above.
                        if (!isAdded() || mListener == null) {
                            return;
                        }
                        HangsApi.HangListResponse hangListResponse = response.body();
                        if (response.isSuccessful()) {
                            AppLog.d(TAG, "(joinCandidateHangs) - Returned successful");
                            // The hangs from every category are flattened into one list, in
                            // category order.
                            ArrayList<Hang> validHangList = new ArrayList<>();
                            List<HangsProvider.HangCategory> hangCategories = hangListResponse.getHangCategoryList();
                            for (HangsProvider.HangCategory category : hangCategories) {
                                validHangList.addAll(category.getHangs());
                            }
                            // True only for exactly two hangs where one is featured and the other
                            // is owned by the current user.
                            boolean twoPrivateHangs = false;
                            AppLog.d(TAG, "(joinCandidateHangs) - Total hangs returned: " + validHangList.size());
                            if (validHangList.size() == 2) {
                                Hang hang1 = validHangList.get(0);
                                Hang hang2 = validHangList.get(1);
                                twoPrivateHangs = (hang1.isFeatured() && mAccountManager.isCurrentUserId(hang2.owner.id)) ||
                                        (hang2.isFeatured() && mAccountManager.isCurrentUserId(hang1.owner.id));
                            }
                            if (validHangList.size() > 0) {
                                // The dialog is skipped only when both twoPrivateHangs and
                                // canSkipDialog hold. Otherwise the user picks from the list.
                                if ((!twoPrivateHangs) || (!canSkipDialog)) {
                                    // Searches the list for the current hang with equals. The loop
                                    // breaks on the match, so iter.remove below removes exactly
                                    // that hang.
                                    boolean containsCurrentHang = false;
                                    Iterator<Hang> iter = validHangList.iterator();
                                    while (iter.hasNext()) {
                                        Hang tempHang = iter.next();
                                        if (tempHang.equals(mHangManager.currentHang())) {
                                            containsCurrentHang = true;
                                            break;
                                        }
                                    }
                                    if (containsCurrentHang && removeCurrentHang) {
                                        iter.remove();
                                    } else if (!containsCurrentHang && addCurrentHang) {
                                        // When the current hang is missing and must be offered, it
                                        // is put at the front of the list.
                                        validHangList.add(0, mHangManager.currentHang());
                                    }
                                    // Example: 1080 px at density 2.625 minus two 50 dp margins
                                    // gives 817.5 px. That is above the 721.875 px minimum (275
                                    // dp), so the dialog is 818 px wide after rounding.
                                    float dialogWidth = mDisplayMetrics.widthPixels - (HANG_DIALOG_MIN_MARGIN_HORIZ * 2 * mDisplayMetrics.density);
                                    if (dialogWidth < (HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density)) {
                                        dialogWidth = HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density;
                                    }
                                    // The list is as tall as its rows, up to four. Example: six
                                    // hangs at density 2.625 give 4 * 60 * 2.625 = 630 px, and two
                                    // hangs give 315 px.
                                    int maxListItems = HANG_DIALOG_MAX_LIST_ITEMS;
                                    if (validHangList.size() <= maxListItems) {
                                        maxListItems = validHangList.size();
                                    }
                                    int listViewHeight = Math.round(maxListItems * HANG_DIALOG_BUTTON_HEIGHT * mDisplayMetrics.density);
                                    HangsShowingChannelDialogFragment dialog = HangsShowingChannelDialogFragment.newInstance(validHangList, stationID);
                                    // The chosen hang and station come back to onActivityResult
                                    // under REQUEST_GOTO_HANG.
                                    dialog.setTargetFragment(TVGuideFragment.this, REQUEST_GOTO_HANG);
                                    dialog.setWidth(Math.round(dialogWidth));
                                    dialog.setListHeight(listViewHeight);
                                    dialog.setMessage(message);
                                    dialog.setSquareBorder(true);
                                    FragmentManager fm = getFragmentManager();
                                    if (fm != null) {
                                        dialog.show(fm, "dialog");
                                    }
                                } else {
                                    // twoPrivateHangs guarantees that one of the two hangs is
                                    // featured, so this always picks the featured one. Example:
                                    // [own hang, featured hang] picks the second.
                                    Hang newHang = null;
                                    Hang privateHang = validHangList.get(0);
                                    Hang oldHang = validHangList.get(1);
                                    if (privateHang.isFeatured()) {
                                        newHang = privateHang;
                                    } else {
                                        newHang = oldHang;
                                    }
                                    // With a station, the host changes hang and station together.
                                    // Without one it only changes hang, and an empty hang ID does
                                    // nothing.
                                    if (!TextUtils.isEmpty(newHang.id) && !TextUtils.isEmpty(stationID)) {
                                        mListener.onChangeHangAndStation(newHang.id, stationID);
                                    } else if (!TextUtils.isEmpty(newHang.id)) {
                                        mListener.onChangeHang(newHang.id);
                                    }
                                }
                            } else {
                                // No hang shows this station, so the host is told that the current
                                // station stays selected.
                                AppLog.e(TAG, "No hangs returned for the given channel. Staying on the current channel");
                                mListener.onCurrentStationSelected();
                            }
                        } else {
                            // An HTTP error response shows the generic load error in place of the
                            // list.
                            AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list. Return code: " + response.code() + ", Message: " + response.message());
                            showMessage(R.string.error_generic_load);
                        }

                    }

                    @Override
                    public void onFailure(Call<HangsApi.HangListResponse> call, Throwable t) {
                        // Errors are shown only while the fragment is attached and has a host
                        // listener. A null throwable is logged as "<null>".
                        if (isAdded() && mListener != null) {
                            String message = "<null>";
                            String cause = "<null>";
                            if (t != null) {
                                message = t.getMessage();
                                if (t.getCause() != null) {
                                    cause = t.getCause().getMessage();
                                }
                            }
                            AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list due to internal error. Message: " + message + ", Cause: " + cause);
                            showMessage(R.string.error_generic_load);
                        }
                    }
                });
    }

    /**
     * Loads airings for the current list, starting near the station the guide was opened on, and
     * scrolls that station to the top. The first fetch uses the larger INITIAL_PAGE_SIZE, and the
     * page size is set back to the screen-derived value at the end.
     */
    public void loadFirstPage() {
        mTVGuideProvider.setPageSize(INITIAL_PAGE_SIZE);

        if (mTVGuideStationAdapter == null) {
            return;
        }

        // Show the current station and start fetching a few rows above it
        int currentFirstPosition = 0;
        // fetchStartPosition can lie above currentFirstPosition, so a few rows above the visible
        // station are fetched too.
        int fetchStartPosition = 0;
        mTVGuideStationAdapter.clearStationProgramPositions();

        if (mTVGuideStationAdapter.getItemCount() <= 0) {
            return;
        }

        // Only the part of the content ID before the first "-" is the station ID. A station that
        // is not in the adapter's current list leaves both positions at 0.
        if (!TextUtils.isEmpty(mCurrentContentID)) {
            String stationID = mCurrentContentID.split("-")[0];
            TVGuideStation currentStation = mTVGuideProvider.getStation(stationID);

            if (mTVGuideStationAdapter.getStations().contains(currentStation)) {
                currentFirstPosition = mTVGuideStationAdapter.getStations().indexOf(currentStation);
                if (currentFirstPosition > 0) {
                    // Near the end of the list the page is pulled back so it ends at the last row.
                    // Example: 30 stations, current row 20 and page size 22 give 20 + 22 >= 30, so
                    // the fetch starts at 8. With fewer stations than the page size, the start is
                    // clamped to 0.
                    if ((currentFirstPosition + mTVGuideProvider.getPageSize()) >= mTVGuideStationAdapter.getStations().size()) {
                        fetchStartPosition = mTVGuideStationAdapter.getStations().size() - mTVGuideProvider.getPageSize();
                        if (fetchStartPosition < 0) {
                            fetchStartPosition = 0;
                        }
                    } else {
                        // The loop keeps the smallest non-negative value of current - i for i from
                        // 0 to 5, so the fetch starts up to five rows above. Example: row 10
                        // starts at 5, and row 3 gives 3, 2, 1, 0 and starts at 0. Row 1 skips the
                        // loop and starts at 1.
                        if ((currentFirstPosition - 1) > 0) {
                            for (int i = 0; i <= 5; i++) {
                                int nextPosition = currentFirstPosition - i;
                                if (nextPosition >= 0) {
                                    fetchStartPosition = nextPosition;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            fetchStartPosition = currentFirstPosition;
                        }
                    }
                }
            }
        }
        AppLog.d(TAG, "(loadFirstPage). Start view at: %1$d. Start load at: %2$d",
                currentFirstPosition, fetchStartPosition);
        // When the provider reports nothing to fetch, the rows are redrawn and shown at once.
        // Otherwise the redraw waits for the consumer callbacks.
        if (!mTVGuideProvider.fetchAiringsPageIfNeeded(mTVGuideStationAdapter.getStations(),
                fetchStartPosition, mFragmentViewModel.getGuideStartTime())) {
            mTVGuideStationAdapter.notifyDataSetChanged();
            showPrograms();
        }
        // The layout manager exists only after onViewCreated. If this runs earlier, the scroll is
        // skipped.
        if (mLinearLayoutManager != null) {
            mLinearLayoutManager.scrollToPositionWithOffset(currentFirstPosition, 0);
        }
        // Puts back the screen-derived page size, at least MIN_PAGE_SIZE, used for scroll-driven
        // fetches.
        mTVGuideProvider.setPageSize(Math.max(MIN_PAGE_SIZE, (int) Math.ceil(
                (mDisplayMetrics.heightPixels / mDisplayMetrics.density) / CHANNEL_ROW_HEIGHT)));
    }

    /**
     * Fetches one page of airings for the adapter's current list from startPosition, at the
     * guide's current start time.
     */
    private void loadNextPage(int startPosition) {
        AppLog.d(TAG, "(loadNextPage) - startIndex: " + startPosition + ", Station Set: " + mFragmentGuideBinding.tvGuideStationCategoryTab.getSelectedTabPosition());
        mTVGuideProvider.fetchAiringsPageIfNeeded(mTVGuideStationAdapter.getStations(),
                startPosition, mFragmentViewModel.getGuideStartTime());
    }

    /**
     * Asks the provider for one station's airings after startFetchTime. The provider decides
     * whether a fetch is needed.
     */
    public void loadNextStationPage(String stationID, Date startFetchTime) {
        AppLog.d(TAG, "(loadNextStationPage) - stationID: " + stationID + ", startFetchTime: " + startFetchTime);
        mTVGuideProvider.fetchNextAiringsForStationIfNeeded(stationID, startFetchTime);
    }

    /**
     * Same as loadNextStationPage, but for airings before startFetchTime.
     */
    public void loadPrevStationPage(String stationID, Date startFetchTime) {
        AppLog.d(TAG, "(loadPrevStationPage) - stationID: " + stationID + ", startFetchTime: %2$s" + startFetchTime);
        mTVGuideProvider.fetchPrevAiringsForStationIfNeeded(stationID, startFetchTime);
    }

    /**
     * Keeps the list visible under a transparent overlay and a progress bar, and hides any error
     * text.
     */
    private void showProgressbar() {
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentGuideBinding.tvGuideProgressBarTransparency.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the progress bar, overlay and error text.
     */
    private void showPrograms() {
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentGuideBinding.tvGuideProgressBar.setVisibility(View.INVISIBLE);
        mFragmentGuideBinding.tvGuideProgressBarTransparency.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the list with the given message and hides the progress views.
     */
    private void showMessage(int messageID) {
        mFragmentGuideBinding.tvGuideErrorMessage.setText(messageID);
        mFragmentGuideBinding.tvGuideContainer.setVisibility(View.INVISIBLE);
        mFragmentGuideBinding.tvGuideErrorMessage.setVisibility(View.VISIBLE);
        mFragmentGuideBinding.tvGuideProgressBar.setVisibility(View.INVISIBLE);
        mFragmentGuideBinding.tvGuideProgressBarTransparency.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens a dialog only when the text is non-empty. Null or empty text shows nothing.
     */
    private void showSpannableTextInDialog(String title, SpannableStringBuilder text) {
        if (text != null && text.length() > 0) {
            ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
            dialog.setSpannableMsg(text);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Builds a new list on each call: the provider's true-flag liked stations, followed in
     * GUIDE_MODE_ALL by the false-flag ones.
     */
    private List<TVGuideStation> getLikedStations(int mode) {

        List<TVGuideStation> likedStations = new ArrayList<>();
        likedStations.addAll(mTVGuideProvider.getLikedStations(true));
        if (mode == GUIDE_MODE_ALL) {
            likedStations.addAll(mTVGuideProvider.getLikedStations(false));
        }
        return likedStations;
    }

    /**
     * Builds a new list on each call from the provider's live station lists. The true-flag list
     * always comes first, and GUIDE_MODE_ALL appends the false-flag list.
     */
    private List<TVGuideStation> getStations(int mode) {

        List<TVGuideStation> stations = new ArrayList<>();
        stations.addAll(mTVGuideProvider.getLiveStations(true, 1));
        if (mode == GUIDE_MODE_ALL) {
            stations.addAll(mTVGuideProvider.getLiveStations(false, 1));
        }
        return stations;
    }

    /**
     * Starts from the true-flag category map. In GUIDE_MODE_ALL, false-flag categories with a new
     * name are added, and those with an existing name have their stations appended to the list
     * already there.
     */
    private Map<String, List<TVGuideStation>> getStationsByCategories(int mode) {
        Map<String, List<TVGuideStation>> stations = new HashMap<>();

        Map<String, List<TVGuideStation>> stationByCategories = mTVGuideProvider.getStationByCategories(true);
        stations.putAll(stationByCategories);
        if (mode == GUIDE_MODE_ALL) {
            stationByCategories = mTVGuideProvider.getStationByCategories(false);
            for (String key : stationByCategories.keySet()) {
                if (stations.get(key) != null) {
                    stations.get(key).addAll(stationByCategories.get(key));
                } else {
                    stations.put(key, stationByCategories.get(key));
                }
            }
        }
        return stations;
    }

    /**
     * Only logs the result of the logout dialog. The action itself happens in onActivityResult.
     */
    @Override
    public void onDialogDismissed(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL) {
            if (resultCode == Activity.RESULT_OK) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_ok");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_canceled");
            }
        }
    }

    /**
     * Category tabs 0 and 1 map to all and liked stations. Every other tab is looked up by its
     * text in a freshly rebuilt category map. Any tab change then reloads the first page.
     */
    private void setTVTabData(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case TAB_ALL_TV_POSITION:
                mTVGuideStationAdapter.setStations(getStations(mMode));
                break;
            case TAB_FAVORITE_TV_POSITION:
                mTVGuideStationAdapter.setStations(getLikedStations(mMode));
                break;
            default:
                updateSortedStations();
                mTVGuideStationAdapter.setStations(mStationByCategories.get(tab.getText()));
                break;
        }
        loadFirstPage();
    }

    /**
     * Switches between the live guide, search and YouTube panels, and stores the chosen main tab.
     * It is registered only when the YouTube plugin is enabled.
     */
    public class OnMainTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            AppLog.d(TAG, "(onTabSelected) - %1$s, position: %2$d", tab.getText(), tab.getPosition());
            mCurrentMainTabIndex = tab.getPosition();

            switch (tab.getPosition()) {
                case TAB_LIVE_TV_POSITION:
                    hideYoutubeGuide();
                    hideSearchTVGuide();
                    if (mFragmentGuideBinding.tvGuideStationCategoryTab != null) {
                        // Reloads the saved category tab, or tab 0, then reselects it after
                        // layout. If that tab is already selected, TabLayout sends
                        // onTabReselected, which does nothing, so the data is not loaded twice.
                        if (mCurrentTVTabIndex > 0) {
                            setTVTabData(mFragmentGuideBinding.tvGuideStationCategoryTab.getTabAt(mCurrentTVTabIndex));
                            scrollToTabAfterLayout(mCurrentTVTabIndex);
                        } else {
                            setTVTabData(mFragmentGuideBinding.tvGuideStationCategoryTab.getTabAt(0));
                            scrollToTabAfterLayout(0);
                        }
                    } else
                        mTVGuideStationAdapter.setStations(getStations(mMode));
                    break;
                // Empties the station list so no live rows are updated under the search panel.
                case TAB_SEARCH_TV_POSITION:
                    mTVGuideStationAdapter.setStations(new ArrayList<>());
                    hideYoutubeGuide();
                    showSearchTVGuide();
                    break;
                // Empties the station list and shows the YouTube panel. The YouTube tab exists
                // because this listener is only registered when the plugin is enabled.
                case TAB_YOUTUBE_POSITION:
                    mTVGuideStationAdapter.setStations(new ArrayList<>());
                    hideSearchTVGuide();
                    showYoutubeGuide();
                    break;
                // Any other main tab is treated as a category name and looked up in the rebuilt
                // category map.
                default:
                    hideYoutubeGuide();
                    updateSortedStations();
                    mTVGuideStationAdapter.setStations(mStationByCategories.get(tab.getText()));
                    break;
            }
            // The stored index is read back in onCreate and reselected after layout by
            // scrollToMainTabAfterLayout.
            SharedPreferences.Editor sharedPrefEditor = getContext().getSharedPreferences(SHARED_PREF_TV_GUIDE, Context.MODE_PRIVATE).edit();
            sharedPrefEditor.putInt(SHARED_PREF_CURRENT_MAIN_TAB, mCurrentMainTabIndex);
            sharedPrefEditor.apply();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * When the user returns to the guide, the provider is asked for active content starting from
     * the first visible row. mLinearLayoutManager is set in onViewCreated, which runs before
     * onResume.
     */
    public void onResume() {
        super.onResume();
        // Trigger API to get active asset when back to guide
        int currentFirstVisibleIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
        // -1 (NO_POSITION) means no row is laid out, so the request is skipped.
        if (currentFirstVisibleIndex >= 0) {
            mTVGuideProvider.getActiveCont(mTVGuideStationAdapter.getStations(),
                    currentFirstVisibleIndex, "");
        }
    }


    /**
     * The title is fixed and does not depend on the selected tab.
     */
    @Override
    public String getTitle() {
        return "Guide";
    }

    /**
     * Implemented by the host that this fragment is attached to, and picked up in onAttach. Every
     * call from here goes through mListener, which is null when the host does not implement this
     * interface.
     */
    public interface Callbacks {
        void onStationSelected(String stationId);

        void onChangeHangAndStation(String hangId, String stationId);

        void onChangeHang(String hangId);

        void onCurrentStationSelected();

        void onDismiss();

        void onLogoutFreeUser_toLoginRealUser();
    }
}
