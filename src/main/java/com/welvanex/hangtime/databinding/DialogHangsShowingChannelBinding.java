/*
 * Declares typed handles for the hangs dialog layout, a title text and a RecyclerView, plus the
 * static ways to obtain one. Each inflate overload without a component passes DataBindingUtil's
 * default component to its deprecated counterpart. That counterpart inflates
 * dialog_hangs_showing_channel through ViewDataBinding. bind wraps a view that was already
 * inflated from that layout instead of inflating a new one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

public abstract class DialogHangsShowingChannelBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView hangsContainer;

  /**
   * _localFieldCount is how many observable slots the base class reserves; the concrete
   * implementation passes 0 because nothing here is observed.
   */
  protected DialogHangsShowingChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitle, RecyclerView hangsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.hangsContainer = hangsContainer;
  }

  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ViewDataBinding uses to build the matching implementation, so the cast
    // to this type holds for this layout.
    return ViewDataBinding.<DialogHangsShowingChannelBinding>inflateInternal(inflater, R.layout.dialog_hangs_showing_channel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is inflated detached; the caller must add the root
    // to a hierarchy itself.
    return ViewDataBinding.<DialogHangsShowingChannelBinding>inflateInternal(inflater, R.layout.dialog_hangs_showing_channel, null, false, component);
  }

  public static DialogHangsShowingChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHangsShowingChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from dialog_hangs_showing_channel, since the lookup is keyed
    // by that layout id.
    return (DialogHangsShowingChannelBinding)bind(component, view, R.layout.dialog_hangs_showing_channel);
  }
}
