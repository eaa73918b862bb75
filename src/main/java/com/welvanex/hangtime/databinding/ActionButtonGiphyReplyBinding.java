/*
 * Typed binding for the action_button_giphy_reply layout, exposing its image view and prefix text
 * view as final fields. The overloads without a component pass DataBindingUtil's default component
 * on to the deprecated overloads that take one. Those call ViewDataBinding's internal inflate or
 * bind with this layout id, and the data binding library chooses the concrete subclass returned.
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
public abstract class ActionButtonGiphyReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  /**
   * Invoked by the generated subclass with the views it located in the inflated tree;
   * _localFieldCount counts observed fields and that subclass passes 0.
   */
  protected ActionButtonGiphyReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonImage, TextView buttonPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
  }

  @NonNull
  public static ActionButtonGiphyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil's app-wide setting and is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_giphy_reply, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent only provides layout params; the inflated root is not
    // added to it.
    return ViewDataBinding.<ActionButtonGiphyReplyBinding>inflateInternal(inflater, R.layout.action_button_giphy_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonGiphyReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_button_giphy_reply, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root has no parent layout params and is left detached.
    return ViewDataBinding.<ActionButtonGiphyReplyBinding>inflateInternal(inflater, R.layout.action_button_giphy_reply, null, false, component);
  }

  @NonNull
  public static ActionButtonGiphyReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActionButtonGiphyReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id guarantees the cast to this
    // binding type.
    return (ActionButtonGiphyReplyBinding)bind(component, view, R.layout.action_button_giphy_reply);
  }
}
