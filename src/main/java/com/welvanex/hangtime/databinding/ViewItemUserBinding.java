/*
 * Typed binding for the view_item_user layout. Twelve public final fields expose its views, from
 * layout panels and a guideline to buttons, text, images and the avatar, and a bindable
 * UserListItemViewModel holds the row's data. The static inflate methods build the layout and the
 * bind methods wrap an existing one, each returning it typed as this class. setViewModel is left
 * to a subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatarPanel;

  @NonNull
  public final Button friendAddButton;

  @NonNull
  public final Button friendJoinButton;

  /**
   * A ConstraintLayout Guideline is a positioning helper, not drawn content.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout namePanel;

  @NonNull
  public final ConstraintLayout userActionPanel;

  @NonNull
  public final TextView userActivity;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  /**
   * The avatar is a CircleImageView from the circleimageview library rather than a plain
   * ImageView.
   */
  @NonNull
  public final CircleImageView userItemAvatar;

  @NonNull
  public final ConstraintLayout userItemContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userOptions;

  /**
   * Stored by a subclass's setViewModel and returned by getViewModel; null until a view model is
   * set.
   */
  @Bindable
  protected UserListItemViewModel mViewModel;

  /**
   * The base class receives only the component, the root and the observable-field count; each view
   * argument is stored as given.
   */
  protected ViewItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatarPanel, Button friendAddButton, Button friendJoinButton, Guideline guide,
      ConstraintLayout namePanel, ConstraintLayout userActionPanel, TextView userActivity,
      ImageView userFragmentLevelBadgeImage, CircleImageView userItemAvatar,
      ConstraintLayout userItemContainer, TextView userName, ImageView userOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPanel = avatarPanel;
    this.friendAddButton = friendAddButton;
    this.friendJoinButton = friendJoinButton;
    this.guide = guide;
    this.namePanel = namePanel;
    this.userActionPanel = userActionPanel;
    this.userActivity = userActivity;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
    this.userItemAvatar = userItemAvatar;
    this.userItemContainer = userItemContainer;
    this.userName = userName;
    this.userOptions = userOptions;
  }

  public abstract void setViewModel(@Nullable UserListItemViewModel viewModel);

  @Nullable
  public UserListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant that forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_item_user and returns its binding cast to this type.
    return ViewDataBinding.<ViewItemUserBinding>inflateInternal(inflater, R.layout.view_item_user, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new row is not attached anywhere.
    return ViewDataBinding.<ViewItemUserBinding>inflateInternal(inflater, R.layout.view_item_user, null, false, component);
  }

  public static ViewItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view is the root of a view_item_user layout.
    return (ViewItemUserBinding)bind(component, view, R.layout.view_item_user);
  }
}
