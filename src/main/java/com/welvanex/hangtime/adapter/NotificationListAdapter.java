/*
 * Maps each notification's type to one of three row layouts and inflates that layout as a generic
 * ViewDataBinding. On bind, it finds the generated binding class and attaches a new notification
 * view model built from the stored context and listener. The bind step tells the row kind from the
 * binding's class, not from the view type. So getItemViewType and onCreateViewHolder must keep the
 * same three layouts.
 */
package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendAcceptedBinding;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendRequestBinding;
import com.welvanex.hangtime.databinding.ViewItemNotifHangBinding;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel;
import com.welvanex.hangtime.viewmodel.notification.NotifViewModel;

import java.util.List;

/**
 * Recycler adapter of the in-app notifications list. Friend requests and accepted friend requests
 * get their own data-bound rows; every other notification (hang invites and the rest) uses the
 * hang row.
 */
public class NotificationListAdapter extends ArrayRecyclerAdapter<Notification, NotificationListAdapter.BindingHolder> {
    private static final String TAG = "NotificationListAdapter";

    /**
     * These are the view type ids returned by getItemViewType. VIEW_TYPE_HANG is the fallback for
     * any type that is neither a friend request nor a friend accept.
     */
    private static final int VIEW_TYPE_HANG = 0;
    private static final int VIEW_TYPE_FRIEND_REQUEST = 1;
    private static final int VIEW_TYPE_FRIEND_ACCEPTED = 2;

    private final Context mContext;
    private final NotifViewModel.NotifViewListener mListener;

    /**
     * The list goes to ArrayRecyclerAdapter, and every row's view model shares the context and
     * listener.
     */
    public NotificationListAdapter(List<Notification> notifications, Context context, NotifViewModel.NotifViewListener listener) {
        super(notifications);
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the constant means a null type falls through to the hang row instead
        // of throwing.
        String type = getItem(position).type;
        if (Notification.TYPE_FRIEND_REQUEST.equals(type)) {
            return VIEW_TYPE_FRIEND_REQUEST;
        } else if (Notification.TYPE_FRIEND_ACCEPT.equals(type)) {
            return VIEW_TYPE_FRIEND_ACCEPTED;
        }
        return VIEW_TYPE_HANG;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // The default branch covers VIEW_TYPE_HANG and any other value, so an unknown view type
        // inflates the hang row.
        switch (viewType) {
            case VIEW_TYPE_FRIEND_REQUEST:
                layout = R.layout.view_item_notif_friend_request;
                break;
            case VIEW_TYPE_FRIEND_ACCEPTED:
                layout = R.layout.view_item_notif_friend_accepted;
                break;
            default:
                layout = R.layout.view_item_notif_hang;
                break;
        }
        // Inflated as the generic ViewDataBinding; onBindViewHolder recovers the concrete
        // generated class with instanceof.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The base class's bind runs first, and this override then sets the row's view model.
        super.onBindViewHolder(holder, position);

        // A new view model is built on every bind from the context, the listener and the row.
        Notification notification = getItem(position);
        // Any binding that is neither friend kind is cast to the hang binding. That cast holds
        // only because onCreateViewHolder inflates just these three layouts.
        if (holder.binding instanceof ViewItemNotifFriendRequestBinding) {
            ((ViewItemNotifFriendRequestBinding) holder.binding)
                    .setViewModel(new FriendRequestNotifViewModel(mContext, mListener, notification));
        } else if (holder.binding instanceof ViewItemNotifFriendAcceptedBinding) {
            ((ViewItemNotifFriendAcceptedBinding) holder.binding)
                    .setViewModel(new FriendAcceptedNotifViewModel(mContext, mListener, notification));
        } else {
            ((ViewItemNotifHangBinding) holder.binding)
                    .setViewModel(new HangNotifViewModel(mContext, mListener, notification));
        }
        // Applies the new view model at once instead of on the next frame, so a recycled row does
        // not briefly show its previous notification.
        holder.binding.executePendingBindings();
    }

    /**
     * Keeps the binding, so onBindViewHolder can set a view model without looking views up again.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
