/*
 * Declares the binding for the leaderboard row layout: it holds the six row views, keeps the
 * current LeaderboardRowViewModel in mViewModel, and offers static inflate and bind entry points
 * that all resolve to view_item_leaderboard_row. A subclass supplies setViewModel, while
 * getViewModel only returns the stored field.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemLeaderboardRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView leaderboardRowAvatar;

  @NonNull
  public final ImageView leaderboardRowBadge;

  @NonNull
  public final ConstraintLayout leaderboardRowContainer;

  @NonNull
  public final TextView leaderboardRowName;

  @NonNull
  public final TextView leaderboardRowPosition;

  @NonNull
  public final TextView leaderboardRowScore;

  @Bindable
  protected LeaderboardRowViewModel mViewModel;

  /**
   * The view references are assigned once here and never reassigned; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected ViewItemLeaderboardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView leaderboardRowAvatar, ImageView leaderboardRowBadge,
      ConstraintLayout leaderboardRowContainer, TextView leaderboardRowName,
      TextView leaderboardRowPosition, TextView leaderboardRowScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderboardRowAvatar = leaderboardRowAvatar;
    this.leaderboardRowBadge = leaderboardRowBadge;
    this.leaderboardRowContainer = leaderboardRowContainer;
    this.leaderboardRowName = leaderboardRowName;
    this.leaderboardRowPosition = leaderboardRowPosition;
    this.leaderboardRowScore = leaderboardRowScore;
  }

  public abstract void setViewModel(@Nullable LeaderboardRowViewModel viewModel);

  @Nullable
  public LeaderboardRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this is the same as calling the deprecated
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemLeaderboardRowBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemLeaderboardRowBinding>inflateInternal(inflater, R.layout.view_item_leaderboard_row, null, false, component);
  }

  public static ViewItemLeaderboardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLeaderboardRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_item_leaderboard_row, the layout
    // id that bind is given.
    return (ViewItemLeaderboardRowBinding)bind(component, view, R.layout.view_item_leaderboard_row);
  }
}
