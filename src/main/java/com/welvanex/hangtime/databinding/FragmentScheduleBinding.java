/*
 * Declares the schedule screen's holder: an error message, a progress indicator and a
 * nested-scrolling list, each a non-null final field. Static factories inflate fragment_schedule
 * or bind to a view that already exists. The overloads without a component fill in the default
 * binding component before delegating.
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

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

/**
 * Abstract base generated {@link ViewDataBinding}.
 */
public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView scheduleErrorMessage;

  @NonNull
  public final ProgressBar scheduleProgressBar;

  @NonNull
  public final NestedScrollingParentRecyclerView scheduleRecyclerView;

  /**
   * Stores views already resolved from the inflated tree. _localFieldCount is forwarded to the
   * base unchanged.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView scheduleErrorMessage, ProgressBar scheduleProgressBar,
      NestedScrollingParentRecyclerView scheduleRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleErrorMessage = scheduleErrorMessage;
    this.scheduleProgressBar = scheduleProgressBar;
    this.scheduleRecyclerView = scheduleRecyclerView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given parent. root supplies layout parameters and, when attachToRoot is
   * true, also receives the new view.
   */
  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, leaving the caller to add the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from fragment_schedule.
   */
  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
