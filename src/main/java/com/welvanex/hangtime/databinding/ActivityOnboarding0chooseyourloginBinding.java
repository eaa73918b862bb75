/*
 * Declares the two button handles of activity_onboarding_0chooseyourlogin and the static inflate
 * and bind entry points for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in the static bind, with
 * DataBindingUtil.getDefaultComponent() filled in where no component is given.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of activity_onboarding_0chooseyourlogin that have an id; the layout declares no variables.
 */
public abstract class ActivityOnboarding0chooseyourloginBinding extends ViewDataBinding {
  @NonNull
  public final Button chooseLoginEmail;

  @NonNull
  public final Button chooseLoginPhone;

  /**
   * The buttons arrive from the subclass already cast out of its bindings array.
   */
  protected ActivityOnboarding0chooseyourloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button chooseLoginEmail,
      Button chooseLoginPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLoginEmail = chooseLoginEmail;
    this.chooseLoginPhone = chooseLoginPhone;
  }

  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true also adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboarding0chooseyourloginBinding>inflateInternal(inflater, R.layout.activity_onboarding_0chooseyourlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned tree detached.
    return ViewDataBinding.<ActivityOnboarding0chooseyourloginBinding>inflateInternal(inflater, R.layout.activity_onboarding_0chooseyourlogin, null, false, component);
  }

  public static ActivityOnboarding0chooseyourloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboarding0chooseyourloginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_onboarding_0chooseyourlogin
    // layout.
    return (ActivityOnboarding0chooseyourloginBinding)bind(component, view, R.layout.activity_onboarding_0chooseyourlogin);
  }
}
