/*
 * Declares the typed binding for the hang-notification list item layout. It holds final references
 * to four views of that layout, plus the bound HangNotifViewModel, and offers static inflate and
 * bind entry points. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_item_notif_hang, and every bind overload ends in the inherited bind with the same
 * layout, so callers receive this abstract type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemNotifHangBinding extends ViewDataBinding {
  @NonNull
  public final TextView friendAcceptedItemName;

  @NonNull
  public final CircleImageView hangItemAvatar;

  @NonNull
  public final LinearLayout hangItemContainer;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it, and it stays null until
   * a model is set.
   */
  @Bindable
  protected HangNotifViewModel mViewModel;

  protected ViewItemNotifHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView friendAcceptedItemName, CircleImageView hangItemAvatar, LinearLayout hangItemContainer,
      ImageView userFragmentLevelBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAcceptedItemName = friendAcceptedItemName;
    this.hangItemAvatar = hangItemAvatar;
    this.hangItemContainer = hangItemContainer;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
  }

  /**
   * The subclass in this package implements this: it stores the model, registers it for change
   * notices and schedules a rebind; null is accepted and clears the row on the next pass.
   */
  public abstract void setViewModel(@Nullable HangNotifViewModel viewModel);

  @Nullable
  public HangNotifViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is also added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewItemNotifHangBinding>inflateInternal(inflater, R.layout.view_item_notif_hang, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ViewItemNotifHangBinding>inflateInternal(inflater, R.layout.view_item_notif_hang, null, false, component);
  }

  public static ViewItemNotifHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemNotifHangBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating a new one; the cast expects the
    // view to come from view_item_notif_hang.
    return (ViewItemNotifHangBinding)bind(component, view, R.layout.view_item_notif_hang);
  }
}
