/*
 * Abstract binding for a concert-ticket row with five views: an outer FrameLayout, a CardView
 * container, and title, subtitle and price TextViews. It declares no bindable variables, so
 * callers set the text on the views directly. Every inflate and bind overload ends in
 * R.layout.list_item_concert_ticket. The short forms add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms that take a component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class ListItemConcertTicketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The arguments are positional; because three of them are TextViews, swapping two of those would
   * still compile but would bind the wrong views.
   */
  protected ListItemConcertTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bg, CardView itemContainer, TextView price,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.itemContainer = itemContainer;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ListItemConcertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConcertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the row and, when attachToRoot is true, also becomes its
    // parent.
    return ViewDataBinding.<ListItemConcertTicketBinding>inflateInternal(inflater, R.layout.list_item_concert_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConcertTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConcertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row, so the caller adds it to a
    // container itself.
    return ViewDataBinding.<ListItemConcertTicketBinding>inflateInternal(inflater, R.layout.list_item_concert_ticket, null, false, component);
  }

  @NonNull
  public static ListItemConcertTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConcertTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects that view to come from this layout.
    return (ListItemConcertTicketBinding)bind(component, view, R.layout.list_item_concert_ticket);
  }
}
