/*
 * Gives ppv_chat_default_list_item a typed binding that holds its one TextView, passed in by a
 * subclass and kept as a public final field. Every inflate overload ends in inflateInternal with
 * R.layout.ppv_chat_default_list_item, and every bind overload ends in ViewDataBinding.bind. The
 * overloads that take no component fill in DataBindingUtil's default one.
 * PpvChatDefaultListItemBindingImpl extends it and supplies the TextView from mapping slot 1.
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
 * Binding for ppv_chat_default_list_item, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvChatDefaultListItemBinding extends ViewDataBinding {
  /**
   * Set once at construction; if chat_msg in the layout is no longer a TextView, the subclass's
   * cast fails.
   */
  @NonNull
  public final TextView chatMsg;

  protected PpvChatDefaultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMsg = chatMsg;
  }

  @NonNull
  public static PpvChatDefaultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatDefaultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvChatDefaultListItemBinding>inflateInternal(inflater, R.layout.ppv_chat_default_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PpvChatDefaultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatDefaultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvChatDefaultListItemBinding>inflateInternal(inflater, R.layout.ppv_chat_default_list_item, null, false, component);
  }

  public static PpvChatDefaultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvChatDefaultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return (PpvChatDefaultListItemBinding)bind(component, view, R.layout.ppv_chat_default_list_item);
  }
}
