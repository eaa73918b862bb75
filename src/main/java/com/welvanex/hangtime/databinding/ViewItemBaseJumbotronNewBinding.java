/*
 * Abstract binding type for the view_item_base_jumbotron_new layout. It exposes the like buttons,
 * like count, reply button, sound on and sound off buttons, a plugin FrameLayout and a template
 * ConstraintLayout. It also holds a JumbotronBaseViewModel variable. The protected constructor
 * stores view references that a subclass resolves, and the subclass also implements setViewModel.
 * The static inflate and bind overloads reach inflateInternal or bind with this layout id, and the
 * ones without a component use DataBindingUtil's default.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public abstract class ViewItemBaseJumbotronNewBinding extends ViewDataBinding {
  /**
   * likeButton and likeButtonDisable are two separate image views; this type sets neither one's
   * visibility, leaving that to callers or the layout.
   */
  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView likeButtonDisable;

  @NonNull
  public final TextView likeCount;

  /**
   * Handed out as-is; this type adds no children to it.
   */
  @NonNull
  public final FrameLayout pluginViewContainer;

  @NonNull
  public final ImageView replyButton;

  @NonNull
  public final ImageView soundOffButton;

  @NonNull
  public final ImageView soundOnButton;

  @NonNull
  public final ConstraintLayout templateViewContainer;

  /**
   * Written only through the subclass's setViewModel and returned by getViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * Arguments are taken by position, and four ImageView parameters sit among them, so passing two
   * of them in swapped order still compiles but wires the wrong views to these fields.
   */
  protected ViewItemBaseJumbotronNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView likeButton, ImageView likeButtonDisable, TextView likeCount,
      FrameLayout pluginViewContainer, ImageView replyButton, ImageView soundOffButton,
      ImageView soundOnButton, ConstraintLayout templateViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.likeButtonDisable = likeButtonDisable;
    this.likeCount = likeCount;
    this.pluginViewContainer = pluginViewContainer;
    this.replyButton = replyButton;
    this.soundOffButton = soundOffButton;
    this.soundOnButton = soundOnButton;
    this.templateViewContainer = templateViewContainer;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemBaseJumbotronNewBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<ViewItemBaseJumbotronNewBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_new, null, false, component);
  }

  public static ViewItemBaseJumbotronNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemBaseJumbotronNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ViewItemBaseJumbotronNewBinding)bind(component, view, R.layout.view_item_base_jumbotron_new);
  }
}
