/*
 * Abstract binding for the referred friends item layout. Its views carry no ids, so it declares no
 * view fields, and callers use getRoot. The inflate overloads build a fresh tree and the bind
 * overloads wrap an existing one. All of them reach ViewDataBinding with this layout id, taking
 * DataBindingUtil's default component when none is passed.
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
 * Holds the views of referredfriends_item that have an id; the layout declares no variables.
 */
public abstract class ReferredfriendsItemBinding extends ViewDataBinding {
  /**
   * The Impl passes 0, as there are no observable fields to watch.
   */
  protected ReferredfriendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReferredfriendsItemBinding>inflateInternal(inflater, R.layout.referredfriends_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned detached.
    return ViewDataBinding.<ReferredfriendsItemBinding>inflateInternal(inflater, R.layout.referredfriends_item, null, false, component);
  }

  public static ReferredfriendsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferredfriendsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this layout yields a binding of this type, so the cast depends on
    // that.
    return (ReferredfriendsItemBinding)bind(component, view, R.layout.referredfriends_item);
  }
}
