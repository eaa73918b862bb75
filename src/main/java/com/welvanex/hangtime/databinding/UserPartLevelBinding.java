/*
 * Holds typed references to the views of the user_part_level layout, along with a bindable
 * UserViewModel. The views are text views for the current level, next level and points, plus a
 * progress bar. The inflate overloads build the binding from that layout and bind wraps an
 * existing view, all through ViewDataBinding with the same layout id. The views are supplied once
 * to the protected constructor, and setViewModel is left for a subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public abstract class UserPartLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView userLevelCurrent;

  @NonNull
  public final TextView userLevelNext;

  @NonNull
  public final TextView userLevelPoints;

  @NonNull
  public final ProgressBar userLevelProgress;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel hands back this field.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots; each view lands in
   * a final field.
   */
  protected UserPartLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userLevelCurrent, TextView userLevelNext, TextView userLevelPoints,
      ProgressBar userLevelProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userLevelCurrent = userLevelCurrent;
    this.userLevelNext = userLevelNext;
    this.userLevelPoints = userLevelPoints;
    this.userLevelProgress = userLevelProgress;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is the non-deprecated path to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPartLevelBinding>inflateInternal(inflater, R.layout.user_part_level, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<UserPartLevelBinding>inflateInternal(inflater, R.layout.user_part_level, null, false, component);
  }

  public static UserPartLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPartLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserPartLevelBinding)bind(component, view, R.layout.user_part_level);
  }
}
