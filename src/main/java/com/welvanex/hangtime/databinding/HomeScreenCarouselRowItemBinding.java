/*
 * Defines the typed handle for the carousel row layout: a card, an image and a join view, plus a
 * bindable ConcertViewModel. Static factories either inflate home_screen_carousel_row_item or
 * attach to a view that already holds it, and each one ends in the library's inflateInternal or
 * bind with that layout id. The concrete subclass implements setViewModel, which decides how the
 * model reaches these three views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel;

public abstract class HomeScreenCarouselRowItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView joinButton;

  /**
   * Null until the subclass's setViewModel runs; getViewModel hands it back unchanged.
   */
  @Bindable
  protected ConcertViewModel mViewModel;

  /**
   * The subclass must pass the card, image and join view in this order, matching their slots.
   */
  protected HomeScreenCarouselRowItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView image, TextView joinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.joinButton = joinButton;
  }

  public abstract void setViewModel(@Nullable ConcertViewModel viewModel);

  @Nullable
  public ConcertViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeScreenCarouselRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers can avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenCarouselRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeScreenCarouselRowItemBinding>inflateInternal(inflater, R.layout.home_screen_carousel_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeScreenCarouselRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeScreenCarouselRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<HomeScreenCarouselRowItemBinding>inflateInternal(inflater, R.layout.home_screen_carousel_row_item, null, false, component);
  }

  public static HomeScreenCarouselRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeScreenCarouselRowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a home_screen_carousel_row_item layout, because that layout id
    // picks the binding that is cast here.
    return (HomeScreenCarouselRowItemBinding)bind(component, view, R.layout.home_screen_carousel_row_item);
  }
}
