/*
 * Exposes the close ImageView of ppv_notification_fragment and the static factories that inflate
 * or attach this binding. Every factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.ppv_notification_fragment. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_notification_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvNotificationFragmentBinding extends ViewDataBinding {
  /**
   * This is the close_btn view, slot 1 in the subclass. The root is reached only through
   * getRoot().
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * _localFieldCount is 0 from the subclass, because nothing in this layout is observed.
   */
  protected PpvNotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
  }

  /**
   * attachToRoot true adds the tree to root. With false, root only supplies layout params.
   */
  @NonNull
  public static PpvNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvNotificationFragmentBinding>inflateInternal(inflater, R.layout.ppv_notification_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvNotificationFragmentBinding>inflateInternal(inflater, R.layout.ppv_notification_fragment, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from ppv_notification_fragment.
   */
  public static PpvNotificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvNotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvNotificationFragmentBinding)bind(component, view, R.layout.ppv_notification_fragment);
  }
}
