/*
 * Declares the typed binding for the payment_address_form layout. The static inflate overloads
 * build the views from a LayoutInflater, and the bind overloads wrap a view that is already
 * inflated. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * overloads that pass this layout id to ViewDataBinding. The binding exposes no view fields and no
 * variables, so callers reach the views through getRoot().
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
 * Holds the views of payment_address_form that have an id; the layout declares no variables.
 */
public abstract class PaymentAddressFormBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0 because nothing is observed.
   */
  protected PaymentAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaymentAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. When attachToRoot is true, root becomes the parent; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<PaymentAddressFormBinding>inflateInternal(inflater, R.layout.payment_address_form, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<PaymentAddressFormBinding>inflateInternal(inflater, R.layout.payment_address_form, null, false, component);
  }

  public static PaymentAddressFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentAddressFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from payment_address_form.
    return (PaymentAddressFormBinding)bind(component, view, R.layout.payment_address_form);
  }
}
