/*
 * Defines the typed handle for the user-profile layout: thirteen view fields, a bindable
 * UserViewModel, and static factories that inflate the layout or attach to a view that already
 * holds it. Each factory ends in inflateInternal or bind with the fragment_user_profile id. The
 * concrete subclass implements setViewModel and decides which of these views receive model data.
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
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final ImageView takePicBtn;

  /**
   * A CircleImageView from the hdodenhof library, which is an ImageView subclass, so the image
   * adapters used on ImageView also apply to it.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userFriends;

  @NonNull
  public final TextView userFriendsLbl;

  @NonNull
  public final TextView userKoins;

  @NonNull
  public final TextView userKoinsLbl;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userLevelLbl;

  @NonNull
  public final TextView userLikes;

  /**
   * Unlike the other label fields, userLikesLbl is typed as an ImageView, so no text can be set on
   * it through this field.
   */
  @NonNull
  public final ImageView userLikesLbl;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userStatusContainer;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns this field directly.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The parameter order must match the subclass's slot casts; swapping two TextView arguments
   * would still compile but put data in the wrong view.
   */
  protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButton, ImageView takePicBtn, CircleImageView userAvatar,
      TextView userFriends, TextView userFriendsLbl, TextView userKoins, TextView userKoinsLbl,
      TextView userLevel, TextView userLevelLbl, TextView userLikes, ImageView userLikesLbl,
      TextView userName, LinearLayout userStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButton = backCloseButton;
    this.takePicBtn = takePicBtn;
    this.userAvatar = userAvatar;
    this.userFriends = userFriends;
    this.userFriendsLbl = userFriendsLbl;
    this.userKoins = userKoins;
    this.userKoinsLbl = userKoinsLbl;
    this.userLevel = userLevel;
    this.userLevelLbl = userLevelLbl;
    this.userLikes = userLikes;
    this.userLikesLbl = userLikesLbl;
    this.userName = userName;
    this.userStatusContainer = userStatusContainer;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers can avoid the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller is responsible for adding the returned
    // root to a hierarchy.
    return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, null, false, component);
  }

  public static FragmentUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_user_profile layout, because that layout id picks
    // the binding that is cast here.
    return (FragmentUserProfileBinding)bind(component, view, R.layout.fragment_user_profile);
  }
}
