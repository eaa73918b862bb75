/*
 * Declares the hang row binding: the one view with an id, hangImage, plus the HangViewModel that
 * the layout reads, and the inflate and bind factories for R.layout.list_item_hang. The concrete
 * subclass implements setViewModel, which stores the model in mViewModel, registers for the
 * model's changes and schedules a rebind.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel;

/**
 * Holds the views of list_item_hang that have an id, and the HangViewModel the layout reads.
 */
public abstract class ListItemHangBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hangImage;

  @Bindable
  protected HangViewModel mViewModel;

  protected ListItemHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hangImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangImage = hangImage;
  }

  /**
   * Implementations must also set mViewModel, because getViewModel reads that field.
   */
  public abstract void setViewModel(@Nullable HangViewModel viewModel);

  @Nullable
  public HangViewModel getViewModel() {
    // Returns null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHangBinding>inflateInternal(inflater, R.layout.list_item_hang, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemHangBinding>inflateInternal(inflater, R.layout.list_item_hang, null, false, component);
  }

  public static ListItemHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHangBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemHangBinding)bind(component, view, R.layout.list_item_hang);
  }
}
