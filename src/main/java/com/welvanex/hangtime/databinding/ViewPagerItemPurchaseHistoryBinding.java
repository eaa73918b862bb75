/*
 * Exposes the error message text and the orders RecyclerView of the purchase-history pager page,
 * with static inflate and bind entry points backed by ViewDataBinding. It declares no variables,
 * so the two public fields are the only handles to the page's content. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

public abstract class ViewPagerItemPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView ordersContainer;

  protected ViewPagerItemPurchaseHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, RecyclerView ordersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.ordersContainer = ordersContainer;
  }

  @NonNull
  public static ViewPagerItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerItemPurchaseHistoryBinding>inflateInternal(inflater, R.layout.view_pager_item_purchase_history, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPagerItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPagerItemPurchaseHistoryBinding>inflateInternal(inflater, R.layout.view_pager_item_purchase_history, null, false, component);
  }

  /**
   * Wraps an already inflated view_pager_item_purchase_history view instead of inflating a new
   * one.
   */
  public static ViewPagerItemPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerItemPurchaseHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type.
    return (ViewPagerItemPurchaseHistoryBinding)bind(component, view, R.layout.view_pager_item_purchase_history);
  }
}
