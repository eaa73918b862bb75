/*
 * Declares the typed binding for the menuitem_notifications layout and exposes its two views that
 * have ids as public final fields, which the subclass constructor fills. The static inflate and
 * bind overloads pass this layout id to ViewDataBinding, and they use DataBindingUtil's default
 * component when none is given. The layout declares no variables, so callers change these views
 * directly instead of through a model.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of menuitem_notifications that have an id; the layout declares no variables.
 */
public abstract class MenuitemNotificationsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from index 1 of the mapped views.
   */
  @NonNull
  public final FrameLayout flNotificationIndicator;

  /**
   * Assigned once in the constructor from index 2 of the mapped views. Nothing is bound to it, so
   * callers set its text themselves.
   */
  @NonNull
  public final TextView txtNotificationIndicator;

  protected MenuitemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flNotificationIndicator,
      TextView txtNotificationIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNotificationIndicator = flNotificationIndicator;
    this.txtNotificationIndicator = txtNotificationIndicator;
  }

  @NonNull
  public static MenuitemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuitemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. When attachToRoot is true, root becomes the parent; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<MenuitemNotificationsBinding>inflateInternal(inflater, R.layout.menuitem_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static MenuitemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuitemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<MenuitemNotificationsBinding>inflateInternal(inflater, R.layout.menuitem_notifications, null, false, component);
  }

  public static MenuitemNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuitemNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from menuitem_notifications.
    return (MenuitemNotificationsBinding)bind(component, view, R.layout.menuitem_notifications);
  }
}
