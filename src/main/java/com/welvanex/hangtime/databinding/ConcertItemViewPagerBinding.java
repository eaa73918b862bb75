/*
 * Offers typed access to the scrollContainer RecyclerView and the searchView SearchView of one
 * concert_item_view_pager layout, plus factories that inflate or bind it. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which
 * pass R.layout.concert_item_view_pager to ViewDataBinding. A subclass sets both final fields
 * through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of concert_item_view_pager that have an id; the layout declares no variables.
 */
public abstract class ConcertItemViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView scrollContainer;

  @NonNull
  public final SearchView searchView;

  /**
   * Stores the two views found by the subclass. The base constructor keeps the root, the component
   * and the local field count.
   */
  protected ConcertItemViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView scrollContainer,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
    this.searchView = searchView;
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the new tree is also added
   * to it.
   */
  @NonNull
  public static ConcertItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcertItemViewPagerBinding>inflateInternal(inflater, R.layout.concert_item_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ConcertItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, no attachment: the caller must place the returned root view.
    return ViewDataBinding.<ConcertItemViewPagerBinding>inflateInternal(inflater, R.layout.concert_item_view_pager, null, false, component);
  }

  /**
   * Wraps an already inflated concert_item_view_pager view and casts the base-class result to this
   * type.
   */
  public static ConcertItemViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcertItemViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcertItemViewPagerBinding)bind(component, view, R.layout.concert_item_view_pager);
  }
}
