/*
 * Wraps the ppv_cheers_fragment layout, which has no id'd views, so callers reach the tree only
 * through getRoot. The static factories inflate the layout or bind an existing tree, and overloads
 * lacking a component use DataBindingUtil's default component.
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
 * Binding for ppv_cheers_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvCheersFragmentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no id'd views to hold; only the superclass
   * state is set up.
   */
  protected PpvCheersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PpvCheersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvCheersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvCheersFragmentBinding>inflateInternal(inflater, R.layout.ppv_cheers_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvCheersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvCheersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return ViewDataBinding.<PpvCheersFragmentBinding>inflateInternal(inflater, R.layout.ppv_cheers_fragment, null, false, component);
  }

  public static PpvCheersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvCheersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvCheersFragmentBinding)bind(component, view, R.layout.ppv_cheers_fragment);
  }
}
