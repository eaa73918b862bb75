/*
 * Lists TV guide search results as one flat list of channel rows, show rows and header rows, with
 * each row's kind taken from the item's airing type. The owner sets the result list, the search
 * query used to highlight show titles, the time window used for episode lookups, and a listener
 * that hears the program title of each clicked row. Clicking a show row asks the guide API for
 * matching episodes in the background. While it waits it shows the progress indicator found next
 * to the list, and it opens an episode dialog when results arrive. Clicking a channel row hands
 * its live airing to that row's program view model.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.databinding.ListItemTvGuideSearchTvShowsBinding;
import com.welvanex.hangtime.databinding.ListItemTvStationProgramListTvSearchBinding;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.SearchTVDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.model.TvGuide;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 *  Logic for the handling of TV Guide Search Results
 */
public class TVGuideSearchTVAdapter extends RecyclerView.Adapter<TVGuideSearchTVAdapter.GenericSearchTVViewHolder> {

    /**
     * Fragment used for the row view models, for context in lookups and toasts, and for the
     * fragment manager that shows the episode dialog.
     */
    private final TVGuideFragment fragment;
    /**
     * Search text matched against show titles when show rows are bound; set it before setAirings
     * so the rows drawn by that refresh highlight the new query.
     */
    private String query;
    private OnItemSelected onItemSelected;
    private static final String TAG = TVGuideSearchTVAdapter.class.getCanonicalName();

    private List<TvGuide> tvGuideItems;
    /**
     * Progress indicator looked up outside the list in onCreateViewHolder and shown by show rows
     * during an episode request; while it is null, nothing is shown.
     */
    private View progressBar;
    /**
     * Retrofit client from ThorApiClient; each show click creates the ThorGuideApi service from
     * it.
     */
    private final Retrofit client;
    /**
     * Time bounds passed unchanged into the episode request; they stay null if never set.
     */
    private String startTime;
    private String endTime;
    /**
     * Sent as the size argument of every episode request.
     */
    private static final int DEFAULT_SIZE = 20;

    /**
     * Airing type values that double as view types: headers for the channel and show groups, and
     * the item rows that belong to them.
     */
    public static final int GROUP_CHANNELS = 1;
    public static final int ITEM_CHANNEL = 2;
    public static final int GROUP_SHOWS = 3;
    public static final int ITEM_SHOW = 4;

    public TVGuideSearchTVAdapter(TVGuideFragment fragment) {
        this.fragment = fragment;
        client = ThorApiClient.getClient();
    }

    /**
     * Must be set before any show row or live channel row is clicked, since those clicks call it
     * without a null check.
     */
    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public GenericSearchTVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Looks for the progress container in the view that holds the RecyclerView, so every new
        // holder refreshes the shared progressBar field.
        if (parent != null) {
            if (parent.getParent() != null) {
                if (parent.getParent() instanceof View) {
                    this.progressBar = (((View) parent.getParent()).findViewById(R.id.progress_bar_container));
                }
            }
        }

        GenericSearchTVViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Both group types share one header layout; HeaderViewHolder picks the text from the item
        // when it is bound.
        if (viewType == GROUP_SHOWS || viewType == GROUP_CHANNELS) {
            int searchTVHeaderId = R.layout.list_item_tv_guide_search_tv_header;
            View searchTVHeaderView = layoutInflater.inflate(searchTVHeaderId, parent, false);
            holder = new TVGuideSearchTVAdapter.HeaderViewHolder(searchTVHeaderView);
        }
        else if (viewType == ITEM_SHOW) {
            int showId = R.layout.list_item_tv_guide_search_tv_shows;
            ListItemTvGuideSearchTvShowsBinding binding = DataBindingUtil.inflate(layoutInflater, showId, parent, false);
            holder = new TVGuideSearchTVAdapter.ShowsViewHolder(binding, fragment);
        }
        else if (viewType == ITEM_CHANNEL) {
            int channelId = R.layout.list_item_tv_station_program_list_tv_search;
            ListItemTvStationProgramListTvSearchBinding binding = DataBindingUtil.inflate(layoutInflater, channelId, parent, false);
            if (fragment instanceof TVGuideFragment) {
                holder = new TVGuideSearchTVAdapter.ChannelsViewHolder(binding, fragment);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GenericSearchTVViewHolder holder, int position) {
        // The item at the position is passed as a TvGuide, and each holder checks its concrete
        // type before using it.
        holder.bind(tvGuideItems.get(position));
    }

    @Override
    public int getItemCount() {
        return tvGuideItems != null ? tvGuideItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 stands for any airing type outside the four known ones, and for the case of no list
        // at all.
        if (tvGuideItems == null) {
            return -1;
        }
        else {
            switch (tvGuideItems.get(position).getAiringType()) {
                case GROUP_CHANNELS:
                    return GROUP_CHANNELS;
                case ITEM_CHANNEL:
                    return ITEM_CHANNEL;
                case GROUP_SHOWS:
                    return GROUP_SHOWS;
                case ITEM_SHOW:
                    return ITEM_SHOW;
                default:
                    return -1;
            }
        }
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Keeps a reference to the caller's list and redraws every row, so later changes to that list
     * show only after another notify.
     */
    public void setAirings(List<TvGuide> tvGuideItems) {
        this.tvGuideItems = tvGuideItems;
        notifyDataSetChanged();
    }

    /**
     * Sets the start of the time window for episode requests; it takes effect on the next click,
     * not on the rows already shown.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Receives the program title of a clicked show row or live channel row.
     */
    public interface OnItemSelected {
        void onItemSelected(String query);
    }

    /**
     * Common base that lets onBindViewHolder bind every row the same way; each subclass supplies
     * its own click handling, and the show and channel holders register it on their views.
     */
    abstract class GenericSearchTVViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        abstract void bind(TvGuide item);

        public GenericSearchTVViewHolder(View view) {
            super(view);
        }
    }

    /*********************************************************************************
     * Show/Episode View Holder
     ********************************************************************************/
    class ShowsViewHolder extends GenericSearchTVViewHolder {

        /**
         * Airing bound last, or null when the bound item was not a ThorGuideApi.Airing; in that
         * case clicks do nothing.
         */
        private ThorGuideApi.Airing airing;
        private final ListItemTvGuideSearchTvShowsBinding binding;

        public ShowsViewHolder(ListItemTvGuideSearchTvShowsBinding binding, Fragment fragment) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setViewModel(new SearchTvShowViewModel(fragment));
            binding.getRoot().setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            // Notifies the listener first, then starts the episode request for the same title.
            if (airing != null && airing.getProgram() != null) {
                TVGuideSearchTVAdapter.this.onItemSelected.onItemSelected(airing.getProgram().getTitle());
                getEpisodes(airing.getProgram().getTitle(), airing);
            }
        }

        private void getEpisodes(String title, ThorGuideApi.Airing airing) {
            showProgress(true);
            // comma-separated list of the subscribed non-local packages
            String[] packages = AccountManager.getInstance().getVidgoSessionData().getOnlyNonLocalPackages();
            StringBuilder packageBuilder = new StringBuilder();
            // Commas go only between entries, so ["a","b","c"] gives "a,b,c" and an empty array
            // gives an empty string.
            for (int i = 0; i < packages.length; i++) {
                packageBuilder.append(packages[i]);
                if (i != packages.length - 1) {
                    packageBuilder.append(",");
                }
            }
            String currentDeviceData = packageBuilder.toString();
            // Last known DMA, sent as a string in the request.
            int currentDMA = GeoLocationUtil.getInstance().getLastDMA();

            ThorGuideApi tvGuideApi = client.create(ThorGuideApi.class);

            Call<ThorGuideApi.Airings> call = tvGuideApi.getEpisodes(title,
                                                                     TVGuideSearchTVAdapter.this.startTime,
                                                                     TVGuideSearchTVAdapter.this.endTime,
                                                                     currentDeviceData,
                                                                     String.valueOf(currentDMA),
                                                                     DEFAULT_SIZE);

            // Runs asynchronously; the progress indicator shown above is hidden on each outcome
            // below.
            call.enqueue(new Callback<ThorGuideApi.Airings>() {
                @Override
                public void onResponse(Call<ThorGuideApi.Airings> call, Response<ThorGuideApi.Airings> response) {
                    if (response.isSuccessful()) {
                        ThorGuideApi.Airings airings = response.body();
                        // The dialog opens only for a non-empty list, and the cast requires the
                        // body's list to be an ArrayList.
                        if (airings != null && airings.getAirings() != null && airings.getAirings().size() > 0) {
                            // The dialog gets the clicked airing along with the episodes found,
                            // and the fragment's parent fragment manager shows it.
                            SearchTVDialogFragment dialogFragment = SearchTVDialogFragment.newInstance(airing, (ArrayList<ThorGuideApi.Airing>) airings.getAirings());
                            dialogFragment.show(fragment.getParentFragmentManager(), TAG);
                        }
                        else {
                            // A successful response without episodes logs and toasts the count,
                            // which is 0 when the body or its list is null.
                            AppLog.d(TAG, "Response success, Failed to load episodes, episodes size: " + (airings != null && airings.getAirings() != null ? airings.getAirings().size() : 0));
                            Toast.makeText(fragment.getContext(), "Response success, Failed to load episodes, episodes size: " + (airings != null && airings.getAirings() != null ? airings.getAirings().size() : 0), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // An error status logs and toasts the response's status message.
                        AppLog.d(TAG, "Response success, Failed to load episodes, message: " + response.message());
                        Toast.makeText(fragment.getContext(), "Response success, Failed to load episodes, message: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                    ShowsViewHolder.this.showProgress(false);
                }

                @Override
                public void onFailure(Call<ThorGuideApi.Airings> call, Throwable t) {
                    // The request failed without a response, so the indicator is hidden and the
                    // user is told nothing loaded.
                    ShowsViewHolder.this.showProgress(false);
                    Toast.makeText(fragment.getContext(), "Failed to load episodes", Toast.LENGTH_SHORT).show();
                    AppLog.d(TAG, "Failed to load episodes");
                }
            });
        }

        /**
         * Does nothing when no progress container was found.
         */
        private void showProgress(boolean show) {
            if (progressBar != null) {
                if (show) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void bind(TvGuide item) {
            // Cleared first so a recycled holder bound to a non-Airing item can't act on the
            // previous row's airing.
            airing = null;
            if (item instanceof ThorGuideApi.Airing) {
                 airing = (ThorGuideApi.Airing) item;
                 SearchTvShowViewModel vm = binding.getViewModel();
                 vm.setImageUrl(airing.getImage());

                // Stays empty when the station lookup throws, for example when the provider
                // returns no station for this ID.
                String stationName = "";
                try {
                    TVGuideProvider provider = TVGuideProvider.getProvider(fragment.getContext());
                    TVGuideStation station = provider.getStation(String.valueOf(((ThorGuideApi.Airing) item).getStationId()));
                    stationName = station.getFriendlyName();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                vm.setChannelName(stationName);

                vm.setEpisodesAvailable(airing.getEpisodesAvailable());

                AppLog.d(TAG, "Binding item: " + query + " for airing: " + airing.getTitle());
                // Lowercased only for matching; the span below goes on the original title, so its
                // case is kept.
                String title = airing.getTitle().toLowerCase();
                try {
                    // Only the title is lowercased, so the match ignores title case only when the
                    // query is itself lowercase; a null query makes contains throw, and the catch
                    // then shows the plain title.
                    if (StringUtil.notNullOrEmpty(title) && title.contains(query)) {
                        // Example: title "Good Morning" with query "morn" matches at index 5, so
                        // the span covers indices 5 to 9, the letters "Morn".
                        int startIdx = title.indexOf(query);
                        AppLog.d(TAG, "Index: " + startIdx + " for airing: " + title + " and query: " + query);
                        Spannable spanTitle = new SpannableString(airing.getTitle());
                        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(fragment.getContext(), R.color.colorAccent3));
                        int end = startIdx + query.length();
                        spanTitle.setSpan(fcs, startIdx, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.tvProgramTitle.setText(spanTitle);
                    }
                    else {
                        binding.tvProgramTitle.setText(airing.getTitle());
                    }
                }
                catch(Exception e) {
                    AppLog.d(TAG, e.getMessage());
                    binding.tvProgramTitle.setText(airing.getTitle());
                }
                finally {
                    // Runs on every path and hides the title view when the title is empty.
                    binding.tvProgramTitle.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /*********************************************************************************
     * Channel View Holder (on) Search TV Screen
     ********************************************************************************/
    class ChannelsViewHolder extends GenericSearchTVViewHolder {

        private final ListItemTvStationProgramListTvSearchBinding binding;
        /**
         * Fragment handed to the row's view models.
         */
        private final TVGuideFragment tvGuideFragment;
        /**
         * Live airing of the bound station, or null when it has none; clicks act only when it is
         * set.
         */
        private TVGuideAiring airing;

        public ChannelsViewHolder(ListItemTvStationProgramListTvSearchBinding binding, TVGuideFragment tvGuideFragment) {
            super(binding.getRoot());
            this.tvGuideFragment = tvGuideFragment;
            this.binding = binding;
            binding.tvStationItemContainer.setOnClickListener(this::onClick);
        }

        @Override
        public void bind(TvGuide item) {
            if (item instanceof TVGuideStation) {
                // A new list view model on each bind, so the recycled row doesn't keep the
                // previous station.
                binding.setViewModel(new TVProgramListViewModel(ChannelsViewHolder.this.tvGuideFragment));
                TVGuideStation station = (TVGuideStation) item;
                binding.getViewModel().setTVGuideStation(station);
                if (station.getAirings() != null && station.getAirings().size() != 0) {
                    // Walks the airings until the first live one, which fills the now-playing
                    // section and ends the bind. Each non-live airing before it sets the error
                    // state, and that state remains when no airing is live.
                    for (TVGuideAiring airing : station.getAirings()) {
                        if (airing.getPlayableType() == TVGuideAiring.PlayableType.LIVE) {
                            binding.programCompletionBar.setVisibility(View.VISIBLE);
                            ChannelsViewHolder.this.airing = airing;
                            showError(false);
                            binding.setProgramViewModel(new TVProgramViewModel(tvGuideFragment));
                            binding.getProgramViewModel().setNowPlaying(true);
                            binding.getProgramViewModel().setStationID(station.getStationID());
                            binding.getProgramViewModel().setProgram(airing);

                            ConstraintSet cs = new ConstraintSet();
                            ConstraintLayout cl = binding.programContainer;
                            cs.clone(cl);
                            // Places the guideline at the live program's completion, as the
                            // program list rows do.
                            cs.setGuidelinePercent(binding.programCompletePctGuide.getId(), binding.getProgramViewModel().getProgramCompletionPct());
                            cs.applyTo(cl);
                            return;
                        }
                        else {
                            binding.setProgramViewModel(null);
                            binding.programCompletionBar.setVisibility(View.GONE);
                            ChannelsViewHolder.this.airing = null;
                            showError(true);
                        }
                    }
                }
                else {
                    // A station without airings shows the error state and no program section.
                    binding.setProgramViewModel(null);
                    binding.programCompletionBar.setVisibility(View.GONE);
                    ChannelsViewHolder.this.airing = null;
                    showError(true);
                }
            }
        }

        private void showError(boolean show) {
            if (show) {
                binding.errorContainer.setVisibility(View.VISIBLE);
            }
            else
                binding.errorContainer.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Acts only when the row has a live airing with a program: the listener hears the
            // title, then the program view model handles the click.
            if (airing != null && airing.getProgram() != null) {
                TVGuideSearchTVAdapter.this.onItemSelected.onItemSelected(airing.getProgram().getTitle());
                if (binding.getProgramViewModel() != null) {
                    binding.getProgramViewModel().onProgramClicked();
                }
            }
        }
    }

    /*****************************************************************************
     * Headers
     *****************************************************************************/
    class HeaderViewHolder extends GenericSearchTVViewHolder {
        private final TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.group_header);
        }

        @Override
        public void bind(TvGuide item) {
            // Header text follows the group type; any other type leaves the view's current text.
            if (item.getAiringType() == GROUP_CHANNELS)
                header.setText(R.string.channels);
            else if (item.getAiringType() == GROUP_SHOWS)
                header.setText(R.string.tv_guide_tab_header_shows);
        }

        /**
         * Header rows take no action on click, and no listener is registered for them.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
