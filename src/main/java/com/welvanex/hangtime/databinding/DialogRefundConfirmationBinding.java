/*
 * Declares typed handles for the refund confirmation dialog: a title, a reason input with its
 * wrapper layout, and OK and cancel buttons. Callers get an instance by inflating
 * dialog_refund_confirmation or by binding an existing view of it. They then work with the views
 * directly, since this binding exposes no variables. The factories without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that do the inflating or
 * binding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvanex.hangtime.R;

public abstract class DialogRefundConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogCancelButton;

  @NonNull
  public final Button dialogOkButton;

  @NonNull
  public final TextInputEditText reasonForRefundEditText;

  @NonNull
  public final TextInputLayout reasonForRefundLayout;

  @NonNull
  public final TextView title;

  /**
   * Both reason views are kept: reasonForRefundLayout is the TextInputLayout wrapper that holds
   * hint and error state, and reasonForRefundEditText is the field holding the typed text.
   */
  protected DialogRefundConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button dialogCancelButton, Button dialogOkButton,
      TextInputEditText reasonForRefundEditText, TextInputLayout reasonForRefundLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelButton = dialogCancelButton;
    this.dialogOkButton = dialogOkButton;
    this.reasonForRefundEditText = reasonForRefundEditText;
    this.reasonForRefundLayout = reasonForRefundLayout;
    this.title = title;
  }

  @NonNull
  public static DialogRefundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through ViewDataBinding constructs the implementation that matches this layout id;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<DialogRefundConfirmationBinding>inflateInternal(inflater, R.layout.dialog_refund_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRefundConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the dialog view comes back detached and the caller places
    // it.
    return ViewDataBinding.<DialogRefundConfirmationBinding>inflateInternal(inflater, R.layout.dialog_refund_confirmation, null, false, component);
  }

  public static DialogRefundConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRefundConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from dialog_refund_confirmation, since the lookup is keyed by
    // that layout id.
    return (DialogRefundConfirmationBinding)bind(component, view, R.layout.dialog_refund_confirmation);
  }
}
