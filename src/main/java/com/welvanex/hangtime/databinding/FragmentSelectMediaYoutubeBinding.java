/*
 * Declares the view fields of the YouTube picker layout and the static factories that produce
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_select_media_youtube. Every bind overload wraps a view already inflated from
 * that layout. The overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass fills the final fields through
 * the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_select_media_youtube that have an id; the layout declares no variables.
 */
public abstract class FragmentSelectMediaYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  /**
   * This is the layout root; the implementation passes it from slot 0.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout tabSearch;

  @NonNull
  public final FrameLayout tabTrending;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtTrending;

  @NonNull
  public final SearchView viewSearch;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The implementation
   * passes 0 because nothing here is observed.
   */
  protected FragmentSelectMediaYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage,
      ConstraintLayout fragmentContainer,
      ImageView imgSearch,
      RecyclerView playlistRecyclerView,
      ProgressBar progressBar,
      FrameLayout tabSearch,
      FrameLayout tabTrending,
      TextView txtSearch,
      TextView txtTrending,
      SearchView viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.fragmentContainer = fragmentContainer;
    this.imgSearch = imgSearch;
    this.playlistRecyclerView = playlistRecyclerView;
    this.progressBar = progressBar;
    this.tabSearch = tabSearch;
    this.tabTrending = tabTrending;
    this.txtSearch = txtSearch;
    this.txtTrending = txtTrending;
    this.viewSearch = viewSearch;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaYoutubeBinding>inflateInternal(inflater, R.layout.fragment_select_media_youtube, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is neither attached to a container nor given layout
   * parameters by one.
   */
  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaYoutubeBinding>inflateInternal(inflater, R.layout.fragment_select_media_youtube, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSelectMediaYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMediaYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_select_media_youtube.
    return (FragmentSelectMediaYoutubeBinding)bind(component, view, R.layout.fragment_select_media_youtube);
  }
}
