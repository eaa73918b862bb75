/*
 * Drives the guide's vertical list of stations, where each row hosts a horizontal list of airings
 * backed by ProgramListAdapter. The adapter keeps its own copy of the stations and a map that
 * marks the first unsubscribed station, which gets a header row with a sign-in action. It also
 * remembers, per station ID, a time inside the airing the user scrolled to, so recycled rows can
 * return to it. Each row's scroll listener records that time while scrolling. When scrolling
 * stops, the listener asks the fragment to load the next or previous page at the edge it reached.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemTvStationProgramListBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVGuideStationAdapter extends RecyclerView.Adapter<TVGuideStationAdapter.TVStationProgramListHolder> {
    private final static String TAG = "com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters.TVGuideStationAdapter";

    /**
     * A private copy of the list given to the constructor, so changes made here do not alter the
     * caller's list.
     */
    private final List<TVGuideStation> mStations;
    /**
     * Maps a station ID to an epoch time in milliseconds rather than a row index, so the saved
     * spot stays correct after earlier airings are loaded in front.
     */
    private final HashMap<String, Long> mStationProgramPositionMap;
    /**
     * Keyed by String.valueOf(isSubscribed()); only the key "false" is ever stored, so subscribed
     * stations never find a header position.
     */
    private final Map<String, Integer> mGroupBreakMap;
    private final TVGuideFragment tvGuideFragment;
    /**
     * The holder most recently passed to onBindViewHolder.
     */
    TVStationProgramListHolder stationViewHolder;

    public TVGuideStationAdapter(List<TVGuideStation> stations, TVGuideFragment fragment) {
        mStations = new ArrayList<>(stations);
        mStationProgramPositionMap = new HashMap<>();
        mGroupBreakMap = new HashMap<>();

        locateGroupBreaks();

        tvGuideFragment = fragment;
    }

    public List<TVGuideStation> getStations() {
        return mStations;
    }

    public void setStations(List<TVGuideStation> list) {
        if (list != null) {
            mStations.clear();
            mStations.addAll(list);
            locateGroupBreaks();
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the header position but does not notify; the caller must trigger the refresh
     * itself.
     */
    public void remove(List<TVGuideStation> stations) {
        if (mStations != null && stations != null) {
            for (TVGuideStation tvGuideStation : stations) {
                mStations.remove(tvGuideStation);
            }
            locateGroupBreaks();
        }
    }

    /**
     * Drops current stations that are absent from the given list, then appends every given
     * station not already held. It does not notify.
     */
    public void replaceAll(List<TVGuideStation> stations) {
        if (mStations != null && stations != null) {
            // Walks backwards so removing an element does not shift the entries still to be
            // checked.
            for (int i = mStations.size() - 1; i >= 0; i--) {
                TVGuideStation station = mStations.get(i);
                if (!stations.contains(station)) {
                    mStations.remove(station);
                }
            }
            for (TVGuideStation station : stations) {
                if (!mStations.contains(station)) {
                    mStations.add(station);
                }
            }
            locateGroupBreaks();
        }
    }

    /**
     * Finds the first unsubscribed station and stops there, so at most one header exists; for
     * example, subscribed, subscribed, unsubscribed, unsubscribed gives {"false": 2}, and an
     * all-subscribed list gives an empty map.
     */
    private void locateGroupBreaks() {
        mGroupBreakMap.clear();
        for (int i = 0; i < mStations.size(); i++) {
            TVGuideStation station = mStations.get(i);
            // For the first unsubscribed station, every earlier station is subscribed, so this
            // test always passes at that index.
            if (!station.isSubscribed() && (i == 0 || mStations.get(i - 1).isSubscribed())) {
                mGroupBreakMap.put(String.valueOf(station.isSubscribed()), i);
                break;
            }
        }
    }

    @Override
    public TVStationProgramListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        ListItemTvStationProgramListBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.list_item_tv_station_program_list, parent, false);

        return new TVStationProgramListHolder(binding, tvGuideFragment, this);
    }

    @Override
    public void onBindViewHolder(TVStationProgramListHolder holder, int position) {
        stationViewHolder = holder;
        TVGuideStation station = mStations.get(position);
        Integer groupBreakPosition = mGroupBreakMap.get(String.valueOf(station.isSubscribed()));

        // A header is shown only on the exact row recorded in the map, so other unsubscribed
        // stations bound with the same key get none.
        boolean isGroupBreak = groupBreakPosition != null && groupBreakPosition.intValue() == position;

        holder.bind(station, isGroupBreak);
    }

    @Override
    public int getItemCount() {
        return mStations.size();
    }

    /**
     * For example, an airing starting at 1,000,000 ms is stored as 1,000,001, keyed by the
     * station's ID.
     */
    public void setStationProgramPosition(TVGuideStation tvGuideStation, int programPosition) {
        //start time + 1 millisecond so the later lookup resolves to this airing
        TVGuideAiring program = tvGuideStation.getAirings().get(programPosition);

        mStationProgramPositionMap.put(tvGuideStation.getStationID(), (program.getStartTime().getTime() + 1));
    }

    /**
     * Returns an airing index to scroll to, or -1 when none is known; on the first bind in a vod
     * session, the saved station is positioned from the stored start time instead of the scroll
     * map.
     */
    public int getStationProgramPosition(TVGuideStation tvGuideStation) {
        if(tvGuideFragment.isFreshStart() && TvGuideAdapterUtil.getVideoType().equalsIgnoreCase("vod"))
        {
            String stationId = null;
            long programStartTime = -1;
            if(tvGuideFragment!= null && tvGuideFragment.isAdded())
            {
                stationId = TvGuideAdapterUtil.getStationId(tvGuideFragment.getContext());
                if (tvGuideStation.getStationID().equals(stationId))
                {
                    programStartTime = TvGuideAdapterUtil.getProgramStartTime(tvGuideFragment.getContext());
                    Date date = new Date(programStartTime);
                    Integer index = tvGuideStation.getAiringIndexFor(date);
                    if (index != null)
                    {
                        // The fresh-start flag is cleared only after the saved time resolves, so
                        // later binds fall through to the remembered scroll positions.
                        tvGuideFragment.setFreshStart(false);
                        return index;
                    }
                    // A saved time that resolves to no airing returns -1 and leaves the
                    // fresh-start flag set; stations that do not match the saved ID fall through
                    // to the map.
                    return -1;
                }
            }
        }

        Long stationStartPosition = mStationProgramPositionMap.get(tvGuideStation.getStationID());
        if (stationStartPosition != null) {
            Date date = new Date(stationStartPosition);
            Integer index = tvGuideStation.getAiringIndexFor(date);
            return index != null ? index : -1;
        }

        return -1;
    }

    public void clearStationProgramPositions() {
        mStationProgramPositionMap.clear();
    }

    /**
     * Looks up the station object from the provider, so finding its row with indexOf depends on
     * TVGuideStation equality; an unknown ID does nothing.
     */
    public void notifyStationChanged(String stationId) {
        //gets the position of the changed station and notifies the data change
        TVGuideStation station = tvGuideFragment.getTVGuideProvider().getStation(stationId);
        if (station == null)
            return;

        Integer index = mStations.indexOf(station);
        if (index > -1) {
            AppLog.d(TAG, "Notifying station: %1$s at row %2$d", stationId, index);
            notifyItemChanged(index);
        }
    }

    class TVStationProgramListHolder extends RecyclerView.ViewHolder {

        private final TVGuideFragment tvGuideFragment;
        private final TVGuideStationAdapter tvGuideStationAdapter;
        private final ListItemTvStationProgramListBinding mDataBinding;
        private final LinearLayoutManager mProgramListLayoutManager;

        /**
         * Horizontal pixels scrolled since the last idle state; only its sign is used, for example
         * +120 then -20 sums to 100, which counts as forward.
         */
        private int mScrollDistance;

        public TVStationProgramListHolder(ListItemTvStationProgramListBinding binding, TVGuideFragment fragment, TVGuideStationAdapter stationAdapter) {
            super(binding.getRoot());

            tvGuideFragment = fragment;
            tvGuideStationAdapter = stationAdapter;

            mDataBinding = binding;
            mDataBinding.setViewModel(new TVProgramListViewModel(fragment));

            RecyclerView programScrollView = binding.programlistContainer;

            // Created once per holder and reused across binds, so the edge checks and scroll
            // restores all use the same layout manager.
            mProgramListLayoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false);
            programScrollView.setLayoutManager(mProgramListLayoutManager);

            programScrollView.setAdapter(new ProgramListAdapter(fragment));

            LinearFirstSnapHelper linearSnapHelper = new LinearFirstSnapHelper();
            linearSnapHelper.attachToRecyclerView(programScrollView);
            programScrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getScrollState() == recyclerView.SCROLL_STATE_IDLE) {
                        int scrollDirection = 0;
                        scrollDirection = mScrollDistance > 0 ? 1 : mScrollDistance < 0 ? -1 : 0;
                        // Reset before the loading check, so a scroll that finishes while a load
                        // is running does not carry its distance into the next scroll.
                        mScrollDistance = 0;

                        if (tvGuideFragment.getTVGuideProvider().isLoading() ) {
                            AppLog.d(TAG, "(onScrolled) - already loading");
                            return;
                        }

                        TVGuideStation station = mDataBinding.getViewModel().getTVGuideStation();
                        if (scrollDirection == 1) {
                            if (station.getAirings().size() > 0) {
                                TVGuideAiring lastProgram = station.getAirings().get(station.getAirings().size() - 1);
                                int lastRecyclerViewPosition = mProgramListLayoutManager.findLastVisibleItemPosition();
                                // Loads ahead when fewer than three airings lie past the last
                                // visible one; for example, 10 airings with the last visible at
                                // index 8 gives 2, so the next page is requested from 1 ms after
                                // the last airing ends.
                                if ((station.getAirings().size() - lastRecyclerViewPosition) < 3) {
                                    tvGuideFragment.loadNextStationPage(station.getStationID(), new Date(lastProgram.getEndTime().getTime() + 1));
                                    station.setLoaded(false);
                                }
                            }
                        }else if (scrollDirection == -1) {
                            if (station.getAirings().size() > 0) {
                                TVGuideAiring firstProgram = station.getAirings().get(0);
                                int nextFirstRecyclerViewPosition = mProgramListLayoutManager.findFirstVisibleItemPosition();
                                // Backward scrolling loads earlier airings only once the first
                                // airing is on screen, asking for a page that ends 1 ms before
                                // that airing starts.
                                if( nextFirstRecyclerViewPosition < 1){
                                    tvGuideFragment.loadPrevStationPage(station.getStationID(), new Date(firstProgram.getStartTime().getTime() - 1));
                                }

                            }
                        } else {
                            // Going idle with no net movement picks a side by position: at the
                            // first airing it loads earlier airings; otherwise it loads later
                            // ones. Both need more than one airing.
                            int firstRecyclerViewPos = mProgramListLayoutManager.findFirstVisibleItemPosition();
                            int totalSize = mDataBinding.getViewModel().getTVGuideStation().getAirings().size();

                            if (firstRecyclerViewPos == 0 && totalSize > 1) {
                                TVGuideAiring firstProgram = station.getAirings().get(0);
                                tvGuideFragment.loadPrevStationPage(station.getStationID(), new Date(firstProgram.getStartTime().getTime() - 1));
                            } else if (station.getAirings().size() > 1) {
                                TVGuideAiring lastProgram = station.getAirings().get(station.getAirings().size() - 1);
                                tvGuideFragment.loadNextStationPage(station.getStationID(), new Date(lastProgram.getEndTime().getTime() + 1));
                            }
                        }
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScrollDistance += dx;
                    TVGuideStation station = mDataBinding.getViewModel().getTVGuideStation();

                    //fail fast before querying RecyclerView
                    Integer index = station.getAiringIndexFor(tvGuideFragment.getFragmentViewModel().getGuideStartTime());
                    // When the guide's start time maps to no airing of this station, nothing is
                    // recorded and the layout manager is not queried.
                    if (index == null) {
                        AppLog.d(TAG, "(onScrolled) - failing fast");
                        return;
                    }

                    int firstCompletelyVisibleItemPosition = mProgramListLayoutManager.findLastVisibleItemPosition();

                    if (firstCompletelyVisibleItemPosition >= 0) {
                        // An index equal to the airing count is pulled back by one so that
                        // getAirings().get inside setStationProgramPosition stays in range.
                        if (firstCompletelyVisibleItemPosition == station.getAirings().size()) {
                            firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition - 1;
                        }
                        tvGuideStationAdapter.setStationProgramPosition(station, firstCompletelyVisibleItemPosition);
                    }
                }
            });
        }

        /**
         * hides the current viewHolder (View.GONE)
         */
        public void setVisibility() {
            mDataBinding.getRoot().setVisibility(View.GONE);
        }

        public void bind(TVGuideStation station, boolean groupBreak) {
            // The view model is updated and executePendingBindings applied before the airings are
            // handed over, so the row's bound views reflect this station at once.
            mDataBinding.getViewModel().setTVGuideStation(station);
            mDataBinding.getViewModel().setHeaderVisible(groupBreak);
            if (groupBreak) {
                mDataBinding.actionButton.setOnClickListener(v -> launchLogin());
            }
            mDataBinding.executePendingBindings();

            List<? extends TVGuideAiring> programList = station.getAirings();

            ProgramListAdapter adapter = (ProgramListAdapter) mDataBinding.programlistContainer.getAdapter();
            adapter.setProgramList(station);

            // The saved position is restored only when the inner list is idle, so a fling in
            // progress is not interrupted by a jump.
            if (mDataBinding.programlistContainer.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int recyclerViewCurrentPosition = tvGuideStationAdapter.getStationProgramPosition(station);

                if (recyclerViewCurrentPosition > -1 && recyclerViewCurrentPosition <= programList.size()) {
                    mDataBinding.programlistContainer.scrollToPosition(recyclerViewCurrentPosition);
                } else {
                    // With no saved position, the row scrolls to the airing at the guide's start
                    // time, or to the first airing if none matches.
                    Integer startIndex = station.getAiringIndexFor(tvGuideFragment.getFragmentViewModel().getGuideStartTime());
                    mDataBinding.programlistContainer.scrollToPosition(startIndex != null ? startIndex.intValue() : 0);
                }
            } else {
                AppLog.d(TAG, "(bind) - Doing nothing");
            }
        }

        private void launchLogin() {
            ColoredBorderBaseDialogFragment dialog;
            dialog = ColoredBorderBaseDialogFragment.newInstance("Sign-In Again?",
                    "If you have recently subscribed to Vidgo, logout and sign back in to upgrade", "Logout", null);
            // The dialog targets the guide fragment, so its result goes back to that fragment with
            // this request code.
            dialog.setTargetFragment(tvGuideFragment, 7654);
            dialog.show(tvGuideFragment.getFragmentManager(), "dialog");
        }
    }
}
