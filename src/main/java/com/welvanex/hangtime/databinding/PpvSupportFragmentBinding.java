/*
 * Gives direct access to the nine views with ids in ppv_support_fragment (a close ImageView and
 * eight TextViews) plus static factories for that layout. The inflate overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with R.layout.ppv_support_fragment, and bind wraps an existing
 * tree of the same layout. The concrete subclass fills the fields through the protected
 * constructor; the root ScrollView has no field here and is reached through getRoot().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_support_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvSupportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView osVersion;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportLink;

  @NonNull
  public final TextView techSupport;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * Arguments are in field-name order, while the concrete subclass reads them from layout-order
   * slots; for example, appVersion comes from slot 7 and closeBtn from slot 1.
   */
  protected PpvSupportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion,
      ImageView closeBtn,
      TextView device,
      TextView osVersion,
      TextView supportEmail,
      TextView supportLink,
      TextView techSupport,
      TextView userEmail,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.closeBtn = closeBtn;
    this.device = device;
    this.osVersion = osVersion;
    this.supportEmail = supportEmail;
    this.supportLink = supportLink;
    this.techSupport = techSupport;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @NonNull
  public static PpvSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root can still
    // supply layout parameters.
    return ViewDataBinding.<PpvSupportFragmentBinding>inflateInternal(inflater, R.layout.ppv_support_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout parameters are applied, and the caller must add the root
    // itself.
    return ViewDataBinding.<PpvSupportFragmentBinding>inflateInternal(inflater, R.layout.ppv_support_fragment, null, false, component);
  }

  public static PpvSupportFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvSupportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from ppv_support_fragment.
    return (PpvSupportFragmentBinding)bind(component, view, R.layout.ppv_support_fragment);
  }
}
