/*
 * Holds the seven views of ppv_login_fragment that have an id, among them the email and password
 * fields and the login button, plus the factories that create or attach this binding. Each static
 * method reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.ppv_login_fragment. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass casts the mapped views and stores them
 * through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_login_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvLoginFragmentBinding extends ViewDataBinding {
  /**
   * A plain EditText. The binding has no variables or two-way bindings, so reading and checking
   * its text is left to the caller.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView errorMsgTxt;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText password;

  /**
   * This id name also appears in ppv_home_fragment, but each binding resolves it only within its
   * own view tree.
   */
  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView signUpBnt;

  /**
   * Parameters follow field name order, not layout order. For example, the subclass supplies
   * loginBtn from slot 4 and password from slot 2.
   */
  protected PpvLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText email,
      TextView errorMsgTxt,
      TextView forgotPasswordBtn,
      Button loginBtn,
      EditText password,
      FrameLayout progressLayout,
      TextView signUpBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.errorMsgTxt = errorMsgTxt;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.loginBtn = loginBtn;
    this.password = password;
    this.progressLayout = progressLayout;
    this.signUpBnt = signUpBnt;
  }

  /**
   * Inflates under root with the default component. attachToRoot decides whether the tree is added
   * to root.
   */
  @NonNull
  public static PpvLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvLoginFragmentBinding>inflateInternal(inflater, R.layout.ppv_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvLoginFragmentBinding>inflateInternal(inflater, R.layout.ppv_login_fragment, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from ppv_login_fragment.
   */
  public static PpvLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (PpvLoginFragmentBinding)bind(component, view, R.layout.ppv_login_fragment);
  }
}
