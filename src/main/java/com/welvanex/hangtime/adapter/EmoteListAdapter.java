/*
 * Shows a RecyclerView list of emotes on top of ArrayRecyclerAdapter, which owns the list and its
 * add, remove and filter operations. Each row is a data-bound view_item_emote layout whose holder
 * keeps the binding. Every bind wraps the emote at that position in an EmoteViewModel that carries
 * the shared selection listener.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemEmoteBinding;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.viewmodel.EmoteViewModel;

import java.util.List;

public class EmoteListAdapter extends ArrayRecyclerAdapter<Emote, EmoteListAdapter.BindingHolder> {
    private static final int TYPE_STANDARD = 0;

    private Context mContext;
    private EmoteViewModel.OnEmoteSelected mListener;

    public EmoteListAdapter(List<Emote> emotes, Context context, EmoteViewModel.OnEmoteSelected listener) {
        super(emotes);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemEmoteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_emote, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Calling up first fires any OnBindItemListener set on the base adapter before the row
        // gets its model.
        super.onBindViewHolder(holder, position);

        // A fresh view model is built on each bind, so nothing from a recycled row's previous
        // emote is reused.
        final EmoteViewModel model = new EmoteViewModel(mContext, getItem(position), mListener);
        holder.binding.setViewModel(model);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_STANDARD;
    }

    class BindingHolder extends RecyclerView.ViewHolder {
        private ViewItemEmoteBinding binding;

        BindingHolder(ViewItemEmoteBinding binding) {
            super(binding.userItemContainer);
            this.binding = binding;
        }
    }
}
