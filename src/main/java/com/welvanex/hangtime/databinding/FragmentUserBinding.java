/*
 * Declares typed, non-null references to the views of the fragment_user layout, including two
 * nested bindings for included parts, plus a bindable UserViewModel. Its static inflate and bind
 * methods create or attach a binding through ViewDataBinding, using DataBindingUtil's default
 * component unless a component is passed in. The concrete subclass supplies setViewModel and the
 * actual view updates.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.StaticGridView;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentChannelsInviteButton;

  @NonNull
  public final Button fragmentChannelsInviteToHangButton;

  @NonNull
  public final StaticGridView userFragmentAchievementsGrid;

  @NonNull
  public final TextView userFragmentAchievementsMessage;

  @NonNull
  public final CircleImageView userFragmentAvatar;

  /**
   * Holds the binding of an included layout rather than a plain view; the subclass forwards the
   * view model to it and runs its binding passes.
   */
  @NonNull
  public final UserPartInfoBinding userFragmentInfo;

  @NonNull
  public final UserPartLevelBinding userFragmentLevel;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  @NonNull
  public final Button userFragmentRedeemButton;

  @NonNull
  public final FrameLayout userFragmentRoot;

  @NonNull
  public final TextView userFragmentUsername;

  @NonNull
  public final TextView userHangTitle;

  /**
   * Written by the subclass's setViewModel; getViewModel returns whatever was last set, which may
   * be null.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable slots the subclass will register,
   * and each view argument is stored exactly as received.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fragmentChannelsInviteButton, Button fragmentChannelsInviteToHangButton,
      StaticGridView userFragmentAchievementsGrid, TextView userFragmentAchievementsMessage,
      CircleImageView userFragmentAvatar, UserPartInfoBinding userFragmentInfo,
      UserPartLevelBinding userFragmentLevel, ImageView userFragmentLevelBadgeImage,
      Button userFragmentRedeemButton, FrameLayout userFragmentRoot, TextView userFragmentUsername,
      TextView userHangTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentChannelsInviteButton = fragmentChannelsInviteButton;
    this.fragmentChannelsInviteToHangButton = fragmentChannelsInviteToHangButton;
    this.userFragmentAchievementsGrid = userFragmentAchievementsGrid;
    this.userFragmentAchievementsMessage = userFragmentAchievementsMessage;
    this.userFragmentAvatar = userFragmentAvatar;
    this.userFragmentInfo = userFragmentInfo;
    this.userFragmentLevel = userFragmentLevel;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
    this.userFragmentRedeemButton = userFragmentRedeemButton;
    this.userFragmentRoot = userFragmentRoot;
    this.userFragmentUsername = userFragmentUsername;
    this.userHangTitle = userHangTitle;
  }

  /**
   * The shown implementation stores the value in mViewModel, starts observing it and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the inflated view gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  /**
   * The view must already have been inflated from fragment_user; bind then builds the binding over
   * that existing hierarchy.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the fragment_user layout id resolving to this binding type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
