/*
 * Gives typed access to a binding for fragment_create_edit_hang, which exposes no view fields,
 * only the root that the superclass keeps. Static inflate overloads build a new view tree from the
 * layout, and bind wraps one that is already inflated. The short forms delegate to the long ones
 * with DataBindingUtil's default component.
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
 * Holds the views of fragment_create_edit_hang that have an id; the layout declares no variables.
 */
public abstract class FragmentCreateEditHangBinding extends ViewDataBinding {
  /**
   * With no views to hand over, a subclass passes only the component, the root and its number of
   * observed fields.
   */
  protected FragmentCreateEditHangBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCreateEditHangBinding>inflateInternal(inflater, R.layout.fragment_create_edit_hang, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached.
    return ViewDataBinding.<FragmentCreateEditHangBinding>inflateInternal(inflater, R.layout.fragment_create_edit_hang, null, false, component);
  }

  public static FragmentCreateEditHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateEditHangBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for the view, cast to this type.
    return (FragmentCreateEditHangBinding)bind(component, view, R.layout.fragment_create_edit_hang);
  }
}
