/*
 * Declares the view handles for the cart list item layout and the static entry points that create
 * or attach a binding for it. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one. Those overloads inflate
 * R.layout.cart_list_item through ViewDataBinding, and bind does the same for a view that already
 * exists. The layout has no binding variable, so callers only read the six view fields.
 */
package com.welvanex.hangtime.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Silences lint's restricted-API check for the ViewDataBinding calls made in this class.
 */
@SuppressLint("RestrictedApi")
public abstract class CartListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  /**
   * The implementing subclass calls this with views it has already located; the local field count
   * is the number of objects it observes.
   */
  protected CartListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bg, TextView eventName, ImageView image, CardView itemContainer, TextView price,
      TextView quantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.eventName = eventName;
    this.image = image;
    this.itemContainer = itemContainer;
    this.price = price;
    this.quantity = quantity;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root, which may be null.
   */
  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartListItemBinding>inflateInternal(inflater, R.layout.cart_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to any view.
   */
  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartListItemBinding>inflateInternal(inflater, R.layout.cart_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from cart_list_item, using the default
   * component.
   */
  public static CartListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartListItemBinding)bind(component, view, R.layout.cart_list_item);
  }
}
