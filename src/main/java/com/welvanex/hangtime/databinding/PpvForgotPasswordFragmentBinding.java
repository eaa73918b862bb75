/*
 * Holds the views of the forgot-password layout (close button, email field, error text, progress
 * layout and reset button) and the static methods that inflate it or bind to it. Every inflation
 * path ends in ViewDataBinding.inflateInternal for ppv_forgot_password_fragment, and every bind
 * path casts ViewDataBinding's result. DataBindingUtil's default component fills in when the
 * caller gives none. No variables exist, so any behaviour on these views is set by the code that
 * owns the binding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_forgot_password_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvForgotPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView errorMsgTxt;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final Button resetPasswordBtn;

  /**
   * Parameters are in field name order: progressLayout comes before resetPasswordBtn, even though
   * the reset button precedes it in the layout.
   */
  protected PpvForgotPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn,
      EditText email,
      TextView errorMsgTxt,
      FrameLayout progressLayout,
      Button resetPasswordBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.email = email;
    this.errorMsgTxt = errorMsgTxt;
    this.progressLayout = progressLayout;
    this.resetPasswordBtn = resetPasswordBtn;
  }

  @NonNull
  public static PpvForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated four-argument form, which is still the one that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.ppv_forgot_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.ppv_forgot_password_fragment, null, false, component);
  }

  /**
   * Use this on a view already inflated from ppv_forgot_password_fragment. Unlike inflate, it
   * creates no views.
   */
  public static PpvForgotPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvForgotPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvForgotPasswordFragmentBinding)bind(component, view, R.layout.ppv_forgot_password_fragment);
  }
}
