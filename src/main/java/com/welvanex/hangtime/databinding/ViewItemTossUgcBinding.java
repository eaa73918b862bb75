/*
 * Typed binding for the view_item_toss_ugc layout: it exposes the meme text, image and message
 * container, plus a bindable UGCTossViewModel. The static inflate and bind methods create or wrap
 * the layout and return it as this type. A subclass implements setViewModel and maps the view
 * model's values onto the views.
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
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel;

public abstract class ViewItemTossUgcBinding extends ViewDataBinding {
  @NonNull
  public final TextView memeText;

  @NonNull
  public final ImageView ugcImage;

  @NonNull
  public final ConstraintLayout ugcMessageContainer;

  /**
   * Holds the last view model passed to setViewModel; getViewModel returns it, and it is null
   * until set.
   */
  @Bindable
  protected UGCTossViewModel mViewModel;

  /**
   * The three views arrive already found and typed; the constructor only stores them.
   */
  protected ViewItemTossUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memeText, ImageView ugcImage, ConstraintLayout ugcMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memeText = memeText;
    this.ugcImage = ugcImage;
    this.ugcMessageContainer = ugcMessageContainer;
  }

  public abstract void setViewModel(@Nullable UGCTossViewModel viewModel);

  @Nullable
  public UGCTossViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewItemTossUgcBinding>inflateInternal(inflater, R.layout.view_item_toss_ugc, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<ViewItemTossUgcBinding>inflateInternal(inflater, R.layout.view_item_toss_ugc, null, false, component);
  }

  public static ViewItemTossUgcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTossUgcBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, so the view must come from view_item_toss_ugc.
    return (ViewItemTossUgcBinding)bind(component, view, R.layout.view_item_toss_ugc);
  }
}
