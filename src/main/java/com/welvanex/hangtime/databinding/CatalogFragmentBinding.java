/*
 * Declares typed handles for catalog_fragment, including the binding of its included progress bar
 * layout, plus the view model slot the layout reads. The subclass stores the view model through
 * setViewModel, and getViewModel returns whatever was last stored, null before that. Every inflate
 * and bind overload resolves to catalog_fragment, filling in the default component when none is
 * passed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welvanex.hangtime.R;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel;

/**
 * Holds the views of catalog_fragment that have an id, and the CatalogViewModel the layout reads.
 */
public abstract class CatalogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartCount;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * A binding for the included concert_progress_bar layout rather than a view; its own views are
   * reached through it.
   */
  @NonNull
  public final ConcertProgressBarBinding progressBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button toCart;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CatalogViewModel mViewModel;

  /**
   * CatalogFragmentBindingImpl passes 1 as _localFieldCount, for the included progress bar
   * binding.
   */
  protected CatalogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartCount,
      LinearLayout mainContainer,
      ConcertProgressBarBinding progressBarLayout,
      TabLayout tabLayout,
      Button toCart,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartCount = cartCount;
    this.mainContainer = mainContainer;
    this.progressBarLayout = progressBarLayout;
    this.tabLayout = tabLayout;
    this.toCart = toCart;
    this.viewPager = viewPager;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must store the value there.
   */
  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true also adds the tree to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogFragmentBinding>inflateInternal(inflater, R.layout.catalog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned tree detached.
    return ViewDataBinding.<CatalogFragmentBinding>inflateInternal(inflater, R.layout.catalog_fragment, null, false, component);
  }

  public static CatalogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated catalog_fragment layout.
    return (CatalogFragmentBinding)bind(component, view, R.layout.catalog_fragment);
  }
}
