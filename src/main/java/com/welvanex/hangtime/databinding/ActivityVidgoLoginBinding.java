/*
 * Declares the typed view holder for the login layout: one final field per view that has an id,
 * including the stay-signed-in CheckBox, the forgot-password text and the sign-up Button. It also
 * keeps a nullable LoginViewModel slot taken from the vidgo login package. The inflate overloads
 * create the tree from R.layout.activity_vidgo_login, and the bind overloads wrap an existing
 * tree. Each overload without a component argument forwards DataBindingUtil.getDefaultComponent().
 * Because the variable is spelled viewmodel, its accessors are getViewmodel and setViewmodel, not
 * getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvanex.hangtime.R;
import com.welvanex.vidgo.ui.login.LoginViewModel;

public abstract class ActivityVidgoLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextView errorMsgTxt;

  @NonNull
  public final TextView experienceSocialTVTxt;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout languageSwitcher;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView notRegisteredTxt;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final Button signUp;

  @NonNull
  public final CheckBox staySignedIn;

  @NonNull
  public final TextView switchLanguage;

  @NonNull
  public final ImageView vidgoLogo;

  @NonNull
  public final TextView welcomeTxt;

  /**
   * Holds whatever setViewmodel stores. It is null until then, and getViewmodel returns it as is.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * Takes the views in alphabetical field order. The subclass casts its bindings array entries to
   * these types in exactly this order, and a mismatch would put the wrong view in a field or fail
   * a cast.
   */
  protected ActivityVidgoLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextInputEditText email,
      TextInputLayout emailContainer, TextView errorMsgTxt, TextView experienceSocialTVTxt,
      TextView forgotPassword, LinearLayout languageSwitcher, ProgressBar loading,
      TextView notRegisteredTxt, TextInputEditText password, TextInputLayout passwordContainer,
      TextView signInText, Button signUp, CheckBox staySignedIn, TextView switchLanguage,
      ImageView vidgoLogo, TextView welcomeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.email = email;
    this.emailContainer = emailContainer;
    this.errorMsgTxt = errorMsgTxt;
    this.experienceSocialTVTxt = experienceSocialTVTxt;
    this.forgotPassword = forgotPassword;
    this.languageSwitcher = languageSwitcher;
    this.loading = loading;
    this.notRegisteredTxt = notRegisteredTxt;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.signInText = signInText;
    this.signUp = signUp;
    this.staySignedIn = staySignedIn;
    this.switchLanguage = switchLanguage;
    this.vidgoLogo = vidgoLogo;
    this.welcomeTxt = welcomeTxt;
  }

  /**
   * Left abstract so the concrete binding chooses what happens when a view model is assigned.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityVidgoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new tree is added to
    // root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVidgoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Deprecated @Nullable Object component) {
    // Inflates the login layout resource and casts the result to this binding type.
    return ViewDataBinding.<ActivityVidgoLoginBinding>inflateInternal(inflater, R.layout.activity_vidgo_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVidgoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVidgoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated @Nullable Object component) {
    // A null parent and false yield a detached root view with no parent layout parameters.
    return ViewDataBinding.<ActivityVidgoLoginBinding>inflateInternal(inflater, R.layout.activity_vidgo_login, null, false, component);
  }

  public static ActivityVidgoLoginBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVidgoLoginBinding bind(@NonNull View view,
      @Deprecated @Nullable Object component) {
    // Wraps a view that is already inflated, and relies on it coming from the login layout for the
    // cast.
    return (ActivityVidgoLoginBinding)bind(component, view, R.layout.activity_vidgo_login);
  }
}
