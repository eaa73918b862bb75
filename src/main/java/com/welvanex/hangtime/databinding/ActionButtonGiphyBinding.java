/*
 * Typed binding for the action_button_giphy layout that exposes its image view and prefix text
 * view as final fields. The overloads without a component pass DataBindingUtil's default component
 * on to the deprecated overloads that take one. Those then call ViewDataBinding's internal inflate
 * or bind with this layout id, and the data binding library picks the concrete subclass to return.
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
public abstract class ActionButtonGiphyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  /**
   * Called by the generated subclass with the views it found in the inflated tree;
   * _localFieldCount is the number of observed fields, which that subclass sets to 0.
   */
  protected ActionButtonGiphyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
  }

  @NonNull
  public static ActionButtonGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set app-wide through DataBindingUtil and may be null
    // if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_giphy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ActionButtonGiphyBinding>inflateInternal(inflater, R.layout.action_button_giphy, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_giphy, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no parent layout params and stays detached.
    return ViewDataBinding.<ActionButtonGiphyBinding>inflateInternal(inflater, R.layout.action_button_giphy, null, false, component);
  }

  @NonNull
  public static ActionButtonGiphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast holds because the layout id selects
    // this binding type.
    return (ActionButtonGiphyBinding) bind(component, view, R.layout.action_button_giphy);
  }
}
