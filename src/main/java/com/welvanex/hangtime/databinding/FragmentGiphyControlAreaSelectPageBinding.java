/*
 * Exposes the six id'd views of fragment_giphy_control_area_select_page as typed public fields:
 * the txtSearch edit field, the imgSearch image, the giphyPreviewRecyclerView list, a progress
 * bar, an error message and a reload button. The static inflate methods build the view tree from
 * the layout resource through ViewDataBinding.inflateInternal. bind wraps a tree that was already
 * inflated from this layout. In both cases the generated subclass looks up the views and hands
 * them to the constructor, and callers then work on the fields directly rather than searching the
 * tree by id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_giphy_control_area_select_page that have an id; the layout declares no variables.
 */
public abstract class FragmentGiphyControlAreaSelectPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView giphyPreviewRecyclerView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final EditText txtSearch;

  /**
   * Receives views the subclass has already found; _localFieldCount is the number of observed
   * fields the base class tracks, which the subclass passes as 0 because nothing is observed here.
   */
  protected FragmentGiphyControlAreaSelectPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage,
      RecyclerView giphyPreviewRecyclerView,
      ImageView imgSearch,
      ProgressBar progressBar,
      Button reloadButton,
      EditText txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.giphyPreviewRecyclerView = giphyPreviewRecyclerView;
    this.imgSearch = imgSearch;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.txtSearch = txtSearch;
  }

  /**
   * Uses the component set through DataBindingUtil, which may be null; when attachToRoot is true
   * the inflated layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaSelectPageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area_select_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and its XML layout parameters are
   * not resolved against a container; the caller has to add it somewhere.
   */
  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaSelectPageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area_select_page, null, false, component);
  }

  /**
   * Creates a binding for a view tree already inflated from this layout instead of inflating a new
   * one.
   */
  public static FragmentGiphyControlAreaSelectPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiphyControlAreaSelectPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiphyControlAreaSelectPageBinding)bind(component, view, R.layout.fragment_giphy_control_area_select_page);
  }
}
