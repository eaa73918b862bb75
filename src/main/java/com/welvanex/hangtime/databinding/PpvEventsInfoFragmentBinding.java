/*
 * Gives typed access to three views of the ppv_events_info_fragment layout, a RecyclerView, a
 * FrameLayout and a SwipeRefreshLayout, with factories that inflate the layout or bind an existing
 * tree. Overloads lacking a component use DataBindingUtil's default component and delegate to
 * deprecated siblings that pass R.layout.ppv_events_info_fragment to ViewDataBinding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_events_info_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvEventsInfoFragmentBinding extends ViewDataBinding {
  /**
   * The RecyclerView needs an adapter and a layout manager from its owner before it shows rows;
   * this binding sets neither.
   */
  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass the three views in exactly
   * this sequence.
   */
  protected PpvEventsInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView eventsRecyclerView,
      FrameLayout progressLayout,
      SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventsRecyclerView = eventsRecyclerView;
    this.progressLayout = progressLayout;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @NonNull
  public static PpvEventsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvEventsInfoFragmentBinding>inflateInternal(inflater, R.layout.ppv_events_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvEventsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller adds the root and gives it layout parameters.
    return ViewDataBinding.<PpvEventsInfoFragmentBinding>inflateInternal(inflater, R.layout.ppv_events_info_fragment, null, false, component);
  }

  public static PpvEventsInfoFragmentBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from ppv_events_info_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvEventsInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvEventsInfoFragmentBinding)bind(component, view, R.layout.ppv_events_info_fragment);
  }
}
