/*
 * Holds typed references to the views of the view_item_jumbotron_default_reply layout (background
 * image, container, overlay image, top spacer and message text) together with the bound
 * JumbotronBaseViewModel. It also gives static ways to inflate that layout or to wrap an existing
 * view of it. Every overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.view_item_jumbotron_default_reply. The subclass those helpers return decides how
 * setViewModel fills the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public abstract class ViewItemJumbotronDefaultReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final TextView tossText;

  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to the base class, which uses it to size its table of
   * observed objects.
   */
  protected ViewItemJumbotronDefaultReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ConstraintLayout giphyMessageContainer,
      ImageView overlayTransparency, View topSpacer, TextView tossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.giphyMessageContainer = giphyMessageContainer;
    this.overlayTransparency = overlayTransparency;
    this.topSpacer = topSpacer;
    this.tossText = tossText;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot controls whether the row is added to root
    // or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronDefaultReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is not yet in any
    // container.
    return ViewDataBinding.<ViewItemJumbotronDefaultReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_reply, null, false, component);
  }

  public static ViewItemJumbotronDefaultReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronDefaultReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the helper's result is cast to this type.
    return (ViewItemJumbotronDefaultReplyBinding)bind(component, view, R.layout.view_item_jumbotron_default_reply);
  }
}
