/*
 * Typed binding for the action_button_ugc layout with its image view and prefix text view as final
 * fields. Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Those delegate to ViewDataBinding's internal inflate or bind with this
 * layout id, and the data binding library decides which concrete subclass comes back.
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
public abstract class ActionButtonUgcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  /**
   * Called by the generated subclass with the views located after inflation; _localFieldCount is
   * the number of observed fields.
   */
  protected ActionButtonUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
  }

  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_ugc, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent serves only for layout params and the returned root
    // stays unattached.
    return ViewDataBinding.<ActionButtonUgcBinding>inflateInternal(inflater, R.layout.action_button_ugc, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_ugc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root receives no parent layout params.
    return ViewDataBinding.<ActionButtonUgcBinding>inflateInternal(inflater, R.layout.action_button_ugc, null, false, component);
  }

  @NonNull
  public static ActionButtonUgcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonUgcBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the layout id makes the cast to this type
    // hold.
    return (ActionButtonUgcBinding)bind(component, view, R.layout.action_button_ugc);
  }
}
