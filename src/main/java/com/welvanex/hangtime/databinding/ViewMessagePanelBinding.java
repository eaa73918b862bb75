/*
 * Holds the image, message text and try-again button of the message panel layout and offers static
 * inflate and bind entry points. The layout has no variables, so there is no view-model property.
 * The overloads without a component fall through to the deprecated ones with DataBindingUtil's
 * default component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class ViewMessagePanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messagePanelImage;

  @NonNull
  public final TextView messagePanelText;

  @NonNull
  public final Button messagePanelTryAgainButton;

  protected ViewMessagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messagePanelImage, TextView messagePanelText, Button messagePanelTryAgainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messagePanelImage = messagePanelImage;
    this.messagePanelText = messagePanelText;
    this.messagePanelTryAgainButton = messagePanelTryAgainButton;
  }

  @NonNull
  public static ViewMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMessagePanelBinding>inflateInternal(inflater, R.layout.view_message_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMessagePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMessagePanelBinding>inflateInternal(inflater, R.layout.view_message_panel, null, false, component);
  }

  /**
   * Wraps an existing view_message_panel view rather than inflating one. With no bound variables,
   * the public fields are the only way to reach the panel's content.
   */
  public static ViewMessagePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMessagePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type.
    return (ViewMessagePanelBinding)bind(component, view, R.layout.view_message_panel);
  }
}
