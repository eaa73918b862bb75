package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemUserBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import java.util.List;

/**
 * Recycler adapter of a user list (friends, search results): one data-bound user row per entry.
 * Presence updates go through updateUserStatus, which also moves a friend who comes online to the
 * top of the list.
 */
public class UserListAdapter extends ArrayRecyclerAdapter<User, UserListAdapter.BindingHolder> {
    private static final String TAG = "UserListAdapter";

    private final Context mContext;
    private final UserListItemViewModel.UserViewModelListener mListener;

    public UserListAdapter(List<User> users, Context context, UserListItemViewModel.UserViewModelListener listener) {
        super(users);
        mContext = context;
        mListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_user, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.setViewModel(new UserListItemViewModel(mContext, mListener, getItem(position)));
        holder.binding.executePendingBindings();
    }

    /**
     * Copies the presence of the given user onto the matching row and returns that row's new
     * position, or -1 when the user is not in the list. A user now online is moved to position 0.
     */
    public int updateUserStatus(User user) {
        int position = getPosition(user);
        if (position < 0) {
            return -1;
        }
        User listed = getItem(position);
        listed.updateUserState(user);
        if ("online".equals(listed.status) && position > 0) {
            getAllItems().remove(position);
            getAllItems().add(0, listed);
            notifyItemMoved(position, 0);
            position = 0;
        }
        notifyItemChanged(position);
        return position;
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewItemUserBinding binding;

        BindingHolder(ViewItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
