/*
 * Exposes the five views with ids in ppv_video_teaser_fragment (the player wrapper, a replay
 * container with its button, and an error container with its message) alongside the usual
 * factories. Inflate overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and end in ViewDataBinding.inflateInternal with R.layout.ppv_video_teaser_fragment. bind wraps
 * an existing tree. The protected constructor takes the views in field-name order, which the
 * concrete subclass matches with slot indices.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for ppv_video_teaser_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvVideoTeaserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMsg;

  /**
   * The view with id player_view_container must be a WelvanexExoPlayerWrapper, or the cast in the
   * concrete subclass fails.
   */
  @NonNull
  public final WelvanexExoPlayerWrapper playerViewContainer;

  @NonNull
  public final Button replayBtn;

  @NonNull
  public final FrameLayout replayContainer;

  /**
   * Argument order is by name: errorContainer, errorMsg, playerViewContainer, replayBtn and
   * replayContainer come from slots 4, 5, 1, 3 and 2.
   */
  protected PpvVideoTeaserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer,
      TextView errorMsg,
      WelvanexExoPlayerWrapper playerViewContainer,
      Button replayBtn,
      FrameLayout replayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.errorMsg = errorMsg;
    this.playerViewContainer = playerViewContainer;
    this.replayBtn = replayBtn;
    this.replayContainer = replayContainer;
  }

  @NonNull
  public static PpvVideoTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvVideoTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<PpvVideoTeaserFragmentBinding>inflateInternal(inflater, R.layout.ppv_video_teaser_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvVideoTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvVideoTeaserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<PpvVideoTeaserFragmentBinding>inflateInternal(inflater, R.layout.ppv_video_teaser_fragment, null, false, component);
  }

  public static PpvVideoTeaserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvVideoTeaserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a tree inflated from ppv_video_teaser_fragment.
    return (PpvVideoTeaserFragmentBinding)bind(component, view, R.layout.ppv_video_teaser_fragment);
  }
}
