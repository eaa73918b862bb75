/*
 * Exposes the cart screen's views with an id, together with the binding of the included progress
 * bar. It also carries the CartViewModel that the layout reads. Static inflate and bind overloads
 * all resolve R.layout.fragment_cart through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default. A concrete subclass stores the model through
 * setViewModel and fills the final fields through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.cart.CartViewModel;

/**
 * Holds the views of fragment_cart that have an id, and the CartViewModel the layout reads.
 */
public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final RecyclerView cartItemsContainer;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView fees;

  /**
   * This is the binding of an included layout, not a plain view, so the views of the progress bar
   * are reached through it.
   */
  @NonNull
  public final ConcertProgressBarBinding progressBarLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView totalPrice;

  @Bindable
  protected CartViewModel mViewModel;

  /**
   * The arguments arrive already cast from the subclass's mapped slots, and each is stored once as
   * final.
   */
  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel,
      RecyclerView cartItemsContainer,
      Button confirm,
      TextView errorMessage,
      TextView fees,
      ConcertProgressBarBinding progressBarLayout,
      ScrollView scrollContainer,
      TextView shipping,
      TextView tax,
      TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cartItemsContainer = cartItemsContainer;
    this.confirm = confirm;
    this.errorMessage = errorMessage;
    this.fees = fees;
    this.progressBarLayout = progressBarLayout;
    this.scrollContainer = scrollContainer;
    this.shipping = shipping;
    this.tax = tax;
    this.totalPrice = totalPrice;
  }

  /**
   * The implementation stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  @Nullable
  public CartViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot parameters carry their LayoutInflater meaning for the inflated
    // fragment_cart layout.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent and the root is not attached.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, null, false, component);
  }

  public static FragmentCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_cart, because the result is cast to this
    // type.
    return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
  }
}
