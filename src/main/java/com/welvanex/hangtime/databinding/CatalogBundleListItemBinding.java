/*
 * Holds the views of the catalog bundle list item layout and a bindable catalog view model slot,
 * which a concrete subclass fills through setViewModel. The parts are the root FrameLayout, the
 * nested counter binding, a barrier, an image, a RecyclerView, a card and two text views. The
 * static inflate and bind factories all resolve to ViewDataBinding calls with
 * R.layout.catalog_bundle_list_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel;

public abstract class CatalogBundleListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bg;

  /**
   * This is a nested binding for the included counter layout, not a View, and the subclass
   * cascades invalidation and lifecycle to it.
   */
  @NonNull
  public final CatalogItemCounterBinding catalogCounter;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView internalContainer;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass's setViewModel writes this, so the getter returns null until a view model is
   * set.
   */
  @Bindable
  protected CatalogViewModel mViewModel;

  protected CatalogBundleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bg, CatalogItemCounterBinding catalogCounter, Barrier headerBarrier,
      ImageView image, RecyclerView internalContainer, CardView itemContainer, TextView price,
      TextView title) {
    // The local field count given here is the number of observable children the subclass tracks,
    // and it passes 1 for the counter.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.catalogCounter = catalogCounter;
    this.headerBarrier = headerBarrier;
    this.image = image;
    this.internalContainer = internalContainer;
    this.itemContainer = itemContainer;
    this.price = price;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CatalogBundleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogBundleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the item
    // to a parent, as a RecyclerView adapter does.
    return ViewDataBinding.<CatalogBundleListItemBinding>inflateInternal(inflater, R.layout.catalog_bundle_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogBundleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogBundleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the item is inflated detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<CatalogBundleListItemBinding>inflateInternal(inflater, R.layout.catalog_bundle_list_item, null, false, component);
  }

  @NonNull
  public static CatalogBundleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogBundleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from catalog_bundle_list_item, since the lookup
    // is keyed by that layout id before the cast.
    return (CatalogBundleListItemBinding)bind(component, view, R.layout.catalog_bundle_list_item);
  }
}
