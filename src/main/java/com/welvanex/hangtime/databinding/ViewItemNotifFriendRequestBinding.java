/*
 * Declares the binding type for the view_item_notif_friend_request row. It holds the row's four
 * named views and its FriendRequestNotifViewModel, and its static inflate and bind helpers create
 * or attach a binding for that layout. ViewItemNotifFriendRequestBindingImpl supplies setViewModel
 * and the logic that fills the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemNotifFriendRequestBinding extends ViewDataBinding {
    @NonNull
    public final TextView friendAcceptedItemName;
    @NonNull
    public final CircleImageView friendRequestItemAvatar;
    @NonNull
    public final LinearLayout friendRequestItemContainer;
    @NonNull
    public final ImageView userFragmentLevelBadgeImage;
    /**
     * Written by setViewModel in the implementation; getViewModel returns it as is, which is null
     * before any view model is set.
     */
    @Bindable
    protected FriendRequestNotifViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will register, and the view
     * arguments arrive already found in the inflated layout.
     */
    protected ViewItemNotifFriendRequestBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView friendAcceptedItemName,
        CircleImageView friendRequestItemAvatar, LinearLayout friendRequestItemContainer,
        ImageView userFragmentLevelBadgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendAcceptedItemName = friendAcceptedItemName;
        this.friendRequestItemAvatar = friendRequestItemAvatar;
        this.friendRequestItemContainer = friendRequestItemContainer;
        this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
    }

    public abstract void setViewModel(@Nullable FriendRequestNotifViewModel viewModel);

    @Nullable
    public FriendRequestNotifViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemNotifFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and passes root and attachToRoot through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemNotifFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewItemNotifFriendRequestBinding>inflateInternal(inflater, R.layout.view_item_notif_friend_request, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemNotifFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemNotifFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ViewItemNotifFriendRequestBinding>inflateInternal(inflater, R.layout.view_item_notif_friend_request, null, false, component);
    }
    @NonNull
    public static ViewItemNotifFriendRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemNotifFriendRequestBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a view_item_notif_friend_request layout, and the cast
        // assumes the binding created for it is of this type.
        return (ViewItemNotifFriendRequestBinding)bind(component, view, R.layout.view_item_notif_friend_request);
    }
}
