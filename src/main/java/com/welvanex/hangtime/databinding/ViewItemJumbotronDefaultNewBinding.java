/*
 * Holds typed references to the views of the view_item_jumbotron_default_new layout (author
 * avatar, author name, background image, container, toss-by text and toss text) together with the
 * bound JumbotronBaseViewModel. It also gives static ways to inflate that layout or to wrap an
 * existing view of it. Every overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.view_item_jumbotron_default_new, and those helpers return the concrete subclass that
 * implements setViewModel.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemJumbotronDefaultNewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final TextView jumbotronTossBy;

  @NonNull
  public final TextView tossText;

  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * The view references are assigned once here and never reassigned, so callers may keep them for
   * the binding's lifetime.
   */
  protected ViewItemJumbotronDefaultNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView authorAvatar, TextView authorName,
      ImageView backgroundImage, ConstraintLayout giphyMessageContainer, TextView jumbotronTossBy,
      TextView tossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.backgroundImage = backgroundImage;
    this.giphyMessageContainer = giphyMessageContainer;
    this.jumbotronTossBy = jumbotronTossBy;
    this.tossText = tossText;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated tree is added
    // to root or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronDefaultNewBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ViewItemJumbotronDefaultNewBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_new, null, false, component);
  }

  public static ViewItemJumbotronDefaultNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronDefaultNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the result is cast to this type.
    return (ViewItemJumbotronDefaultNewBinding)bind(component, view, R.layout.view_item_jumbotron_default_new);
  }
}
