/*
 * Declares the view holder for the user bottom sheet layout, exposing its circular avatar image
 * and its LinearLayout content container, plus a nullable UserViewModel slot. The inflate
 * overloads create the tree from R.layout.bottom_sheet_user, and the bind overloads wrap an
 * existing one. Overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BottomSheetUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView bottomSheetUserAvatar;

  @NonNull
  public final LinearLayout userBottomSheetContent;

  /**
   * Holds whatever setViewModel stores, and is returned by getViewModel. It stays null until a
   * subclass stores a view model.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The subclass passes the two views in alphabetical order: avatar first, then content.
   */
  protected BottomSheetUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView bottomSheetUserAvatar, LinearLayout userBottomSheetContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetUserAvatar = bottomSheetUserAvatar;
    this.userBottomSheetContent = userBottomSheetContent;
  }

  /**
   * Left abstract, so the concrete binding decides what assigning a UserViewModel triggers.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Deprecated @Nullable Object component) {
    // Inflates the bottom sheet layout resource and casts the result to this binding type.
    return ViewDataBinding.<BottomSheetUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_user, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout parameters.
    return ViewDataBinding.<BottomSheetUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_user, null, false, component);
  }

  public static BottomSheetUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetUserBinding bind(@NonNull View view,
      @Deprecated @Nullable Object component) {
    // Wraps an already inflated view, relying on it coming from the bottom sheet layout for the
    // cast.
    return (BottomSheetUserBinding)bind(component, view, R.layout.bottom_sheet_user);
  }
}
