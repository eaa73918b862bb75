/*
 * Typed access to the views of the fragment_notifications layout. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the view tree and returns a concrete
 * subclass whose constructor fills the public final fields. The fields are set once and never
 * change, so a binding always refers to the views of one inflated tree. The message panel is held
 * as its own ViewMessagePanelBinding rather than a raw view, because it comes from an included
 * layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final ImageView notificationRefresh;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Binding of the included panel layout; reach the panel's views through this nested binding.
   */
  @NonNull
  public final ViewMessagePanelBinding notificationsPageMessagePanel;

  @NonNull
  public final RecyclerView notificationsPageRecyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout notificationsPageRefreshLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding and counts the observed fields the subclass
   * tracks; the notifications implementation passes one, for the included panel.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButton, ImageView notificationRefresh, TextView notificationTitle,
      ViewMessagePanelBinding notificationsPageMessagePanel,
      RecyclerView notificationsPageRecyclerView,
      CustomSwipeRefreshLayout notificationsPageRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButton = backCloseButton;
    this.notificationRefresh = notificationRefresh;
    this.notificationTitle = notificationTitle;
    this.notificationsPageMessagePanel = notificationsPageMessagePanel;
    this.notificationsPageRecyclerView = notificationsPageRecyclerView;
    this.notificationsPageRefreshLayout = notificationsPageRefreshLayout;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so view must be the root of a
    // fragment_notifications tree.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
