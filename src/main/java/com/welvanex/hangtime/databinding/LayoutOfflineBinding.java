/*
 * Declares the binding for the layout_offline layout, which has only three view references (a
 * RelativeLayout root, a try-again Button and its label) and no bindable variables. The static
 * inflate and bind overloads all resolve through ViewDataBinding with R.layout.layout_offline, and
 * the default-component overloads forward to the component-taking ones.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * With no bindable variables, callers use this class only to reach its views, for example to set a
 * click listener on the button.
 */
public abstract class LayoutOfflineBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutOffline;

  @NonNull
  public final Button layoutOfflineTryAgainButton;

  @NonNull
  public final TextView layoutOfflineTryAgainLabel;

  /**
   * The views are assigned once here and are final, so each binding instance always refers to the
   * same views.
   */
  protected LayoutOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutOffline, Button layoutOfflineTryAgainButton,
      TextView layoutOfflineTryAgainLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOffline = layoutOffline;
    this.layoutOfflineTryAgainButton = layoutOfflineTryAgainButton;
    this.layoutOfflineTryAgainLabel = layoutOfflineTryAgainLabel;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from the DataBindingUtil default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only given layout
    // parameters from it.
    return ViewDataBinding.<LayoutOfflineBinding>inflateInternal(inflater, R.layout.layout_offline, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root has no layout parameters until it is added to a container.
    return ViewDataBinding.<LayoutOfflineBinding>inflateInternal(inflater, R.layout.layout_offline, null, false, component);
  }

  public static LayoutOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of layout_offline.
    return (LayoutOfflineBinding)bind(component, view, R.layout.layout_offline);
  }
}
