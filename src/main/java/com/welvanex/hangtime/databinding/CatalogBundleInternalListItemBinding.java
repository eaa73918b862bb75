/*
 * Declares the view handles and the view-model variable for the catalog bundle internal list item
 * layout, plus the static factories that inflate or bind it. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads go through ViewDataBinding with R.layout.catalog_bundle_internal_list_item. The
 * implementing subclass's setViewModel stores the CatalogViewModel in mViewModel, and getViewModel
 * reads it back.
 */
package com.welvanex.hangtime.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel;

@SuppressLint("RestrictedApi")
public abstract class CatalogBundleInternalListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView title;

  @Bindable
  protected CatalogViewModel mViewModel;

  protected CatalogBundleInternalListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bg, ImageView image, CardView itemContainer,
      TextView quantity, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.image = image;
    this.itemContainer = itemContainer;
    this.quantity = quantity;
    this.title = title;
  }

  /**
   * Abstract so the implementation decides what else setting the view model does besides storing
   * it.
   */
  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root, which may be null.
   */
  @NonNull
  public static CatalogBundleInternalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogBundleInternalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogBundleInternalListItemBinding>inflateInternal(inflater, R.layout.catalog_bundle_internal_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to any view.
   */
  @NonNull
  public static CatalogBundleInternalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogBundleInternalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CatalogBundleInternalListItemBinding>inflateInternal(inflater, R.layout.catalog_bundle_internal_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component.
   */
  public static CatalogBundleInternalListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogBundleInternalListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CatalogBundleInternalListItemBinding)bind(component, view, R.layout.catalog_bundle_internal_list_item);
  }
}
