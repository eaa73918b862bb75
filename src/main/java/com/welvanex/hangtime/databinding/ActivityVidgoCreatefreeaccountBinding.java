/*
 * Declares the typed view holder for the create-free-account layout: one final field per view that
 * has an id, plus a nullable CreateFreeAccountViewModel slot. The inflate overloads build a new
 * view tree from R.layout.activity_vidgo_createfreeaccount through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. A subclass must supply setViewModel. The constructor fills every view
 * field once, so callers read views from the fields instead of looking them up by id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel;

public abstract class ActivityVidgoCreatefreeaccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button createFreeAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextView errorMsgTxt;

  @NonNull
  public final TextView experienceSocialTVTxt;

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
  public final TextView switchLanguage;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameContainer;

  @NonNull
  public final ImageView vidgoLogo;

  @NonNull
  public final TextView welcomeTxt;

  /**
   * Holds whatever setViewModel stores. It starts null, and getViewModel returns it unchanged, so
   * callers must handle null until a view model is set.
   */
  @Bindable
  protected CreateFreeAccountViewModel mViewModel;

  /**
   * Takes the views in alphabetical field order, not layout order. A subclass must cast each entry
   * of its bindings array to the matching type and pass them in this order. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected ActivityVidgoCreatefreeaccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, ConstraintLayout container,
      Button createFreeAccount, TextInputEditText email, TextInputLayout emailContainer,
      TextView errorMsgTxt, TextView experienceSocialTVTxt, LinearLayout languageSwitcher,
      ProgressBar loading, TextView notRegisteredTxt, TextInputEditText password,
      TextInputLayout passwordContainer, TextView switchLanguage, TextInputEditText username,
      TextInputLayout usernameContainer, ImageView vidgoLogo, TextView welcomeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.container = container;
    this.createFreeAccount = createFreeAccount;
    this.email = email;
    this.emailContainer = emailContainer;
    this.errorMsgTxt = errorMsgTxt;
    this.experienceSocialTVTxt = experienceSocialTVTxt;
    this.languageSwitcher = languageSwitcher;
    this.loading = loading;
    this.notRegisteredTxt = notRegisteredTxt;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.switchLanguage = switchLanguage;
    this.username = username;
    this.usernameContainer = usernameContainer;
    this.vidgoLogo = vidgoLogo;
    this.welcomeTxt = welcomeTxt;
  }

  /**
   * Left abstract so the concrete binding decides what storing a new view model does.
   */
  public abstract void setViewModel(@Nullable CreateFreeAccountViewModel viewModel);

  @Nullable
  public CreateFreeAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVidgoCreatefreeaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component. With
    // attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVidgoCreatefreeaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Deprecated @Nullable Object component) {
    // Inflates this specific layout resource. The generic cast assumes that resource belongs to
    // this binding class.
    return ViewDataBinding.<ActivityVidgoCreatefreeaccountBinding>inflateInternal(inflater, R.layout.activity_vidgo_createfreeaccount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVidgoCreatefreeaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVidgoCreatefreeaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityVidgoCreatefreeaccountBinding>inflateInternal(inflater, R.layout.activity_vidgo_createfreeaccount, null, false, component);
  }

  public static ActivityVidgoCreatefreeaccountBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVidgoCreatefreeaccountBinding bind(@NonNull View view,
      @Deprecated @Nullable Object component) {
    // Wraps an already inflated view using the same layout id. It relies on that view having come
    // from this layout for the cast to hold.
    return (ActivityVidgoCreatefreeaccountBinding)bind(component, view, R.layout.activity_vidgo_createfreeaccount);
  }
}
