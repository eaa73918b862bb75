/*
 * Declares the typed view handles for activity_login_emailpwd and the static ways to obtain them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in the static bind with the same id; overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the already cast
 * views to the constructor, which keeps them in final fields.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_login_emailpwd that have an id; the layout declares no variables.
 */
public abstract class ActivityLoginEmailpwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView createAccountTxt;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView errorMsgTxt;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final Button signUp;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityLoginEmailpwdBindingImpl passes 0 because this layout observes nothing.
   */
  protected ActivityLoginEmailpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createAccountTxt,
      TextInputEditText email,
      TextView errorMsgTxt,
      TextView forgotPassword,
      ProgressBar loading,
      TextInputEditText password,
      TextInputLayout passwordContainer,
      Button signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccountTxt = createAccountTxt;
    this.email = email;
    this.errorMsgTxt = errorMsgTxt;
    this.forgotPassword = forgotPassword;
    this.loading = loading;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.signUp = signUp;
  }

  @NonNull
  public static ActivityLoginEmailpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the inflated tree; with true
    // the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailpwdBinding>inflateInternal(inflater, R.layout.activity_login_emailpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginEmailpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root view gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned tree is attached to nothing.
    return ViewDataBinding.<ActivityLoginEmailpwdBinding>inflateInternal(inflater, R.layout.activity_login_emailpwd, null, false, component);
  }

  public static ActivityLoginEmailpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginEmailpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_login_emailpwd layout.
    return (ActivityLoginEmailpwdBinding)bind(component, view, R.layout.activity_login_emailpwd);
  }
}
