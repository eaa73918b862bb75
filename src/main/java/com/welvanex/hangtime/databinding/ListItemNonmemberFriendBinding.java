/*
 * Gives typed access to the views of the list_item_nonmember_friend row layout and holds the
 * HangSettingsFragment.HangListUserViewModel that the row shows. The static inflate methods build
 * the row from the layout resource, and the bind methods wrap a view hierarchy that already
 * exists. A concrete subclass fills the view fields through the protected constructor and
 * implements setViewModel. Setting the model is what makes the row's views show its values.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemNonmemberFriendBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView nonmemberFriendAvatarIcon;

  @NonNull
  public final Button nonmemberFriendInviteButton;

  @NonNull
  public final ProgressBar nonmemberFriendInviteProgressBar;

  @NonNull
  public final TextView nonmemberFriendInvitedLabel;

  @NonNull
  public final TextView nonmemberFriendLevel;

  @NonNull
  public final ImageView nonmemberFriendLevelBadge;

  @NonNull
  public final TextView nonmemberFriendName;

  @NonNull
  public final View nonmemberFriendOnlineIndicator;

  @NonNull
  public final TextView nonmemberFriendUserid;

  /**
   * Observable property that setViewModel implementations assign; getViewModel returns it and
   * gives null until a model has been set.
   */
  @Bindable
  protected HangSettingsFragment.HangListUserViewModel mViewModel;

  /**
   * Receives views that the subclass has already looked up; _localFieldCount is the number of
   * observable objects the binding tracks, and it is handed to ViewDataBinding.
   */
  protected ListItemNonmemberFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView nonmemberFriendAvatarIcon, Button nonmemberFriendInviteButton,
      ProgressBar nonmemberFriendInviteProgressBar, TextView nonmemberFriendInvitedLabel,
      TextView nonmemberFriendLevel, ImageView nonmemberFriendLevelBadge,
      TextView nonmemberFriendName, View nonmemberFriendOnlineIndicator,
      TextView nonmemberFriendUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nonmemberFriendAvatarIcon = nonmemberFriendAvatarIcon;
    this.nonmemberFriendInviteButton = nonmemberFriendInviteButton;
    this.nonmemberFriendInviteProgressBar = nonmemberFriendInviteProgressBar;
    this.nonmemberFriendInvitedLabel = nonmemberFriendInvitedLabel;
    this.nonmemberFriendLevel = nonmemberFriendLevel;
    this.nonmemberFriendLevelBadge = nonmemberFriendLevelBadge;
    this.nonmemberFriendName = nonmemberFriendName;
    this.nonmemberFriendOnlineIndicator = nonmemberFriendOnlineIndicator;
    this.nonmemberFriendUserid = nonmemberFriendUserid;
  }

  /**
   * Implementations store the model, start listening to it and schedule a refresh of the views;
   * null clears it.
   */
  public abstract void setViewModel(@Nullable HangSettingsFragment.HangListUserViewModel viewModel);

  @Nullable
  public HangSettingsFragment.HangListUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, so binding adapters registered there apply to this row.
   */
  @NonNull
  public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the parent only supplies layout
    // parameters and the new row is not added to it.
    return ViewDataBinding.<ListItemNonmemberFriendBinding>inflateInternal(inflater, R.layout.list_item_nonmember_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached and its root layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ListItemNonmemberFriendBinding>inflateInternal(inflater, R.layout.list_item_nonmember_friend, null, false, component);
  }

  @NonNull
  public static ListItemNonmemberFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ListItemNonmemberFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one, and is looked up by this
    // layout's resource id.
    return (ListItemNonmemberFriendBinding)bind(component, view, R.layout.list_item_nonmember_friend);
  }
}
