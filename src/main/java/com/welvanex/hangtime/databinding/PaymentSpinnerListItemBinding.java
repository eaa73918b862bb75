/*
 * Declares the typed binding for the payment_spinner_list_item layout. The layout declares no
 * variables and the class exposes no view fields, so the binding is mostly a way to create or wrap
 * the views. The static inflate overloads and bind overloads fill in DataBindingUtil's default
 * component where none is given. They then pass this layout id to ViewDataBinding.inflateInternal
 * or to its bind method.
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
 * Holds the views of payment_spinner_list_item that have an id; the layout declares no variables.
 */
public abstract class PaymentSpinnerListItemBinding extends ViewDataBinding {
  /**
   * The local field count comes from the concrete subclass.
   */
  protected PaymentSpinnerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaymentSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. When attachToRoot is true, root becomes the parent; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<PaymentSpinnerListItemBinding>inflateInternal(inflater, R.layout.payment_spinner_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<PaymentSpinnerListItemBinding>inflateInternal(inflater, R.layout.payment_spinner_list_item, null, false, component);
  }

  public static PaymentSpinnerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentSpinnerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from payment_spinner_list_item.
    return (PaymentSpinnerListItemBinding)bind(component, view, R.layout.payment_spinner_list_item);
  }
}
