/*
 * Defines the typed handle for the user-options layout: four button fields, a bindable
 * UserViewModel, and static factories that either inflate the layout or attach to a view that
 * already holds it. Every factory ends in the library's inflateInternal or bind with this layout
 * id. The concrete subclass supplies setViewModel and the work of pushing model values into the
 * buttons.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public abstract class FragmentUserOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button userOptionsCancel;

  @NonNull
  public final Button userOptionsInvite;

  @NonNull
  public final Button userOptionsRemove;

  @NonNull
  public final Button userOptionsReport;

  /**
   * Only the subclass's setViewModel writes this field, so it stays null until then; getViewModel
   * returns it as is.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects to track, and the subclass
   * must pass the buttons in exactly this order.
   */
  protected FragmentUserOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button userOptionsCancel, Button userOptionsInvite, Button userOptionsRemove,
      Button userOptionsReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userOptionsCancel = userOptionsCancel;
    this.userOptionsInvite = userOptionsInvite;
    this.userOptionsRemove = userOptionsRemove;
    this.userOptionsReport = userOptionsReport;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers without custom adapters can avoid the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_user_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_user_options, null, false, component);
  }

  public static FragmentUserOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_user_options layout, because the layout id picks
    // which binding is created before the cast.
    return (FragmentUserOptionsBinding)bind(component, view, R.layout.fragment_user_options);
  }
}
