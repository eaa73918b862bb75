/*
 * Gives typed access to the catalogContainer RecyclerView and the errorMessage TextView of one
 * catalog_item_view_pager layout, plus static factories for it. Overloads that take no component
 * look up DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that do.
 * Those overloads pass R.layout.catalog_item_view_pager to ViewDataBinding. A subclass supplies
 * both views through the protected constructor, and the fields are final from then on.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of catalog_item_view_pager that have an id; the layout declares no variables.
 */
public abstract class CatalogItemViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView catalogContainer;

  @NonNull
  public final TextView errorMessage;

  /**
   * Stores the two views the subclass has located. The base constructor keeps the root, the
   * component and the local field count.
   */
  protected CatalogItemViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView catalogContainer,
      TextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogContainer = catalogContainer;
    this.errorMessage = errorMessage;
  }

  /**
   * root supplies layout parameters. When attachToRoot is true, the inflated tree is also added to
   * root.
   */
  @NonNull
  public static CatalogItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogItemViewPagerBinding>inflateInternal(inflater, R.layout.catalog_item_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, for callers that add the root view themselves.
    return ViewDataBinding.<CatalogItemViewPagerBinding>inflateInternal(inflater, R.layout.catalog_item_view_pager, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the generic result of the base class is cast to
   * this type.
   */
  public static CatalogItemViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogItemViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatalogItemViewPagerBinding)bind(component, view, R.layout.catalog_item_view_pager);
  }
}
