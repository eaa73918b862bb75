/*
 * Exposes the one view with an id in ppv_simple_list_item, a TextView label, and offers static
 * ways to get a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.ppv_simple_list_item. The overloads that take no
 * component first pass DataBindingUtil.getDefaultComponent(). bind wraps a view tree that is
 * already inflated, and the concrete subclass supplies the label through the protected
 * constructor.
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

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_simple_list_item, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvSimpleListItemBinding extends ViewDataBinding {
  /**
   * In the concrete subclass this is slot 0, so the label is the layout's root view itself, not a
   * child of it.
   */
  @NonNull
  public final TextView viewLbl;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * PpvSimpleListItemBindingImpl passes 0.
   */
  protected PpvSimpleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLbl = viewLbl;
  }

  @NonNull
  public static PpvSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; with false, root may
    // still supply layout parameters.
    return ViewDataBinding.<PpvSimpleListItemBinding>inflateInternal(inflater, R.layout.ppv_simple_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PpvSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<PpvSimpleListItemBinding>inflateInternal(inflater, R.layout.ppv_simple_list_item, null, false, component);
  }

  public static PpvSimpleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvSimpleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from ppv_simple_list_item.
    return (PpvSimpleListItemBinding)bind(component, view, R.layout.ppv_simple_list_item);
  }
}
