/*
 * Exposes fragment_channel_item together with the ChannelsViewModel that its layout reads; there
 * are no view fields. A subclass stores the model through the abstract setViewModel, and
 * getViewModel returns it. Every inflate and bind overload resolves R.layout.fragment_channel_item
 * through ViewDataBinding, and the overloads without a component use DataBindingUtil's default.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel;

/**
 * Holds the views of fragment_channel_item that have an id, and the ChannelsViewModel the layout reads.
 */
public abstract class FragmentChannelItemBinding extends ViewDataBinding {
  @Bindable
  protected ChannelsViewModel mViewModel;

  /**
   * Only the local field count is passed on, because there are no views to store.
   */
  protected FragmentChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation decides how the model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable ChannelsViewModel viewModel);

  @Nullable
  public ChannelsViewModel getViewModel() {
    // Returns the last model set, or null before any call to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot parameters carry their LayoutInflater meaning for this layout.
    return ViewDataBinding.<FragmentChannelItemBinding>inflateInternal(inflater, R.layout.fragment_channel_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentChannelItemBinding>inflateInternal(inflater, R.layout.fragment_channel_item, null, false, component);
  }

  public static FragmentChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_channel_item, because the result is cast
    // to this type.
    return (FragmentChannelItemBinding)bind(component, view, R.layout.fragment_channel_item);
  }
}
