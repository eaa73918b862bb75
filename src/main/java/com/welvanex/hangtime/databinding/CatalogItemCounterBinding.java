/*
 * Exposes typed references to the add, counter and remove views of one inflated
 * catalog_item_counter layout, along with static ways to create or attach such a binding. Each
 * inflate or bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin hands
 * R.layout.catalog_item_counter to the ViewDataBinding base class. A concrete subclass fills the
 * final fields once through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of catalog_item_counter that have an id; the layout declares no variables.
 */
public abstract class CatalogItemCounterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView remove;

  /**
   * Receives the three views the subclass has already located in the layout and stores them. The
   * base constructor keeps the component, the root and the count of observed local fields.
   */
  protected CatalogItemCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add,
      TextView counter,
      ImageView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.counter = counter;
    this.remove = remove;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static CatalogItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CatalogItemCounterBinding>inflateInternal(inflater, R.layout.catalog_item_counter, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogItemCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root view gets no parent layout
    // parameters until someone adds it to a container.
    return ViewDataBinding.<CatalogItemCounterBinding>inflateInternal(inflater, R.layout.catalog_item_counter, null, false, component);
  }

  /**
   * Wraps a view already inflated from catalog_item_counter and casts the generic base-class
   * result to this type.
   */
  public static CatalogItemCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogItemCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (CatalogItemCounterBinding)bind(component, view, R.layout.catalog_item_counter);
  }
}
