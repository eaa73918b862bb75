/*
 * Binds the list_item_hang_channel_list_info layout to two TextView references and gives callers
 * typed inflate and bind entry points for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind.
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

import com.welvanex.hangtime.R;

/**
 * Holds direct references to the layout's views and declares no bindable variable, so callers work
 * with the views themselves.
 */
public abstract class ListItemHangChannelListInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView hangChannelInfo;

  /**
   * Stores views the subclass has already looked up, and _localFieldCount tells the base class how
   * many observable slots to track.
   */
  protected ListItemHangChannelListInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView channelTitle, TextView hangChannelInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTitle = channelTitle;
    this.hangChannelInfo = hangChannelInfo;
  }

  @NonNull
  public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, so any adapters registered there still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHangChannelListInfoBinding>inflateInternal(inflater, R.layout.list_item_hang_channel_list_info, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached from any parent.
    return ViewDataBinding.<ListItemHangChannelListInfoBinding>inflateInternal(inflater, R.layout.list_item_hang_channel_list_info, null, false, component);
  }

  public static ListItemHangChannelListInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHangChannelListInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ListItemHangChannelListInfoBinding)bind(component, view, R.layout.list_item_hang_channel_list_info);
  }
}
