/*
 * Abstract binding for a GIF preview row, holding the preview ImageView, its ConstraintLayout
 * container and a nullable view model. getViewModel returns whatever the subclass setter last
 * stored, and nothing else here writes mViewModel. Each inflate and bind overload ends in
 * R.layout.list_item_giphy_preview_image. The short forms add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take a component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment;

public abstract class ListItemGiphyPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final ConstraintLayout userItemContainer;

  /**
   * Stays null until setViewModel runs; a click with no model set has nothing to call.
   */
  @Bindable
  protected GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects; the implementation passes 1, for the view
   * model.
   */
  protected ListItemGiphyPreviewImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gifPreview, ConstraintLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifPreview = gifPreview;
    this.userItemContainer = userItemContainer;
  }

  /**
   * Implementations both store and register the model, so changes to it are tracked only when it
   * is set through this method.
   */
  public abstract void setViewModel(
      @Nullable GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel);

  @Nullable
  public GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the row and, when attachToRoot is true, also becomes its
    // parent.
    return ViewDataBinding.<ListItemGiphyPreviewImageBinding>inflateInternal(inflater, R.layout.list_item_giphy_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row for the caller to add.
    return ViewDataBinding.<ListItemGiphyPreviewImageBinding>inflateInternal(inflater, R.layout.list_item_giphy_preview_image, null, false, component);
  }

  @NonNull
  public static ListItemGiphyPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGiphyPreviewImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects that view to come from this layout.
    return (ListItemGiphyPreviewImageBinding)bind(component, view, R.layout.list_item_giphy_preview_image);
  }
}
