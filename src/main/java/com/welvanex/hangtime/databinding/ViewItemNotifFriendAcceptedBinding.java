/*
 * Declares the binding for the friend-accepted notification item: it holds the avatar, container,
 * name and level badge views, keeps the current FriendAcceptedNotifViewModel in mViewModel, and
 * provides static inflate and bind entry points that all resolve to
 * view_item_notif_friend_accepted. A subclass supplies setViewModel, while getViewModel only
 * returns the stored field.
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
import com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemNotifFriendAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView friendAcceptedItemAvatar;

  @NonNull
  public final LinearLayout friendAcceptedItemContainer;

  @NonNull
  public final TextView friendAcceptedItemName;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  @Bindable
  protected FriendAcceptedNotifViewModel mViewModel;

  /**
   * The four view references are assigned once and never reassigned; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected ViewItemNotifFriendAcceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView friendAcceptedItemAvatar,
      LinearLayout friendAcceptedItemContainer, TextView friendAcceptedItemName,
      ImageView userFragmentLevelBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAcceptedItemAvatar = friendAcceptedItemAvatar;
    this.friendAcceptedItemContainer = friendAcceptedItemContainer;
    this.friendAcceptedItemName = friendAcceptedItemName;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
  }

  public abstract void setViewModel(@Nullable FriendAcceptedNotifViewModel viewModel);

  @Nullable
  public FriendAcceptedNotifViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same as the deprecated overload called with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemNotifFriendAcceptedBinding>inflateInternal(inflater, R.layout.view_item_notif_friend_accepted, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<ViewItemNotifFriendAcceptedBinding>inflateInternal(inflater, R.layout.view_item_notif_friend_accepted, null, false, component);
  }

  public static ViewItemNotifFriendAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemNotifFriendAcceptedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from view_item_notif_friend_accepted, the
    // layout id passed to bind.
    return (ViewItemNotifFriendAcceptedBinding)bind(component, view, R.layout.view_item_notif_friend_accepted);
  }
}
