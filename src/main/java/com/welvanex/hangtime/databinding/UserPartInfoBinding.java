/*
 * Holds typed references to the views of the user_part_info layout, along with a bindable
 * UserViewModel. The views are three value text views for friends, earnings and rank, their three
 * label text views, and two Guidelines. Static inflate overloads create the binding from that
 * layout and bind wraps an existing view, all resolving through ViewDataBinding with the same
 * layout id. The protected constructor takes the views from a subclass that implements
 * setViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public abstract class UserPartInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView userInfoEarnings;

  @NonNull
  public final TextView userInfoEarningsText;

  @NonNull
  public final TextView userInfoFriends;

  @NonNull
  public final TextView userInfoFriendsText;

  @NonNull
  public final Guideline userInfoGuidelineA;

  @NonNull
  public final Guideline userInfoGuidelineB;

  @NonNull
  public final TextView userInfoRank;

  @NonNull
  public final TextView userInfoRankText;

  /**
   * Stays null until a subclass stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Each view is assigned once to a final field, so the references stay fixed for the binding's
   * life.
   */
  protected UserPartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userInfoEarnings, TextView userInfoEarningsText, TextView userInfoFriends,
      TextView userInfoFriendsText, Guideline userInfoGuidelineA, Guideline userInfoGuidelineB,
      TextView userInfoRank, TextView userInfoRankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userInfoEarnings = userInfoEarnings;
    this.userInfoEarningsText = userInfoEarningsText;
    this.userInfoFriends = userInfoFriends;
    this.userInfoFriendsText = userInfoFriendsText;
    this.userInfoGuidelineA = userInfoGuidelineA;
    this.userInfoGuidelineB = userInfoGuidelineB;
    this.userInfoRank = userInfoRank;
    this.userInfoRankText = userInfoRankText;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not pass one to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPartInfoBinding>inflateInternal(inflater, R.layout.user_part_info, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached for the
    // caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPartInfoBinding>inflateInternal(inflater, R.layout.user_part_info, null, false, component);
  }

  public static UserPartInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPartInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from user_part_info, since that layout id is passed to the base
    // bind, whose result is cast to this type.
    return (UserPartInfoBinding)bind(component, view, R.layout.user_part_info);
  }
}
