/*
 * Abstract binding for the TV guide search tab layout. It exposes eight views as final fields: the
 * search view, the results recycler, the empty and initial messages, the recent-search container
 * with its clear button, the progress container and the outer container. Its static factories
 * inflate or bind this layout through ViewDataBinding, with DataBindingUtil's default component
 * when none is passed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of tab_search_tv_tv_guide that have an id; the layout declares no variables.
 */
public abstract class TabSearchTvTvGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button clearAllButton;

  @NonNull
  public final TextView emptyResultMessageView;

  @NonNull
  public final TextView initialSearchMessage;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final LinearLayout recentSearchContainer;

  /**
   * The Impl fills this from slot 0, so it is the layout root itself, the same view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout searchTvContainer;

  @NonNull
  public final RecyclerView searchTvRecycler;

  /**
   * This is the AndroidX appcompat SearchView, not the platform one, and the Impl casts to the
   * same class.
   */
  @NonNull
  public final SearchView tvSearch;

  /**
   * Parameters come in alphabetical order of field name, so the Impl picks its slots out of layout
   * order to fill them.
   */
  protected TabSearchTvTvGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearAllButton,
      TextView emptyResultMessageView,
      TextView initialSearchMessage,
      FrameLayout progressBarContainer,
      LinearLayout recentSearchContainer,
      LinearLayout searchTvContainer,
      RecyclerView searchTvRecycler,
      SearchView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAllButton = clearAllButton;
    this.emptyResultMessageView = emptyResultMessageView;
    this.initialSearchMessage = initialSearchMessage;
    this.progressBarContainer = progressBarContainer;
    this.recentSearchContainer = recentSearchContainer;
    this.searchTvContainer = searchTvContainer;
    this.searchTvRecycler = searchTvRecycler;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static TabSearchTvTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned root is not added to root, which then only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabSearchTvTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabSearchTvTvGuideBinding>inflateInternal(inflater, R.layout.tab_search_tv_tv_guide, root, attachToRoot, component);
  }

  @NonNull
  public static TabSearchTvTvGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabSearchTvTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached, with no parent-derived layout params.
    return ViewDataBinding.<TabSearchTvTvGuideBinding>inflateInternal(inflater, R.layout.tab_search_tv_tv_guide, null, false, component);
  }

  public static TabSearchTvTvGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabSearchTvTvGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from this layout.
    return (TabSearchTvTvGuideBinding)bind(component, view, R.layout.tab_search_tv_tv_guide);
  }
}
