/*
 * Exposes the tab strip and the pager of the video picker layout as final fields, which the
 * concrete subclass fills through the protected constructor. The inflate overloads inflate
 * R.layout.fragment_select_video through ViewDataBinding.inflateInternal. The bind overloads wrap
 * a view already inflated from that layout, and the forms without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

/**
 * Holds the views of fragment_select_video that have an id; the layout declares no variables.
 */
public abstract class FragmentSelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout selectVideoTabLayout;

  @NonNull
  public final ViewPagerUnswipable selectVideoViewPager;

  protected FragmentSelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout selectVideoTabLayout,
      ViewPagerUnswipable selectVideoViewPager) {
    // The implementation passes 0 here, because no observable is tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectVideoTabLayout = selectVideoTabLayout;
    this.selectVideoViewPager = selectVideoViewPager;
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere and only needs a binding wrapped around it.
   */
  public static FragmentSelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectVideoBinding)bind(component, view, R.layout.fragment_select_video);
  }
}
