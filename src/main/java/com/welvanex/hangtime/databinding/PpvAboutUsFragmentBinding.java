/*
 * Exposes the close_btn ImageView of ppv_about_us_fragment as a public final field and offers
 * typed inflate and bind entry points for that layout. The inflate overloads end in
 * inflateInternal with R.layout.ppv_about_us_fragment, and the bind overloads end in
 * ViewDataBinding.bind. The plain overloads supply DataBindingUtil's default component.
 * PpvAboutUsFragmentBindingImpl extends it and supplies the button from its mapped views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_about_us_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvAboutUsFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view mapped to R.id.close_btn.
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * Subclasses pass in the button they have already found; this class does no lookup itself.
   */
  protected PpvAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static PpvAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvAboutUsFragmentBinding>inflateInternal(inflater, R.layout.ppv_about_us_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached.
    return ViewDataBinding.<PpvAboutUsFragmentBinding>inflateInternal(inflater, R.layout.ppv_about_us_fragment, null, false, component);
  }

  public static PpvAboutUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvAboutUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvAboutUsFragmentBinding)bind(component, view, R.layout.ppv_about_us_fragment);
  }
}
