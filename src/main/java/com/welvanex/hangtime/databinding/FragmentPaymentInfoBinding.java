/*
 * Typed access to the fragment_payment_info layout: billing address inputs, a card entry widget,
 * action buttons and an included progress bar, each held as a public final field filled once by
 * the constructor. The binding also carries a PaymentInfoViewModel as a bindable variable, stored
 * in mViewModel, and setting it is left to a concrete subclass. The static inflate overloads
 * supply DataBindingUtil's default component when none is given and inflate through
 * ViewDataBinding.inflateInternal. bind wraps a view already inflated from the layout.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoViewModel;
import com.welvanex.hangtime.view.TextInputLayoutWithValidation;
import com.stripe.android.view.CardInputWidget;

public abstract class FragmentPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressContainerMl;

  /**
   * A ConstraintLayout Barrier, which positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Most billing inputs come in pairs: a TextInputEditText and a TextInputLayoutWithValidation
   * exposed next to it. billingEmptyText stands alone.
   */
  @NonNull
  public final TextInputEditText billing1EditText;

  @NonNull
  public final TextInputLayoutWithValidation billing1InputLayout;

  @NonNull
  public final TextInputEditText billing2EditText;

  @NonNull
  public final TextInputLayoutWithValidation billing2InputLayout;

  @NonNull
  public final TextInputEditText billingCityEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingCityInputLayout;

  /**
   * The country is exposed both as an AppCompatSpinner and as a text field with its own layout.
   */
  @NonNull
  public final AppCompatSpinner billingCountryDropDown;

  @NonNull
  public final TextInputEditText billingCountryEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingCountryInputLayout;

  @NonNull
  public final TextInputEditText billingEmptyText;

  @NonNull
  public final TextInputEditText billingFirstNameEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingFirstNameInputLayout;

  @NonNull
  public final TextInputEditText billingLastNameEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingLastNameInputLayout;

  /**
   * Postal code and zip code each have their own layout and text field, and so do region and
   * state.
   */
  @NonNull
  public final TextInputLayoutWithValidation billingPostalCodeLayout;

  @NonNull
  public final TextInputEditText billingPostalCodeText;

  @NonNull
  public final TextInputEditText billingRegionEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingRegionLayout;

  @NonNull
  public final AppCompatSpinner billingStateDropDown;

  @NonNull
  public final TextInputLayoutWithValidation billingStateDropDownInputLayout;

  @NonNull
  public final TextInputEditText billingZipCodeEditText;

  @NonNull
  public final TextInputLayoutWithValidation billingZipCodeInputLayout;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView cancelChangeCardBtn;

  /**
   * Card entry widget from the Stripe Android library.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final TextView changeCardBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView deleteBillingInfoBtn;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView pageHeader;

  /**
   * Binding of the included progress bar layout rather than a plain view; reach its views through
   * it.
   */
  @NonNull
  public final ConcertProgressBarBinding progressBarLayout;

  @NonNull
  public final TextView savedCardLbl;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView stripeLogo;

  @Bindable
  protected PaymentInfoViewModel mViewModel;

  /**
   * Parameters follow the field order, and the assignments copy each reference unchanged into its
   * final field.
   */
  protected FragmentPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addressContainerMl, Barrier barrier,
      TextInputEditText billing1EditText, TextInputLayoutWithValidation billing1InputLayout,
      TextInputEditText billing2EditText, TextInputLayoutWithValidation billing2InputLayout,
      TextInputEditText billingCityEditText, TextInputLayoutWithValidation billingCityInputLayout,
      AppCompatSpinner billingCountryDropDown, TextInputEditText billingCountryEditText,
      TextInputLayoutWithValidation billingCountryInputLayout,
      TextInputEditText billingEmptyText, TextInputEditText billingFirstNameEditText,
      TextInputLayoutWithValidation billingFirstNameInputLayout,
      TextInputEditText billingLastNameEditText,
      TextInputLayoutWithValidation billingLastNameInputLayout,
      TextInputLayoutWithValidation billingPostalCodeLayout,
      TextInputEditText billingPostalCodeText, TextInputEditText billingRegionEditText,
      TextInputLayoutWithValidation billingRegionLayout,
      AppCompatSpinner billingStateDropDown,
      TextInputLayoutWithValidation billingStateDropDownInputLayout,
      TextInputEditText billingZipCodeEditText,
      TextInputLayoutWithValidation billingZipCodeInputLayout, LinearLayout btnContainer,
      Button cancel, TextView cancelChangeCardBtn, CardInputWidget cardInputWidget,
      TextView changeCardBtn, ImageView closeBtn, Button confirm, TextView deleteBillingInfoBtn,
      ConstraintLayout mainContainer, TextView pageHeader,
      ConcertProgressBarBinding progressBarLayout, TextView savedCardLbl, ScrollView scrollContainer,
      ImageView stripeLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainerMl = addressContainerMl;
    this.barrier = barrier;
    this.billing1EditText = billing1EditText;
    this.billing1InputLayout = billing1InputLayout;
    this.billing2EditText = billing2EditText;
    this.billing2InputLayout = billing2InputLayout;
    this.billingCityEditText = billingCityEditText;
    this.billingCityInputLayout = billingCityInputLayout;
    this.billingCountryDropDown = billingCountryDropDown;
    this.billingCountryEditText = billingCountryEditText;
    this.billingCountryInputLayout = billingCountryInputLayout;
    this.billingEmptyText = billingEmptyText;
    this.billingFirstNameEditText = billingFirstNameEditText;
    this.billingFirstNameInputLayout = billingFirstNameInputLayout;
    this.billingLastNameEditText = billingLastNameEditText;
    this.billingLastNameInputLayout = billingLastNameInputLayout;
    this.billingPostalCodeLayout = billingPostalCodeLayout;
    this.billingPostalCodeText = billingPostalCodeText;
    this.billingRegionEditText = billingRegionEditText;
    this.billingRegionLayout = billingRegionLayout;
    this.billingStateDropDown = billingStateDropDown;
    this.billingStateDropDownInputLayout = billingStateDropDownInputLayout;
    this.billingZipCodeEditText = billingZipCodeEditText;
    this.billingZipCodeInputLayout = billingZipCodeInputLayout;
    this.btnContainer = btnContainer;
    this.cancel = cancel;
    this.cancelChangeCardBtn = cancelChangeCardBtn;
    this.cardInputWidget = cardInputWidget;
    this.changeCardBtn = changeCardBtn;
    this.closeBtn = closeBtn;
    this.confirm = confirm;
    this.deleteBillingInfoBtn = deleteBillingInfoBtn;
    this.mainContainer = mainContainer;
    this.pageHeader = pageHeader;
    this.progressBarLayout = progressBarLayout;
    this.savedCardLbl = savedCardLbl;
    this.scrollContainer = scrollContainer;
    this.stripeLogo = stripeLogo;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and when the views are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable PaymentInfoViewModel viewModel);

  @Nullable
  public PaymentInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_payment_info; with attachToRoot false, root only lends its layout params.
    return ViewDataBinding.<FragmentPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_payment_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_payment_info, null, false, component);
  }

  public static FragmentPaymentInfoBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so view should be the root of a
    // fragment_payment_info tree.
    return (FragmentPaymentInfoBinding)bind(component, view, R.layout.fragment_payment_info);
  }
}
