/*
 * Declares the style tile binding for list_item_hang_style. It holds the tile image, the bottom
 * bar background, the info container and the style name views, plus a HangStyleViewModel slot. The
 * subclass implements setViewModel to observe the model and rebind, and getViewModel returns the
 * last stored model. Inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and
 * bind attaches to a view already built from that layout.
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
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;

public abstract class ListItemHangStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hangStyleImage;

  @NonNull
  public final ImageView styleInfoBottomBarBackground;

  @NonNull
  public final ConstraintLayout styleInfoContainer;

  @NonNull
  public final TextView styleName;

  @Bindable
  protected HangSettingsFragment.HangStyleViewModel mViewModel;

  /**
   * The parameter order must match the subclass's casts. The two ImageViews come first, and
   * swapping them would still compile and cast.
   */
  protected ListItemHangStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hangStyleImage, ImageView styleInfoBottomBarBackground,
      ConstraintLayout styleInfoContainer, TextView styleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangStyleImage = hangStyleImage;
    this.styleInfoBottomBarBackground = styleInfoBottomBarBackground;
    this.styleInfoContainer = styleInfoContainer;
    this.styleName = styleName;
  }

  /**
   * The implementation starts observing the given model before it stores it.
   */
  public abstract void setViewModel(@Nullable HangSettingsFragment.HangStyleViewModel viewModel);

  @Nullable
  public HangSettingsFragment.HangStyleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for any registered adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHangStyleBinding>inflateInternal(inflater, R.layout.list_item_hang_style, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return ViewDataBinding.<ListItemHangStyleBinding>inflateInternal(inflater, R.layout.list_item_hang_style, null, false, component);
  }

  public static ListItemHangStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHangStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_hang_style.
    return (ListItemHangStyleBinding)bind(component, view, R.layout.list_item_hang_style);
  }
}
