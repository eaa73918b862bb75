/*
 * Declares typed, final references to four views of fragment_hang_management_tabs_layout, together
 * with the static factories that produce them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The concrete class registered for the layout therefore does the view
 * lookup and calls the protected constructor. The fields are assigned once there and never change.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

/**
 * Holds the views of fragment_hang_management_tabs_layout that have an id; the layout declares no variables.
 */
public abstract class FragmentHangManagementTabsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPagerUnswipable tabsViewpager;

  /**
   * Called by the concrete subclass with views already found by mapBindings. The order of the view
   * arguments must match the subclass's casts.
   */
  protected FragmentHangManagementTabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButton,
      LinearLayout container,
      TabLayout tabs,
      ViewPagerUnswipable tabsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButton = backCloseButton;
    this.container = container;
    this.tabs = tabs;
    this.tabsViewpager = tabsViewpager;
  }

  @NonNull
  public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one; the four-argument
    // form it calls is deprecated for direct use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<FragmentHangManagementTabsLayoutBinding>inflateInternal(inflater, R.layout.fragment_hang_management_tabs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentHangManagementTabsLayoutBinding>inflateInternal(inflater, R.layout.fragment_hang_management_tabs_layout, null, false, component);
  }

  public static FragmentHangManagementTabsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHangManagementTabsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to view, or builds one for this layout id through the given
    // component.
    return (FragmentHangManagementTabsLayoutBinding)bind(component, view, R.layout.fragment_hang_management_tabs_layout);
  }
}
