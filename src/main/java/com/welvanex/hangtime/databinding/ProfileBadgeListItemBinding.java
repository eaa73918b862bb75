/*
 * Abstract binding for the badge list item layout. That layout has no views with ids, so this
 * class holds no view fields, and callers reach the tree through getRoot. Its static inflate and
 * bind factories all end in ViewDataBinding with this layout's id, using DataBindingUtil's default
 * component when none is given.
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
 * Holds the views of profile_badge_list_item that have an id; the layout declares no variables.
 */
public abstract class ProfileBadgeListItemBinding extends ViewDataBinding {
  /**
   * This only forwards to ViewDataBinding; the Impl passes 0 observable fields.
   */
  protected ProfileBadgeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileBadgeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBadgeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ProfileBadgeListItemBinding>inflateInternal(inflater, R.layout.profile_badge_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBadgeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBadgeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileBadgeListItemBinding>inflateInternal(inflater, R.layout.profile_badge_list_item, null, false, component);
  }

  public static ProfileBadgeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBadgeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from this layout.
    return (ProfileBadgeListItemBinding)bind(component, view, R.layout.profile_badge_list_item);
  }
}
