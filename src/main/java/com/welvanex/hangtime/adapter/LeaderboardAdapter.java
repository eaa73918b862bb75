/*
 * Fills a RecyclerView with leaderboard rows held in ArrayRecyclerAdapter's list, giving each
 * bound row a LeaderboardRowViewModel built over the row data and the listener. The adapter also
 * styles the avatar view directly: rows without an avatar get a placeholder tinted per user, and
 * rows with one have any earlier tint removed.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemLeaderboardRowBinding;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel;

import java.util.List;

public class LeaderboardAdapter extends ArrayRecyclerAdapter<LeaderboardRow, LeaderboardAdapter.BindingHolder> {
    private static final String TAG = "LeaderboardAdapter";
    private Context mContext;
    private LeaderboardRowViewModel.LeaderboardRowViewModelListener mListener;

    public LeaderboardAdapter(List<LeaderboardRow> rows, Context context, LeaderboardRowViewModel.LeaderboardRowViewModelListener listener) {
        super(rows);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemLeaderboardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_leaderboard_row, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.binding.setViewModel(new LeaderboardRowViewModel(mContext, mListener, getItem(position)));

        // An empty or null avatar string picks the placeholder path. The tint colour comes from
        // UserUtil.getTintColor for the row's user id and is applied with DARKEN blending.
        if (TextUtils.isEmpty(getItem(position).userAvatar)) {
            holder.binding.leaderboardRowAvatar.setImageResource(R.drawable.ic_avatar_icon);
            holder.binding.leaderboardRowAvatar.setColorFilter(UserUtil.getTintColor(getItem(holder.getAdapterPosition()).userId), PorterDuff.Mode.DARKEN);
        } else {
            // Holders are recycled, so a row that now has an avatar must drop any tint that an
            // earlier placeholder row left on this image view.
            holder.binding.leaderboardRowAvatar.clearColorFilter();
        }
    }

    class BindingHolder extends RecyclerView.ViewHolder {
        private ViewItemLeaderboardRowBinding binding;

        BindingHolder(ViewItemLeaderboardRowBinding binding) {
            super(binding.leaderboardRowContainer);
            this.binding = binding;
        }
    }
}
