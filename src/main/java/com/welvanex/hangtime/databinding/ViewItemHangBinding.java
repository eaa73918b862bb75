/*
 * Holds typed references to the views of the view_item_hang layout (circular avatar, two avatar
 * background views, container, join button and name text) together with the bound HangViewModel.
 * It also offers static ways to inflate that layout or to wrap a view already inflated from it.
 * Each inflate and bind overload ends in a ViewDataBinding helper given R.layout.view_item_hang,
 * and that helper returns the concrete subclass. setViewModel is left to the subclass, while
 * getViewModel simply returns the stored field.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.HangViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemHangBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView hangItemAvatar;

  @NonNull
  public final View hangItemAvatarBg1;

  @NonNull
  public final View hangItemAvatarBg2;

  @NonNull
  public final ConstraintLayout hangItemContainer;

  @NonNull
  public final Button hangItemJoinButton;

  @NonNull
  public final TextView hangItemName;

  @Bindable
  protected HangViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed objects that the base class keeps; the subclass
   * passes 1, for the view model.
   */
  protected ViewItemHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView hangItemAvatar, View hangItemAvatarBg1, View hangItemAvatarBg2,
      ConstraintLayout hangItemContainer, Button hangItemJoinButton, TextView hangItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangItemAvatar = hangItemAvatar;
    this.hangItemAvatarBg1 = hangItemAvatarBg1;
    this.hangItemAvatarBg2 = hangItemAvatarBg2;
    this.hangItemContainer = hangItemContainer;
    this.hangItemJoinButton = hangItemJoinButton;
    this.hangItemName = hangItemName;
  }

  public abstract void setViewModel(@Nullable HangViewModel viewModel);

  @Nullable
  public HangViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the row is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemHangBinding>inflateInternal(inflater, R.layout.view_item_hang, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ViewItemHangBinding>inflateInternal(inflater, R.layout.view_item_hang, null, false, component);
  }

  public static ViewItemHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemHangBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_item_hang layout, and the helper's result is cast to
    // this type.
    return (ViewItemHangBinding)bind(component, view, R.layout.view_item_hang);
  }
}
