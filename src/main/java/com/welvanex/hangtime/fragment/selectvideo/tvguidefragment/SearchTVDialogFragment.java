/*
 * Dialog that shows a selected TV airing and splits its related airings into a playback tab, for
 * airings already ended, and a live TV tab, for airings still running or upcoming. onCreate sorts
 * the airings from the fragment arguments, and onCreateView builds the view model, two lists and
 * tabs on top of them. The tab listener picks the target fragment and its request code. sendResult
 * checks the chosen airing's station and timing against the TV guide provider. If the airing is
 * not cached yet, it starts a fetch and is called again from onStationListUpdated with the saved
 * resultCode and intent.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.databinding.DialogTvGuideSearchTvBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters.TVGuideSearchTVDialogAdapter;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.provider.TVGuideIntf;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.view.PaddedDividerItemDecoration;
import com.welvanex.vidgo.provider.ExternalSourceStation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchTVDialogFragment extends ColoredBorderBaseDialogFragment implements TVGuideIntf.TVGuideConsumer {

    private static final String TAG = "SearchTVDialogFragment";
    public static final String ARG_CURRENT_AIRING = "current_airing";
    public static final String ARG_AIRINGS = "airings";
    private static final int HORIZONTAL_SIDE_MARGIN = 30;
    private static final int VERTICAL_SIDE_MARGIN = 120;
    /**
     * Intent extra keys read back in sendResult; the start and end times are epoch milliseconds
     * compared with the current time.
     */
    public static final String EXTRA_START_TIME = "guide_program_start_time";
    public static final String EXTRA_END_TIME = "guide_program_end_time";
    public static final String EXTRA_TITLE = "guide_program_title";
    public static final String EXTRA_POLICY = "guide_program_policy";
    public static final String EXTRA_AIRING_ID = "guide_airing_id";
    public static final int TAB_PLAYBACK_POSITION = 0;
    public static final int TAB_LIVE_TV_POSITION = 1;
    /**
     * Starts as an empty list, so sortEpisodes still works when no airings argument was passed.
     */
    private List<ThorGuideApi.Airing> episodes = new ArrayList<>();
    private TVGuideSearchTVDialogAdapter playbackAdapter, liveTvAdapter;
    private RecyclerView playbackContainer, liveTvContainer;
    private List<ThorGuideApi.Airing> playBackList, liveTvList;
    private DialogTvGuideSearchTvBinding binding;
    private TVGuideFragment fragment;
    private SearchTvInfoDialogViewModel viewModel;
    private ThorGuideApi.Airing airing;
    private boolean isPaused = false;
    /**
     * resultCode and intent are kept so onStationListUpdated can replay the same sendResult call
     * once the missing airing has been fetched.
     */
    private int resultCode;
    private Intent intent;
    private TVGuideProvider tvGuideProvider;
    /**
     * Set after the first fetch request, so the second sendResult pass dismisses and forwards the
     * result even if the airing is still not in the cache, instead of fetching again.
     */
    private boolean airingLoaded;


    // num Methods -------------------------------------------------------------------------->

    public static SearchTVDialogFragment newInstance(ThorGuideApi.Airing airing, ArrayList<ThorGuideApi.Airing> airings) {
        // Packs the selected airing and the full list as parcelables; onCreate reads them back
        // under the same keys.
        AppLog.d(TAG, "(newInstance) - SearchTVDialogFragment");
        SearchTVDialogFragment infoDialog = new SearchTVDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_AIRING, airing);
        args.putParcelableArrayList(ARG_AIRINGS, airings);
        infoDialog.setArguments(args);

        return infoDialog;
    }

    // num Getters -------------------------------------------------------------------------->

    public SearchTvInfoDialogViewModel getViewModel() {
        return viewModel;
    }

    // num Lifecycle ------------------------------------------------------------------------>

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is only taken when present; otherwise airing stays null and episodes stays
        // empty.
        if (getArguments() != null) {
            if (getArguments().getParcelableArrayList(ARG_AIRINGS) != null) {
                //fetch all airings
                episodes = getArguments().getParcelableArrayList(ARG_AIRINGS);
            }
            if (getArguments().getParcelable(ARG_CURRENT_AIRING) != null) {
                //get current airing (the one selected)
                airing = (ThorGuideApi.Airing) getArguments().getParcelable(ARG_CURRENT_AIRING);
            }
        }

        // Must run here, before onCreateView, because setTabListener and initAdapters read
        // playBackList and liveTvList, which only exist after this call.
        sortEpisodes();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tv_guide_search_tv, container, false);

        viewModel = new SearchTvInfoDialogViewModel(this);
        binding.setViewModel(viewModel);

        tvGuideProvider = TVGuideProvider.getProvider(getContext());

        if (airing != null) {
            viewModel.setImageUrl(airing.getImage());
            viewModel.setTitle(airing.getTitle());
            // Uses the long description when it is non-null and non-empty, and otherwise falls
            // back to the short description, which may itself be null.
            if (airing.getLongDescription() != null && airing.getLongDescription().length() > 0) {
                viewModel.setDescription(airing.getLongDescription());
            } else {
                viewModel.setDescription(airing.getShortDescription());
            }
        }

        // num set transparent background and no title to dialog
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }

        // Margins are given in dp and converted to pixels. For example, at density 2.0 the height
        // loses 120*2 = 240 px and the width loses 30*2 = 60 px, so a 1080x1920 screen gives a
        // 1020x1680 container.
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int margins = (int) (VERTICAL_SIDE_MARGIN * density);
        int margins2 = (int) (HORIZONTAL_SIDE_MARGIN * density);
        int width = displayMetrics.widthPixels - margins2;
        int height = displayMetrics.heightPixels - margins;
        // Any failure while sizing the container is only printed, and the dialog keeps its
        // layout's own size.
        try {
            if (binding.dialogContainer.getLayoutParams() != null) {
                binding.dialogContainer.getLayoutParams().width = width;
                binding.dialogContainer.getLayoutParams().height = height;
            } else {
                binding.dialogContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        playbackContainer = binding.playbackContainer;
        liveTvContainer = binding.liveTvContainer;
        // Layout managers and dividers are attached first, then the adapters, then the tab
        // listener. The initial tab selection in setTabListener calls notifyDataSetChanged on the
        // adapters, so they must already exist.
        setupRecyclerView(playbackContainer);
        setupRecyclerView(liveTvContainer);

        initAdapters();

        setTabListener();

        return binding.getRoot();
    }

    private void setTabListener() {
        try {
            // Looks up the guide fragment through the hosting activity. If the cast or lookup
            // fails, the exception is only printed and fragment stays null, so every target
            // assignment below is skipped.
            fragment = (TVGuideFragment) ((HangsContainerActivity) getContext()).getSupportFragmentManager().findFragmentByTag(TVGuideFragment.TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.categoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLog.d(TAG, "(onTabSelected) - " + tab.getText()  + ", position: " + tab.getPosition());
                switch (tab.getPosition()) {
                    case TAB_PLAYBACK_POSITION:
                        binding.getViewModel().setPlayBack(true);
                        // The playback button is INVISIBLE rather than GONE when the list is
                        // empty, so it keeps its space, and the empty-list message takes its
                        // place.
                        binding.getViewModel().setPlayBackBtnVisibility(playBackList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                        binding.noShowsMessage.setVisibility(playBackList.size() > 0 ? View.GONE : View.VISIBLE);
                        playbackAdapter.notifyDataSetChanged();
                        if (fragment != null) {
                            // request code 5: playback
                            setTargetFragment(fragment, 5);
                        }
                        break;
                    case TAB_LIVE_TV_POSITION:
                        binding.getViewModel().setLiveTV(true);
                        liveTvAdapter.notifyDataSetChanged();
                        binding.noShowsMessage.setVisibility(liveTvList.size() > 0 ? View.GONE : View.VISIBLE);
                        if (fragment != null) {
                            // request code 3: live TV
                            setTargetFragment(fragment, 3);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens on the live TV tab when there is any upcoming or running airing, and otherwise on
        // playback. Selecting the tab may also fire onTabSelected above, which repeats the same
        // view model and target setup.
        if (liveTvList.size() > 0) {
            binding.categoryTab.selectTab(binding.categoryTab.getTabAt(TAB_LIVE_TV_POSITION));
            binding.getViewModel().setLiveTV(true);
            if (fragment != null) {
                setTargetFragment(fragment, 3);
            }
        } else {
            binding.getViewModel().setPlayBack(true);
            binding.getViewModel().setPlayBackBtnVisibility(playBackList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (fragment != null) {
                setTargetFragment(fragment, 5);
            }
        }
    }

    private void setupRecyclerView(RecyclerView rv) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);

        // The trailing 3 is passed to PaddedDividerItemDecoration as is. The divider drawable is
        // taken from the app's accent3_divider_line resource.
        PaddedDividerItemDecoration dividerItemDecoration = new PaddedDividerItemDecoration(rv.getContext(), layoutManager.getOrientation(), 3);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.accent3_divider_line));
        rv.addItemDecoration(dividerItemDecoration);
    }

    private void sortEpisodes() {
        playBackList = new ArrayList<>();
        liveTvList = new ArrayList<>();

        for (ThorGuideApi.Airing airing: episodes) {
            // An airing whose end time equals the current time counts as ended and goes to
            // playback.
            long now = new Date().getTime();
            if (airing.getEndTime().getTime() <= now) {
                playBackList.add(airing);
            } else {
                liveTvList.add(airing);
            }
        }

        // Playback is sorted and then reversed, so it runs in reverse of the airings' natural
        // order. Live TV keeps the natural order.
        Collections.sort(playBackList);
        Collections.reverse(playBackList);

        Collections.sort(liveTvList);

    }

    private void initAdapters() {
        // Each adapter gets its tab position as its type and shares the same list instance, so
        // notifyDataSetChanged reflects changes to these lists.
        if (playbackContainer != null) {
            // adapter type 0: playback
            playbackAdapter = new TVGuideSearchTVDialogAdapter(this, TAB_PLAYBACK_POSITION, playBackList);
            playbackContainer.setAdapter(playbackAdapter);
        }
        if (liveTvContainer != null){
            // adapter type 1: live TV
            liveTvAdapter = new TVGuideSearchTVDialogAdapter(this, TAB_LIVE_TV_POSITION, liveTvList);
            liveTvContainer.setAdapter(liveTvAdapter);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog closes on any configuration change instead of recomputing its size from the
        // new display metrics.
        dismiss();
    }

    /**
     * Season text is hidden when null or empty. The watch-live button is made INVISIBLE rather
     * than GONE, so the layout does not shift.
     */
    public void updateView(String programTitle, String programDescription, String programSeason, boolean liveTvIsAvailable) {
        binding.tvProgramTitle.setText(programTitle);
        binding.tvProgramDesc.setText(programDescription);

        binding.seasonInfo.setText(programSeason);
        binding.seasonInfo.setVisibility(StringUtil.notNullOrEmpty(programSeason) ? View.VISIBLE : View.GONE);

        binding.watchLiveButton.setVisibility(liveTvIsAvailable ?  View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean sendResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.intent = intent;
        // The station id comes from the intent extra tv_guide.station_id. A missing station or an
        // ExternalSourceStation is rejected with the playback error before any time check. The
        // error dialog uses fragment, so fragment must have been found in setTabListener.
        String stationID = intent.getStringExtra("tv_guide.station_id");

        //get the selected station
        TVGuideStation station = tvGuideProvider.getStation(stationID);
        if (station == null || station instanceof ExternalSourceStation) {
            showInfoDialog(" ", fragment.getContext().getString(R.string.tv_guide_tab_search_tv_playback_error),"Ok",null, false);
            return false;
        }

        long programStartTime = intent.getLongExtra(EXTRA_START_TIME, 0);
        long programEndTime = intent.getLongExtra(EXTRA_END_TIME, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);

        ThorGuideApi.Policy policy = intent.getParcelableExtra(EXTRA_POLICY);
        // When the policy has no lookback date, the lookback defaults to the program start time.
        // Since the end is after the start, the window check below then rejects every time after
        // the program end.
        long lookbackTime = programStartTime;
        if (policy != null && policy.getLookback() != null) {
            lookbackTime = policy.getLookback().getTime();
        }


        //no program times given: pass the result on
        if (programStartTime == 0 && programEndTime == 0) {
            return super.sendResult(resultCode, intent);
        }

        long now = new Date().getTime();
        // Within the first two minutes after the program ends (120000 ms) a separate message is
        // shown. For example, with the end at E, a call at E + 60000 hits this branch, while a
        // call at E + 180000 goes on to the window check.
        if (now > programEndTime && now <= programEndTime + 120000L) {
            showInfoDialog("", fragment.getContext().getString(R.string.tv_guide_tab_search_tv_2min_error),"Ok",null, false);
            return false;
        }

        //playback is only possible between the program end and the lookback time
        if (now <= programEndTime || now >= lookbackTime) {
            showInfoDialog(" ", fragment.getContext().getString(R.string.tv_guide_tab_search_tv_playback_error),"Ok",null, false);
            return false;
        }

        //check if the current airing is loaded in cache
        boolean found = false;
        // An airing counts as cached only when both its start and end times match exactly. If
        // getAirings returns null, the fetch branch is skipped and the result is sent directly.
        if (station.getAirings() != null) {
            List<? extends TVGuideAiring> airings = station.getAirings();

            for (TVGuideAiring airing: airings) {
                if (airing.getStartTime().getTime() == programStartTime && airing.getEndTime().getTime() == programEndTime) {
                    //the airing is already in cache
                    found = true;
                }
            }
        }

        if (station.getAirings() != null && !found && !airingLoaded) {
            //if not, load it
            AppLog.d(TAG, "(onEpisodeSelected) - airing is not in the cache");

            // Registers this dialog as the provider's consumer before fetching, so
            // onStationListUpdated calls back here. The progress bar is shown only when the
            // provider reports that it started an update.
            tvGuideProvider.setTVGuideConsumer(this);
            Date startTime = new Date(programStartTime);
            boolean getFirstUpdate = tvGuideProvider.fetchNextAiringsForStationIfNeeded(station.getStationID(), startTime);
            if (getFirstUpdate)  {
                binding.progressBarContainer.setVisibility(View.VISIBLE);
            }

            airingLoaded = true;
            return false;
            //when airing is loaded, we will call sendResult(resultCode, intent);
        } else {
            // Dismissal happens before the base class result is sent.
            dismiss();
            return super.sendResult(resultCode, intent);
        }

    }

    private void showInfoDialog(String title, String description, String btnTitle,  Bundle params, boolean isInstruction) {
        ColoredBorderBaseDialogFragment infoDialog = ColoredBorderBaseDialogFragment.newInstance(title, description, btnTitle, params);
        // With isInstruction true, the message dialog also targets the guide fragment with request
        // code 5.
        if (isInstruction) {
            infoDialog.setTargetFragment(fragment, 5);
        }
        // Shown through the guide fragment's parent fragment manager, not this dialog's, so a null
        // fragment would fail here.
        infoDialog.show(fragment.getParentFragmentManager(),"ColoredBorderBaseDialogFragment");
        AppLog.d(TAG, "(onEpisodeSelected) - Error: " + description);
    }

    @Override
    public void onStop() {
        super.onStop();
        // isPaused tracks the start/stop window so that provider callbacks arriving while stopped
        // do not replay sendResult.
        isPaused = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        isPaused = false;
    }

    // num TVGuideIntf.TVGuideConsumer methods

    @Override
    public void onStationListUpdated(List<Integer> stationIDs) {
        // While stopped, the update is ignored entirely, including hiding the progress bar. The
        // returned success flag is not used.
        if (!isPaused) {
            boolean success = sendResult(resultCode, intent);
            binding.progressBarContainer.setVisibility(View.GONE);
            AppLog.d(TAG, "(onEpisodeSelected) - airing was loaded in to the cache");
        }

    }

    @Override
    public void onStationListLoadError(int errorCode, String errorMessage) {
        // On a load error only the spinner is hidden, and airingLoaded stays true, so a later
        // sendResult call skips the fetch and forwards the result.
        binding.progressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStationListCallIgnored() {
        //don't do anything
    }

    @Override
    public void onStationListCleared() {
        //don't do anything
    }
}
