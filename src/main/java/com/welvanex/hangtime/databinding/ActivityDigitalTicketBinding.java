/*
 * Declares the typed view fields and the view-model slot for the digital ticket layout, plus
 * static factories that create a binding. A binding is made either by inflating
 * R.layout.activity_digital_ticket or by attaching to an already inflated view. Every factory ends
 * in ViewDataBinding.inflateInternal or bind, which return the concrete subclass built over these
 * views; setViewModel and the binding logic are left to that subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;

public abstract class ActivityDigitalTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button activityMoreInfo;

  @NonNull
  public final FrameLayout activityTicketBg;

  @NonNull
  public final Button activityTicketButton;

  @NonNull
  public final TextView activityTicketDesc;

  @NonNull
  public final TextInputEditText activityTicketEmail;

  @NonNull
  public final TextView activityTicketError;

  @NonNull
  public final ImageView activityTicketExitButton;

  @NonNull
  public final TextView activityTicketTitle;

  @NonNull
  public final TextInputEditText activityTicketToken;

  /**
   * Holds the current view model. A subclass writes it in setViewModel and getViewModel returns
   * it; it is null until one is set.
   */
  @Bindable
  protected DigitalTicketViewModel mViewModel;

  /**
   * Stores each view as given. The parameter order is fixed, so a subclass must pass its views in
   * exactly this order. _localFieldCount tells the base class how many observables the subclass
   * may register.
   */
  protected ActivityDigitalTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityMoreInfo, FrameLayout activityTicketBg, Button activityTicketButton,
      TextView activityTicketDesc, TextInputEditText activityTicketEmail,
      TextView activityTicketError, ImageView activityTicketExitButton,
      TextView activityTicketTitle, TextInputEditText activityTicketToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMoreInfo = activityMoreInfo;
    this.activityTicketBg = activityTicketBg;
    this.activityTicketButton = activityTicketButton;
    this.activityTicketDesc = activityTicketDesc;
    this.activityTicketEmail = activityTicketEmail;
    this.activityTicketError = activityTicketError;
    this.activityTicketExitButton = activityTicketExitButton;
    this.activityTicketTitle = activityTicketTitle;
    this.activityTicketToken = activityTicketToken;
  }

  public abstract void setViewModel(@Nullable DigitalTicketViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null.
   */
  @Nullable
  public DigitalTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot unchanged to inflateInternal together with this layout's
    // resource id.
    return ViewDataBinding.<ActivityDigitalTicketBinding>inflateInternal(inflater, R.layout.activity_digital_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ActivityDigitalTicketBinding>inflateInternal(inflater, R.layout.activity_digital_ticket, null, false, component);
  }

  public static ActivityDigitalTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view; the cast holds only if that view was inflated from
    // activity_digital_ticket.
    return (ActivityDigitalTicketBinding)bind(component, view, R.layout.activity_digital_ticket);
  }
}
