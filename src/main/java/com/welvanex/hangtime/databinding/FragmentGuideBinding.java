/*
 * Exposes the four id'd views of fragment_guide as typed public fields: the guideContainer
 * RecyclerView, an error TextView, a progress bar and a refresh button. The static inflate methods
 * create the tree from the layout resource through ViewDataBinding.inflateInternal. bind wraps a
 * tree already inflated from this layout. Either way the generated subclass finds the views and
 * passes them to the constructor, so callers use the fields instead of searching by id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_guide that have an id; the layout declares no variables.
 */
public abstract class FragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView guideContainer;

  @NonNull
  public final TextView guideErrorMessage;

  @NonNull
  public final ProgressBar guideProgressBar;

  @NonNull
  public final Button guideRefresh;

  /**
   * The subclass passes 0 for _localFieldCount because this binding observes nothing.
   */
  protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView guideContainer,
      TextView guideErrorMessage,
      ProgressBar guideProgressBar,
      Button guideRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideContainer = guideContainer;
    this.guideErrorMessage = guideErrorMessage;
    this.guideProgressBar = guideProgressBar;
    this.guideRefresh = guideRefresh;
  }

  /**
   * Uses the component set through DataBindingUtil, which may be null; with attachToRoot true the
   * inflated layout is added to root.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root comes back detached and its XML layout parameters are not
   * resolved; the caller must add it to a container.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
  }

  /**
   * Creates a binding for a tree already inflated from fragment_guide rather than inflating a new
   * one.
   */
  public static FragmentGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuideBinding)bind(component, view, R.layout.fragment_guide);
  }
}
