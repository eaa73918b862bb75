package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemPlaylistRowBinding;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;

import java.util.List;

/**
 * Recycler adapter of a hang's playlist: one data-bound row per guide program, in the order given.
 * The row position goes into the view model, so the first row can read "up now".
 */
public class PlaylistAdapter extends ArrayRecyclerAdapter<GuideProgram, PlaylistAdapter.BindingHolder> {
    private static final String TAG = "PlaylistAdapter";

    private final Context mContext;
    private final PlaylistRowViewModel.PlaylistRowViewModelListener mListener;

    /**
     * The hang whose playlist this is. It identifies the list only; rows are built from the programs.
     */
    private final Hang mHang;

    public PlaylistAdapter(List<GuideProgram> programs, Hang hang, Context context, PlaylistRowViewModel.PlaylistRowViewModelListener listener) {
        super(programs);
        mHang = hang;
        mContext = context;
        mListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemPlaylistRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_playlist_row, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.setViewModel(new PlaylistRowViewModel(mContext, mListener, getItem(position), position));
        holder.binding.executePendingBindings();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewItemPlaylistRowBinding binding;

        BindingHolder(ViewItemPlaylistRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
