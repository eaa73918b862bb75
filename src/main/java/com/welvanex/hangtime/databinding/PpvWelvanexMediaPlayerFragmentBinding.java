/*
 * Abstract binding for the media player fragment layout. It exposes five views with ids as final
 * fields, each set once by the constructor. Its static inflate and bind factories all reach
 * ViewDataBinding with this layout's resource id. The overloads without a component pass
 * DataBindingUtil's default component, and the two inflate forms differ in whether a parent and
 * attach flag are given.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper;

/**
 * Binding for ppv_welvanex_media_player_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvWelvanexMediaPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final FrameLayout errorSecondScreenContainer;

  @NonNull
  public final WelvanexExoPlayerWrapper playerViewContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   * The view parameters come in alphabetical order of field name, not layout order, so a subclass
   * must match each of its slots to the right parameter.
   */
  protected PpvWelvanexMediaPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout castContainer,
      LinearLayout errorContainer,
      TextView errorMsg,
      FrameLayout errorSecondScreenContainer,
      WelvanexExoPlayerWrapper playerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castContainer = castContainer;
    this.errorContainer = errorContainer;
    this.errorMsg = errorMsg;
    this.errorSecondScreenContainer = errorSecondScreenContainer;
    this.playerViewContainer = playerViewContainer;
  }

  @NonNull
  public static PpvWelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not yet
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvWelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvWelvanexMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.ppv_welvanex_media_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvWelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvWelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied until the caller adds
    // the view to a parent.
    return ViewDataBinding.<PpvWelvanexMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.ppv_welvanex_media_player_fragment, null, false, component);
  }

  public static PpvWelvanexMediaPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvWelvanexMediaPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the cast assumes the
    // view tree was inflated from this layout.
    return (PpvWelvanexMediaPlayerFragmentBinding)bind(component, view, R.layout.ppv_welvanex_media_player_fragment);
  }
}
