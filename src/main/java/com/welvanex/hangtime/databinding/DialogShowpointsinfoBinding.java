/*
 * Holds typed references to the six views of the dialog_showpointsinfo layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each inflate
 * or bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated counterpart. That counterpart passes the fixed layout id to the
 * ViewDataBinding base class, whose concrete subclass fills the view fields through the protected
 * constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class DialogShowpointsinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exitpointspopup;

  @NonNull
  public final FrameLayout framelayoutNew;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecondShadow;

  @NonNull
  public final TextView textViewShadow;

  @NonNull
  public final TextView welcomeTxt;

  /**
   * Stores each view handed over by a subclass unchanged in its public final field;
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected DialogShowpointsinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exitpointspopup, FrameLayout framelayoutNew, TextView textView,
      TextView textViewSecondShadow, TextView textViewShadow, TextView welcomeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitpointspopup = exitpointspopup;
    this.framelayoutNew = framelayoutNew;
    this.textView = textView;
    this.textViewSecondShadow = textViewSecondShadow;
    this.textViewShadow = textViewShadow;
    this.welcomeTxt = welcomeTxt;
  }

  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the two-argument overload below, and each names
    // R.layout.dialog_showpointsinfo so the base class builds the binding that matches this
    // layout.
    return ViewDataBinding.<DialogShowpointsinfoBinding>inflateInternal(inflater, R.layout.dialog_showpointsinfo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view tree comes back unattached and no parent's
    // layout params are applied to its root.
    return ViewDataBinding.<DialogShowpointsinfoBinding>inflateInternal(inflater, R.layout.dialog_showpointsinfo, null, false, component);
  }

  public static DialogShowpointsinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowpointsinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_showpointsinfo, because the base
    // bind uses that layout id to choose which binding class to build.
    return (DialogShowpointsinfoBinding)bind(component, view, R.layout.dialog_showpointsinfo);
  }
}
