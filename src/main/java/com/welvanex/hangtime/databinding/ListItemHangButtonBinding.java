/*
 * Declares the typed binding for the list_item_hang_button layout, through which callers create a
 * binding and give it a HangViewModel. The static inflate overloads build the views from a
 * LayoutInflater, and the bind overloads attach to a view that is already inflated. The shorter
 * overloads pass DataBindingUtil's default component on to the overloads that take one, and those
 * hand this layout id to ViewDataBinding. The concrete subclass implements setViewModel and writes
 * mViewModel, which getViewModel reads back.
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
import com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel;

/**
 * Holds the views of list_item_hang_button that have an id, and the HangViewModel the layout reads.
 */
public abstract class ListItemHangButtonBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read both by getViewModel and by the subclass when
   * it binds or handles a tap.
   */
  @Bindable
  protected HangViewModel mViewModel;

  protected ListItemHangButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HangViewModel viewModel);

  @Nullable
  public HangViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. When attachToRoot is true, root becomes the parent; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<ListItemHangButtonBinding>inflateInternal(inflater, R.layout.list_item_hang_button, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ListItemHangButtonBinding>inflateInternal(inflater, R.layout.list_item_hang_button, null, false, component);
  }

  public static ListItemHangButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHangButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_hang_button.
    return (ListItemHangButtonBinding)bind(component, view, R.layout.list_item_hang_button);
  }
}
