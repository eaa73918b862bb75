/*
 * Gives typed access to fragment_catalog_v1, which has no views with an id and no variables, so
 * the binding adds only factories. Every inflate and bind overload resolves
 * R.layout.fragment_catalog_v1 through ViewDataBinding, and the overloads without a component fall
 * back to DataBindingUtil's default.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_catalog_v1 that have an id; the layout declares no variables.
 */
public abstract class FragmentCatalogV1Binding extends ViewDataBinding {
  /**
   * Only the local field count is passed on, because there are no view fields to fill.
   */
  protected FragmentCatalogV1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCatalogV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot parameters carry their LayoutInflater meaning for this layout.
    return ViewDataBinding.<FragmentCatalogV1Binding>inflateInternal(inflater, R.layout.fragment_catalog_v1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentCatalogV1Binding>inflateInternal(inflater, R.layout.fragment_catalog_v1, null, false, component);
  }

  public static FragmentCatalogV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_catalog_v1, because the result is cast.
    return (FragmentCatalogV1Binding)bind(component, view, R.layout.fragment_catalog_v1);
  }
}
