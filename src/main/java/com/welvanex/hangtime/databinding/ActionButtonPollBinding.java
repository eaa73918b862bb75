/*
 * Typed binding for the action_button_poll layout, exposing its image view and prefix text view as
 * final fields. Overloads that omit the component hand DataBindingUtil's default component to the
 * deprecated overloads that take it. Those call ViewDataBinding's internal inflate or bind with
 * this layout id, and the library returns the matching concrete subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

@SuppressWarnings("unused")
public abstract class ActionButtonPollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  /**
   * Receives from the generated subclass the views found in the inflated tree; _localFieldCount is
   * the observed field count, passed as 0 there.
   */
  protected ActionButtonPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
  }

  @NonNull
  public static ActionButtonPollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is the app-wide one from DataBindingUtil and is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_poll, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonPollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent contributes only layout params and does not receive the
    // inflated root.
    return ViewDataBinding.<ActionButtonPollBinding>inflateInternal(inflater, R.layout.action_button_poll, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_poll, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so it carries no parent layout params.
    return ViewDataBinding.<ActionButtonPollBinding>inflateInternal(inflater, R.layout.action_button_poll, null, false, component);
  }

  @NonNull
  public static ActionButtonPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonPollBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; its layout id ensures the cast succeeds.
    return (ActionButtonPollBinding)bind(component, view, R.layout.action_button_poll);
  }
}
