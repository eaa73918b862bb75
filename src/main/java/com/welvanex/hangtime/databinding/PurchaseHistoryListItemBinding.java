/*
 * Abstract binding for the purchase history list item layout. It exposes thirteen views with ids
 * (eleven text views, one image view and one button) as final fields assigned once by the
 * constructor. Its static factories inflate or bind this layout through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of purchase_history_list_item that have an id; the layout declares no variables.
 */
public abstract class PurchaseHistoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView fees;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView orderReturn;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final Button returnBtn;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLbl;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleInfo;

  @NonNull
  public final TextView totalPrice;

  /**
   * Parameters and fields run in alphabetical order of name, so a subclass must pass each layout
   * slot at its alphabetical position. For example, returnBtn is sixth here but slot 13 in the
   * Impl.
   */
  protected PurchaseHistoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fees,
      ImageView image,
      TextView info,
      TextView orderReturn,
      TextView orderTime,
      Button returnBtn,
      TextView shipping,
      TextView status,
      TextView statusLbl,
      TextView tax,
      TextView title,
      TextView titleInfo,
      TextView totalPrice) {
    // The fields are final, so they are set once here and never rebound. A view swapped into the
    // tree later would not show up in them.
    super(_bindingComponent, _root, _localFieldCount);
    this.fees = fees;
    this.image = image;
    this.info = info;
    this.orderReturn = orderReturn;
    this.orderTime = orderTime;
    this.returnBtn = returnBtn;
    this.shipping = shipping;
    this.status = status;
    this.statusLbl = statusLbl;
    this.tax = tax;
    this.title = title;
    this.titleInfo = titleInfo;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component; with attachToRoot false, the returned binding's root is
    // not yet inside root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PurchaseHistoryListItemBinding>inflateInternal(inflater, R.layout.purchase_history_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params take effect only once a parent adds the
    // view.
    return ViewDataBinding.<PurchaseHistoryListItemBinding>inflateInternal(inflater, R.layout.purchase_history_list_item, null, false, component);
  }

  public static PurchaseHistoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseHistoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build; the cast holds only for
    // views inflated from this layout.
    return (PurchaseHistoryListItemBinding)bind(component, view, R.layout.purchase_history_list_item);
  }
}
