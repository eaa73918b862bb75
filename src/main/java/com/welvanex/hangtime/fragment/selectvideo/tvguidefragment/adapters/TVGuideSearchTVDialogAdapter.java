/*
 * Shows the airings found by a search dialog as a selectable list and mirrors the selected airing
 * into the dialog fragment's detail area and view model. Each row gets its own view model when its
 * holder is created, and that view model is put in playback or live mode from the adapter's tab.
 * The shared fields selectedItemPos and prevSelectedItemPos drive highlighting. A click moves the
 * selection and redraws both rows, and every bind pushes the selected airing back to the fragment,
 * so the detail area follows the highlighted row.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.databinding.DialogListItemTvGuideSearchTvBinding;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.SearchTVDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvDialogProgramsViewModel;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.StringUtil;

import java.util.List;

public class TVGuideSearchTVDialogAdapter extends RecyclerView.Adapter<TVGuideSearchTVDialogAdapter.DialogItemViewHolder> {
    private static final String TAG = "com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters.TVGuideSearchTVDialogAdapter";

    /**
     * Backing list; it is replaced as a whole by setEpisodes, and positions index straight into
     * it.
     */
    private List<ThorGuideApi.Airing> episodes;
    private final SearchTVDialogFragment fragment;
    private final int tabPosition;

    /**
     * Index of the highlighted row, shared by every holder; starts at the first row so a new list
     * opens with its first airing selected.
     */
    private int selectedItemPos = 0;
    /**
     * Copied from selectedItemPos on each bind, so when a click arrives it still holds the row
     * highlighted before the click, which onClick then redraws to clear.
     */
    private int prevSelectedItemPos = 0;

    public TVGuideSearchTVDialogAdapter(SearchTVDialogFragment fragment, int tabPosition, List<ThorGuideApi.Airing> episodes) {
        this.fragment = fragment;
        this.tabPosition = tabPosition;
        this.episodes = episodes;
    }

    /**
     * Resets both selection indexes to the first row before the full refresh, because old indexes
     * may point past the end of a shorter list.
     */
    public void setEpisodes(List<ThorGuideApi.Airing> episodes) {
        this.episodes = episodes;
        selectedItemPos = 0;
        prevSelectedItemPos = 0;
        notifyDataSetChanged();
    }

    @Override
    public DialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        DialogListItemTvGuideSearchTvBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.dialog_list_item_tv_guide_search_tv, parent, false);

        // The playback or live flag is set only here, at creation, because tabPosition never
        // changes for this adapter.
        SearchTvDialogProgramsViewModel viewModel = new SearchTvDialogProgramsViewModel(fragment);
        updateViewModel(viewModel);
        binding.setViewModel(viewModel);
        return new DialogItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DialogItemViewHolder holder, int position) {
        holder.bind(episodes.get(position));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * The playback tab sets the playback flag; any other tab sets the live TV flag, and the other
     * flag is left untouched.
     */
    private void updateViewModel(SearchTvDialogProgramsViewModel viewModel){
        if(viewModel != null) {
            if (this.tabPosition == SearchTVDialogFragment.TAB_PLAYBACK_POSITION) viewModel.setPlayBack(true);
            else {
                viewModel.setLiveTV(true);
            }
        }
    }

    class DialogItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DialogListItemTvGuideSearchTvBinding binding;

        public DialogItemViewHolder(DialogListItemTvGuideSearchTvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this::onClick);
        }

        /**
         * selects the clicked item and refreshes both the new and the previous selection
         */
        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the holder is being removed or the layout is pending;
            // returning avoids indexing the list with it.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The detail area is filled for the clicked row right away; the notifyItemChanged
            // calls then rebind both rows so the highlight moves.
            updateDialogView(position);
            selectedItemPos = position;
            notifyItemChanged(selectedItemPos);
            notifyItemChanged(prevSelectedItemPos);
        }

        public void bind(ThorGuideApi.Airing airing) {
            // Must run before prevSelectedItemPos is overwritten; the background compares the
            // shared selection with this holder's current adapter position.
            setItemBackgroundColor();
            prevSelectedItemPos = selectedItemPos;
            // Every bind, for any row, refreshes the fragment with the selected airing, not the
            // airing being bound, so the detail area stays on the selection while rows scroll.
            updateDialogView(prevSelectedItemPos);
            if( airing != null) {
                SearchTvDialogProgramsViewModel viewModel = binding.getViewModel();

                viewModel.setStationID(String.valueOf(airing.getStationId()));
                viewModel.setImageUrl(airing.getImage());

                String title = airing.getTitle();

                viewModel.setTitle(title);
                viewModel.setEpisodeTitle(getSeasonInfo(airing));
                viewModel.setSchedule(airing.getStartTime(), airing.getEndTime(),
                        airing.getPlayableType() == TVGuideAiring.PlayableType.LIVE ? true : false);

                // Falls back to an empty channel name when the provider lookup throws, for example
                // when the station is not found or the fragment has no context.
                String channelName = "";
                try {
                    channelName = TVGuideProvider.getProvider(fragment.getContext()).getStation(String.valueOf(airing.getStationId())).getFriendlyName();
                } catch(Exception e) {
                    e.printStackTrace();
                }

                viewModel.setChannelName(channelName);
                viewModel.setPolicy(airing.getPolicy());
                viewModel.setAiringId(airing.getId());


            }
        }

        private void setItemBackgroundColor() {
            if (selectedItemPos == getAdapterPosition()) {
                binding.itemContainer.setBackgroundColor( ContextCompat.getColor(fragment.getContext(),R.color.button_background_semi_transparent));
            } else {
                // Zero is a fully transparent ARGB color, which clears the highlight on recycled
                // rows.
                binding.itemContainer.setBackgroundColor(0);
            }
        }

        /**
         * Builds the secondary line: season 2, episode 5, episode title "Pilot" gives "S2 - Ep. 5
         * Pilot"; season 0 with the same episode and title gives " Pilot".
         */
        private String getSeasonInfo(ThorGuideApi.Airing tvGuideAiring) {

            StringBuilder seasonInfo = new StringBuilder();
            if (tvGuideAiring.getSeasonNum() > 0) {
                seasonInfo.append("S");
                seasonInfo.append(tvGuideAiring.getSeasonNum());
            }
            // The episode number is added only after a season part, so an airing with an episode
            // but no season shows no number.
            if (tvGuideAiring.getEpisodeNum() > 0 && seasonInfo.length() > 0) {
                seasonInfo.append(" - ");
                seasonInfo.append("Ep. ");
                seasonInfo.append(tvGuideAiring.getEpisodeNum());
            }

            if (StringUtil.notNullOrEmpty(tvGuideAiring.getEpisodeTitle())) {
                seasonInfo.append(" ");
                seasonInfo.append(tvGuideAiring.getEpisodeTitle());
            }

            return seasonInfo.toString();
        }

        private void updateDialogView(int position){
            ThorGuideApi.Airing airing = episodes.get(position);
            if( airing != null){
                try {
                    // The description prefers the long text, then the short text, then an empty
                    // string; the title prefers the title, then the episode title.
                    String description = airing.getLongDescription() != null ? airing.getLongDescription() :
                            airing.getShortDescription() != null ? airing.getShortDescription() : "";
                    String title = airing.getTitle() != null ? airing.getTitle() : airing.getEpisodeTitle() != null ? airing.getEpisodeTitle() : "";

                    // The live flag is computed the same way for the detail view and the schedule;
                    // any exception while filling the fragment is printed and the rest of the
                    // update is skipped.
                    fragment.updateView(title, description, getSeasonInfo(airing),
                            airing.getPlayableType() == TVGuideAiring.PlayableType.LIVE ? true : false);
                    fragment.getViewModel().setStationID(String.valueOf(airing.getStationId()));
                    fragment.getViewModel().setSchedule(airing.getStartTime(), airing.getEndTime(),
                            airing.getPlayableType() == TVGuideAiring.PlayableType.LIVE ? true : false);
                    fragment.getViewModel().setPolicy(airing.getPolicy());
                    fragment.getViewModel().setAiringId(airing.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
