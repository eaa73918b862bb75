/*
 * Declares the typed binding for the playlist row layout: final references to the row container,
 * its thumbnail and four text labels, plus the bound PlaylistRowViewModel. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.view_item_playlist_row, and
 * the bind overloads end in the inherited bind with the same layout, each returning this abstract
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(); the
 * subclass in this package provides setViewModel and writes the model into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewItemPlaylistRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView playlistItemDuration;

  @NonNull
  public final TextView playlistItemShortDesc;

  @NonNull
  public final RoundedImageView playlistItemThumbnail;

  @NonNull
  public final TextView playlistItemTime;

  @NonNull
  public final TextView playlistItemTitle;

  @NonNull
  public final ConstraintLayout playlistRowContainer;

  /**
   * The last model given to setViewModel; getViewModel returns it, and it is null before any model
   * is set.
   */
  @Bindable
  protected PlaylistRowViewModel mViewModel;

  protected ViewItemPlaylistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playlistItemDuration, TextView playlistItemShortDesc,
      RoundedImageView playlistItemThumbnail, TextView playlistItemTime, TextView playlistItemTitle,
      ConstraintLayout playlistRowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistItemDuration = playlistItemDuration;
    this.playlistItemShortDesc = playlistItemShortDesc;
    this.playlistItemThumbnail = playlistItemThumbnail;
    this.playlistItemTime = playlistItemTime;
    this.playlistItemTitle = playlistItemTitle;
    this.playlistRowContainer = playlistRowContainer;
  }

  /**
   * Implemented by the subclass, which stores the model, observes it and schedules a rebind; a
   * null model clears the row's texts, image and click handler on the next pass.
   */
  public abstract void setViewModel(@Nullable PlaylistRowViewModel viewModel);

  @Nullable
  public PlaylistRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; with false, root only supplies layout
    // parameters, the usual choice for list adapters that attach rows themselves.
    return ViewDataBinding.<ViewItemPlaylistRowBinding>inflateInternal(inflater, R.layout.view_item_playlist_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<ViewItemPlaylistRowBinding>inflateInternal(inflater, R.layout.view_item_playlist_row, null, false, component);
  }

  public static ViewItemPlaylistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPlaylistRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over an existing view instead of inflating one; the view must come from
    // this layout for the cast to match.
    return (ViewItemPlaylistRowBinding)bind(component, view, R.layout.view_item_playlist_row);
  }
}
