/*
 * Exposes the six views of dialog_buy_ticket that have ids, plus the
 * ConcertBuyTicketDialogViewModel the layout declares. Those views are the container, the title
 * and subtitle texts, the ticket RecyclerView, the progress bar and the error text. The view model
 * is held in the @Bindable mViewModel field, written by the abstract setViewModel the
 * implementation supplies and read back with getViewModel. The inflate and bind factories all
 * resolve to R.layout.dialog_buy_ticket, adding DataBindingUtil's default component where the
 * caller gives none.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.main.concert.concerts.ConcertBuyTicketDialogViewModel;

/**
 * Holds the views of dialog_buy_ticket that have an id, and the ConcertBuyTicketDialogViewModel the layout reads.
 */
public abstract class DialogBuyTicketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RecyclerView ticketsContainer;

  @NonNull
  public final TextView title;

  @Bindable
  protected ConcertBuyTicketDialogViewModel mViewModel;

  /**
   * The view arguments arrive in alphabetical field order, not id order; the implementation picks
   * each one from its bindings array by slot.
   */
  protected DialogBuyTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      TextView errorMessage,
      ProgressBar progress,
      TextView subTitle,
      RecyclerView ticketsContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorMessage = errorMessage;
    this.progress = progress;
    this.subTitle = subTitle;
    this.ticketsContainer = ticketsContainer;
    this.title = title;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ConcertBuyTicketDialogViewModel viewModel);

  @Nullable
  public ConcertBuyTicketDialogViewModel getViewModel() {
    // Returns null until setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static DialogBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is attached to root.
    return ViewDataBinding.<DialogBuyTicketBinding>inflateInternal(inflater, R.layout.dialog_buy_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyTicketBinding>inflateInternal(inflater, R.layout.dialog_buy_ticket, null, false, component);
  }

  public static DialogBuyTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the superclass finds or creates for the view's layout.
    return (DialogBuyTicketBinding)bind(component, view, R.layout.dialog_buy_ticket);
  }
}
