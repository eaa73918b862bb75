/*
 * Exposes the container LinearLayout, the TabLayout and the ViewPager2 of concert_fragment_search,
 * together with the static calls that produce a binding for that layout. Convenience overloads
 * fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which give
 * the layout id to ViewDataBinding. A subclass passes the three views to the protected
 * constructor, and the fields are final after that.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welvanex.hangtime.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of concert_fragment_search that have an id; the layout declares no variables.
 */
public abstract class ConcertFragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Keeps the three views the subclass has found. The base class holds the component, the root and
   * the local field count.
   */
  protected ConcertFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * When attachToRoot is true, the inflated layout becomes a child of root. Otherwise root only
   * shapes its layout parameters.
   */
  @NonNull
  public static ConcertFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcertFragmentSearchBinding>inflateInternal(inflater, R.layout.concert_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static ConcertFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the root view goes.
    return ViewDataBinding.<ConcertFragmentSearchBinding>inflateInternal(inflater, R.layout.concert_fragment_search, null, false, component);
  }

  /**
   * Binds an existing view inflated from concert_fragment_search; the generic result is cast to
   * this type.
   */
  public static ConcertFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcertFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcertFragmentSearchBinding)bind(component, view, R.layout.concert_fragment_search);
  }
}
