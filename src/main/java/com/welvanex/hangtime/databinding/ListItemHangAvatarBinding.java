/*
 * Declares the hang-avatar list item binding: public references to the circular avatar image, the
 * userAvatarHasRemnote image, the container and the name text, plus a bindable AvatarViewModel
 * slot. Static factories inflate list_item_hang_avatar or bind an existing view. The constructor
 * only stores views handed in by a subclass, and setViewModel is left abstract for it.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ListItemHangAvatarBinding extends androidx.databinding.ViewDataBinding {
  // views

  @NonNull public final de.hdodenhof.circleimageview.CircleImageView userAvatar;

  @NonNull public final android.widget.ImageView userAvatarHasRemnote;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout userItemContainer;

  @NonNull public final android.widget.TextView userName;



  // variables
  @Bindable protected com.welvanex.hangtime.viewmodel.AvatarViewModel mViewModel;

  // methods
  public abstract void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarViewModel ViewModel);

  /**
   * Returns the AvatarViewModel last set, or null before any.
   */
  @Nullable
  public com.welvanex.hangtime.viewmodel.AvatarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A subclass must pass the four views in this order. localFieldCount sizes the superclass's
   * table of observed objects.
   */
  protected ListItemHangAvatarBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
    , @NonNull de.hdodenhof.circleimageview.CircleImageView userAvatar
    , @NonNull android.widget.ImageView userAvatarHasRemnote
    , @NonNull androidx.constraintlayout.widget.ConstraintLayout userItemContainer
    , @NonNull android.widget.TextView userName
  ) {
    super(bindingComponent, root, localFieldCount);
    this.userAvatar = userAvatar;
    this.userAvatarHasRemnote = userAvatarHasRemnote;
    this.userItemContainer = userItemContainer;
    this.userName = userName;
  }

  /**
   * With the default component. attachToRoot true adds the row to root; otherwise root, which may
   * be null, only supplies layout parameters.
   */
  @NonNull
  public static ListItemHangAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemHangAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ListItemHangAvatarBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.list_item_hang_avatar, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ListItemHangAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemHangAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ListItemHangAvatarBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.list_item_hang_avatar, null, false, component);
  }
  /**
   * Attaches a binding to a view already inflated from list_item_hang_avatar and casts the result
   * to this type.
   */
  @NonNull
  public static ListItemHangAvatarBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemHangAvatarBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
    return (ListItemHangAvatarBinding)bind(component, view, com.welvanex.hangtime.R.layout.list_item_hang_avatar);
  }
}
