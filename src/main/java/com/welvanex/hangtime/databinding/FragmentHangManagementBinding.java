/*
 * Typed view holder for the fragment_hang_management layout, with four final view fields that the
 * constructor sets once. Its static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). FragmentHangManagementBindingImpl
 * extends this class and supplies the views from its bindings array.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

public abstract class FragmentHangManagementBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollingParentRecyclerView hangCategoryContainer;

  @NonNull
  public final TextView hangErrorMessage;

  @NonNull
  public final Button hangNewHangButton;

  @NonNull
  public final ProgressBar hangProgressBar;

  /**
   * _localFieldCount is the number of observable slots the subclass will register;
   * FragmentHangManagementBindingImpl passes 0.
   */
  protected FragmentHangManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollingParentRecyclerView hangCategoryContainer, TextView hangErrorMessage,
      Button hangNewHangButton, ProgressBar hangProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangCategoryContainer = hangCategoryContainer;
    this.hangErrorMessage = hangErrorMessage;
    this.hangNewHangButton = hangNewHangButton;
    this.hangProgressBar = hangProgressBar;
  }

  @NonNull
  public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHangManagementBinding>inflateInternal(inflater, R.layout.fragment_hang_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHangManagementBinding>inflateInternal(inflater, R.layout.fragment_hang_management, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_hang_management, using the default
   * component; the result is cast to this type.
   */
  public static FragmentHangManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHangManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHangManagementBinding)bind(component, view, R.layout.fragment_hang_management);
  }
}
