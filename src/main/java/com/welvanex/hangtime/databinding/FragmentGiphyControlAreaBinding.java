/*
 * Exposes the one id-bearing view of fragment_giphy_control_area, a ViewPagerUnswipable, as
 * giphyPager, plus static inflate and bind entry points. Inflation and binding go through
 * ViewDataBinding and DataBindingUtil, using the default component when none is given. The
 * concrete subclass supplies the pager through the protected constructor.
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
import com.welvanex.hangtime.view.ViewPagerUnswipable;

/**
 * Holds the views of fragment_giphy_control_area that have an id; the layout declares no variables.
 */
public abstract class FragmentGiphyControlAreaBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerUnswipable giphyPager;

  /**
   * The pager is fixed at construction; a subclass passes it after the component, root and
   * observed-field count.
   */
  protected FragmentGiphyControlAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerUnswipable giphyPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giphyPager = giphyPager;
  }

  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning, and the default component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentGiphyControlAreaBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area, null, false, component);
  }

  public static FragmentGiphyControlAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiphyControlAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (FragmentGiphyControlAreaBinding)bind(component, view, R.layout.fragment_giphy_control_area);
  }
}
