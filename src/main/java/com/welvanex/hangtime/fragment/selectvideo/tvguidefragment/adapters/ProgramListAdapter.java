/*
 * Shows the airings of one TV guide station as rows, marking the row that is playing now and the
 * row right after a live airing. The fragment hands the station in through setProgramList, and
 * from then on both the row count and the row type come from that station. Every position uses the
 * station's single view type, so one station shows as program rows, as one loading row, or as a
 * fallback row. Each program row has its own view model, which the holder fills on every bind from
 * the airing, the previous airing and the fragment's current content.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemTvGuideProgramBinding;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.util.AppLog;

/**
 * Logic for handling the program selections
 *
 */
public class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ProgramListAdapter.class.getName();
    /**
     * Station whose airings fill the list; it is null until setProgramList is called, and then the
     * count is zero.
     */
    private TVGuideStation mStation;
    private TVGuideFragment tvGuideFragment;

    public ProgramListAdapter(TVGuideFragment tvGuideFragment) {
        super();
        this.tvGuideFragment = tvGuideFragment;
    }

    /**
     * Replaces the station and redraws every row, since both the count and the view type depend on
     * it.
     */
    public void setProgramList(TVGuideStation programList) {
        this.mStation = programList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // viewType is the station's own view type, so all rows created for one station are of the
        // same kind.
        switch (viewType) {
            // program item
            case TVGuideFragment.TYPE_PROGRAM:
                ListItemTvGuideProgramBinding listItemTvGuideProgramBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_tv_guide_program, parent, false);
                vh = new TVProgramHolder(listItemTvGuideProgramBinding, tvGuideFragment);
                break;

            // loading indicator
            case TVGuideFragment.TYPE_LOADING:
                View progressBar = layoutInflater.inflate(R.layout.list_item_progress_bar, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated view;
                // loading and fallback rows bind no data.
                vh = new RecyclerView.ViewHolder(progressBar) {};
                break;

            default:
                View nullView = layoutInflater.inflate(R.layout.list_item_tv_guide_program_no_info, parent, false);
                vh = new RecyclerView.ViewHolder(nullView) {};
                AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TVGuideFragment.TYPE_PROGRAM:
                // An empty airing list still reports one row, so this check leaves that single
                // program row unbound instead of reading past the end of the list.
                if (mStation.getAirings().size() > 0) {
                    TVProgramHolder tvProgramHolder = (TVProgramHolder) holder;
                    TVGuideAiring airing = mStation.getAirings().get(position);
                    TVGuideAiring previous = null;

                    if (position > 0) {
                        previous = mStation.getAirings().get(position - 1);
                    }

                    // Marks the row after a live airing as next. With a LIVE airing at position 2,
                    // binding position 3 gets wasNowPlaying true; position 0 has no previous
                    // airing and gets false.
                    boolean wasNowPlaying = previous != null && previous.getPlayableType() == TVGuideAiring.PlayableType.LIVE;

                    tvProgramHolder.bind(mStation.getStationID(), airing, wasNowPlaying);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // No station or no airing list gives zero rows; an empty airing list counts as one row, so
        // the station still shows a single loading or fallback row.
        if (mStation == null || mStation.getAirings() == null) {
            return 0;
        }
        if (mStation != null && mStation.getAirings() != null && mStation.getAirings().size() == 0) {
            return 1;
        }
        return mStation.getAirings().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Same type for every position, taken from the station rather than from the airing at that
        // position.
        return mStation.getViewType();
    }

    private class TVProgramHolder extends RecyclerView.ViewHolder
    {
        ListItemTvGuideProgramBinding mDataBinding;

        public TVProgramHolder(ListItemTvGuideProgramBinding dataBinding, TVGuideFragment tvGuideFragment) {
            super(dataBinding.getRoot());
            this.mDataBinding = dataBinding;

            dataBinding.setViewModel(new TVProgramViewModel(tvGuideFragment));
        }

        public void bind(String stationID, TVGuideAiring program, boolean wasNowPlaying) {
            mDataBinding.getViewModel().setStationID(stationID);

            mDataBinding.getViewModel().setProgram(program);

            // Row state beyond the station and program is set only while the fragment is attached,
            // since it reads the fragment's current content and context.
            if (tvGuideFragment != null && tvGuideFragment.isAdded()) {
                // First guess: the row plays now when the current content ID begins with this
                // station's ID.
                boolean nowPlaying = tvGuideFragment.getmCurrentContentID().startsWith(stationID);
                //VOD
                if (nowPlaying) {
                    String videoType = TvGuideAdapterUtil.getVideoType();
                    // For VOD content on the station stored by TvGuideAdapterUtil, only the airing
                    // whose start time in milliseconds equals the stored program start time counts
                    // as playing. If only the second of two airings on that station matches, the
                    // first stays unmarked.
                    if (videoType.equalsIgnoreCase("vod") && stationID.equalsIgnoreCase(TvGuideAdapterUtil.getStationId(tvGuideFragment.getContext()))) {
                        nowPlaying = program.getStartTime().getTime() == TvGuideAdapterUtil.getProgramStartTime(tvGuideFragment.getContext());
                    }
                    else {
                        // Otherwise, on a matching station only the live airing is marked as
                        // playing.
                        nowPlaying = tvGuideFragment.getmCurrentContentID().startsWith(stationID) && program.getPlayableType() == TVGuideAiring.PlayableType.LIVE;
                    }
                }

                mDataBinding.getViewModel().setNowPlaying(nowPlaying);
                mDataBinding.getViewModel().setNext(wasNowPlaying);

                ConstraintSet cs = new ConstraintSet();
                ConstraintLayout cl = mDataBinding.programContainer;
                cs.clone(cl);

                // Places the completion guideline at the fraction of the container given by the
                // view model's completion value, which sets how far the progress fill reaches.
                cs.setGuidelinePercent(mDataBinding.programCompletePctGuide.getId(), mDataBinding.getViewModel().getProgramCompletionPct());
                cs.applyTo(cl);

                // Pushes the view model changes into the views at once rather than on the next
                // frame, so a recycled row does not briefly show the previous airing's state.
                mDataBinding.executePendingBindings();
                mDataBinding.getViewModel().setPresentsCount(mStation.getPresentsCount());
            }
        }
    }
}
