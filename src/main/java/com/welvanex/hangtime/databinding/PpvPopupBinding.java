/*
 * Exposes the RecyclerView of ppv_popup and the static factories that inflate or attach this
 * binding. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.ppv_popup, with DataBindingUtil.getDefaultComponent() filled in when no component is
 * given.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_popup, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvPopupBinding extends ViewDataBinding {
  /**
   * Slot 1 in the subclass. The binding sets no adapter or layout manager, so the caller must
   * supply both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected PpvPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true, the popup tree is added to root.
   */
  @NonNull
  public static PpvPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvPopupBinding>inflateInternal(inflater, R.layout.ppv_popup, root, attachToRoot, component);
  }

  @NonNull
  public static PpvPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvPopupBinding>inflateInternal(inflater, R.layout.ppv_popup, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from ppv_popup.
   */
  public static PpvPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type.
    return (PpvPopupBinding)bind(component, view, R.layout.ppv_popup);
  }
}
