/*
 * Gives typed access to the twenty id'd views of the ppv_event_landing_fragment layout, plus
 * static factories that inflate it or bind an existing tree. The views include a
 * SwipeRefreshLayout, a ScrollView, text and image views, a Button, several LinearLayout and
 * FrameLayout groups, and a FragmentContainerView. Overloads without a component use
 * DataBindingUtil's default component and delegate to deprecated siblings that pass
 * R.layout.ppv_event_landing_fragment to ViewDataBinding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_event_landing_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvEventLandingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final Button enterEventBtn;

  @NonNull
  public final LinearLayout error5xxContainer;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView errorTimer;

  @NonNull
  public final LinearLayout errorXxxContainer;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventPoster;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView freeVideosLbl;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final TextView remainingHours;

  @NonNull
  public final TextView remainingMinutes;

  @NonNull
  public final TextView remainingSec;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The pull-to-refresh wrapper. This class binds no values, so its refresh listener and spinner
   * state come from whoever holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView timeRemainingLbl;

  /**
   * A FragmentContainerView, so content goes in through a FragmentManager transaction on its id
   * rather than by adding child views directly.
   */
  @NonNull
  public final FragmentContainerView videoPlayerContainer;

  /**
   * Twenty view parameters in alphabetical field order, matching neither the layout nor the
   * subclass's slot numbers. For example, countdownContainer is first here but slot 8, and
   * swipeRefreshContainer is eighteenth here but slot 1.
   */
  protected PpvEventLandingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countdownContainer,
      Button enterEventBtn,
      LinearLayout error5xxContainer,
      TextView errorMsg,
      TextView errorTimer,
      LinearLayout errorXxxContainer,
      TextView eventDate,
      ImageView eventPoster,
      TextView eventTime,
      TextView eventTitle,
      TextView freeVideosLbl,
      FrameLayout progressLayout,
      TextView remainingDays,
      TextView remainingHours,
      TextView remainingMinutes,
      TextView remainingSec,
      ScrollView scrollView,
      SwipeRefreshLayout swipeRefreshContainer,
      TextView timeRemainingLbl,
      FragmentContainerView videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownContainer = countdownContainer;
    this.enterEventBtn = enterEventBtn;
    this.error5xxContainer = error5xxContainer;
    this.errorMsg = errorMsg;
    this.errorTimer = errorTimer;
    this.errorXxxContainer = errorXxxContainer;
    this.eventDate = eventDate;
    this.eventPoster = eventPoster;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.freeVideosLbl = freeVideosLbl;
    this.progressLayout = progressLayout;
    this.remainingDays = remainingDays;
    this.remainingHours = remainingHours;
    this.remainingMinutes = remainingMinutes;
    this.remainingSec = remainingSec;
    this.scrollView = scrollView;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.timeRemainingLbl = timeRemainingLbl;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @NonNull
  public static PpvEventLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and builds the binding registered for its id, returned
    // typed as this class.
    return ViewDataBinding.<PpvEventLandingFragmentBinding>inflateInternal(inflater, R.layout.ppv_event_landing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvEventLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the root and gives it layout parameters.
    return ViewDataBinding.<PpvEventLandingFragmentBinding>inflateInternal(inflater, R.layout.ppv_event_landing_fragment, null, false, component);
  }

  public static PpvEventLandingFragmentBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from ppv_event_landing_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvEventLandingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvEventLandingFragmentBinding)bind(component, view, R.layout.ppv_event_landing_fragment);
  }
}
