/*
 * Abstract binding type for the view_item_avatar layout. It exposes the circular avatar image and
 * its RelativeLayout container, and it holds an AvatarViewModel variable. The inflate overloads
 * route to inflateInternal with the layout id, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component use DataBindingUtil's default component, and the
 * subclass implements setViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.AvatarViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView userItemAvatar;

  @NonNull
  public final RelativeLayout userItemContainer;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected AvatarViewModel mViewModel;

  /**
   * The views arrive already resolved from the subclass and are assigned once to final fields.
   */
  protected ViewItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userItemAvatar, RelativeLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemAvatar = userItemAvatar;
    this.userItemContainer = userItemContainer;
  }

  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the item is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemAvatarBinding>inflateInternal(inflater, R.layout.view_item_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return ViewDataBinding.<ViewItemAvatarBinding>inflateInternal(inflater, R.layout.view_item_avatar, null, false, component);
  }

  public static ViewItemAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ViewItemAvatarBinding)bind(component, view, R.layout.view_item_avatar);
  }
}
