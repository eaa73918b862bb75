/*
 * Declares the points-history screen's view holder: nine non-null views exposed as final fields,
 * plus static factories that either inflate fragment_points_history or attach to a view that
 * already exists. Each factory without a component argument delegates to its overload using the
 * default binding component, so every path ends in inflateInternal or bind with this layout id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Abstract base generated {@link ViewDataBinding}.
 */
public abstract class FragmentPointsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView ptsActivityLabel;

  @NonNull
  public final TextView ptsAvailable;

  @NonNull
  public final TextView ptsAvailableLabel;

  @NonNull
  public final TextView ptsEarned;

  @NonNull
  public final TextView ptsEarnedLabel;

  @NonNull
  public final TextView ptsHistTitle;

  @NonNull
  public final TextView ptsHistoryErrorMessage;

  @NonNull
  public final ProgressBar ptsHistoryProgressBar;

  @NonNull
  public final RecyclerView ptsHistoryRecycleview;

  /**
   * Fields are assigned exactly as passed: the subclass supplies views already resolved from the
   * inflated tree, and _localFieldCount is forwarded to the base unchanged.
   */
  protected FragmentPointsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ptsActivityLabel, TextView ptsAvailable, TextView ptsAvailableLabel, TextView ptsEarned,
      TextView ptsEarnedLabel, TextView ptsHistTitle, TextView ptsHistoryErrorMessage,
      ProgressBar ptsHistoryProgressBar, RecyclerView ptsHistoryRecycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptsActivityLabel = ptsActivityLabel;
    this.ptsAvailable = ptsAvailable;
    this.ptsAvailableLabel = ptsAvailableLabel;
    this.ptsEarned = ptsEarned;
    this.ptsEarnedLabel = ptsEarnedLabel;
    this.ptsHistTitle = ptsHistTitle;
    this.ptsHistoryErrorMessage = ptsHistoryErrorMessage;
    this.ptsHistoryProgressBar = ptsHistoryProgressBar;
    this.ptsHistoryRecycleview = ptsHistoryRecycleview;
  }

  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given parent. root supplies layout parameters and, when attachToRoot is
   * true, also receives the new view.
   */
  @NonNull
  @Deprecated
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsHistoryBinding>inflateInternal(inflater, R.layout.fragment_points_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root view itself.
   */
  @NonNull
  @Deprecated
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsHistoryBinding>inflateInternal(inflater, R.layout.fragment_points_history, null, false, component);
  }

  public static FragmentPointsHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view that is already inflated. The result is cast to this type, so the view must
   * come from fragment_points_history.
   */
  @Deprecated
  public static FragmentPointsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPointsHistoryBinding)bind(component, view, R.layout.fragment_points_history);
  }
}
